/*
 * Maps a transaction category's id and label from the network into a TransactionCategory.
 */
package net.sydelor.core.network.data.dto.pfin

import com.google.gson.annotations.SerializedName
import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.pfin.TransactionCategory

data class TransactionCategoryDto(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("label")
    val label: String? = null
) : DtoToDomainMapper<TransactionCategory> {
    /**
     * A missing id becomes -1 and a missing label becomes an empty string, so -1 is the only sign
     * that the id was absent.
     */
    override fun mapToDomain(): TransactionCategory {
        return TransactionCategory(
            id = id ?: -1,
            label = label ?: ""
        )
    }
}
