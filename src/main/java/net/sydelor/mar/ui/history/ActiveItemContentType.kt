/*
 * Supplies a lazy-list content type for each active medication index, and every index yields null.
 */
package net.sydelor.mar.ui.history

import net.sydelor.core.network.data.domain.mar.Medication

class ActiveItemContentType(private val items: List<Medication>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // Indexing still throws for an out-of-range index before the null return.
        items[index]
        return null
    }
}
