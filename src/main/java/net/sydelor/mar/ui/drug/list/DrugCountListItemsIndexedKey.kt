/*
 * Turns a key function over index and DrugCount into an index-only key lookup on items.
 */
package net.sydelor.mar.ui.drug.list

import net.sydelor.core.network.data.domain.mar.drug.DrugCount

class DrugCountListItemsIndexedKey(
    private val key: (Int, DrugCount) -> Any,
    private val items: List<DrugCount>
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(index, items[index])
    }
}
