package net.sydelor.mar.ui.drug.list

import net.sydelor.core.network.data.domain.mar.drug.DrugCount

class DrugCountListItemsIndexedType(private val items: List<DrugCount>) :
    (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // No content type is used; the lookup still checks the index.
        items[index]
        // A null content type puts every row in the same kind for reuse.
        return null
    }
}
