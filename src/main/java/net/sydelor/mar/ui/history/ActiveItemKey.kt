/*
 * Builds a lazy-list key for an index by passing that index and its medication to the supplied key
 * function.
 */
package net.sydelor.mar.ui.history

import net.sydelor.core.network.data.domain.mar.Medication

class ActiveItemKey(
    private val key: (Int, Medication) -> Any,
    private val items: List<Medication>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
