/*
 * Holds one expense line that Gson reads through the @SerializedName keys, and converts it to the
 * non-null ExpenseItem model.
 */
package net.sydelor.core.network.data.dto.pfin

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.pfin.ExpenseItem

data class ExpenseItemDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("quantity") val quantity: Double? = null,
    @SerializedName("unitType") val unitType: UnitTypeDto? = null,
    @SerializedName("price") val price: Double? = null,
    @SerializedName("comments") val comments: String? = null
) : DtoToDomainMapper<ExpenseItem> {

    /**
     * A null id becomes -1 and null numbers become 0.0. A null unitType is replaced by mapping a
     * default UnitTypeDto, so the result always has a unit type.
     */
    override fun mapToDomain() = ExpenseItem(
        id = id ?: -1,
        name = name.orEmpty(),
        quantity = quantity ?: 0.0,
        unitType = unitType?.mapToDomain() ?: UnitTypeDto().mapToDomain(),
        price = price ?: 0.0,
        comments = comments.orEmpty()
    )
}
