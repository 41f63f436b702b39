/*
 * Holds a parcelable transaction category that converts either to a request DTO or to a selectable
 * option item. Both conversions read only id and label.
 */
package net.sydelor.core.network.data.domain.pfin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import net.sydelor.core.common.DomainToDtoMapper
import net.sydelor.core.network.data.dto.common.OptionItem
import net.sydelor.core.network.data.dto.common.OptionItemConverter
import net.sydelor.core.network.data.dto.pfin.TransactionCategoryDto

@Parcelize
data class TransactionCategory(
    val id: Int,
    val label: String,
) : Parcelable, DomainToDtoMapper<TransactionCategoryDto?>, OptionItemConverter {

    override fun mapToDto(): TransactionCategoryDto? {
        // An id of -1 gives null, so no category DTO is sent. The label is not checked.
        return TransactionCategoryDto(id, label).takeIf { id != -1 }
    }

    override fun toOptionItem() = OptionItem(
        id = id.toString(),
        name = label,
    )
}
