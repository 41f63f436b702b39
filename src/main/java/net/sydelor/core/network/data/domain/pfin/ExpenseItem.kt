/*
 * Holds one expense line with quantity, unit and price, and maps it to ExpenseItemDto or flattens
 * it into a Parcel. writeToParcel and createFromParcel walk the fields in the same order,
 * including the nested UnitType, so any change to one side must be made to the other.
 */
package net.sydelor.core.network.data.domain.pfin

import kotlinx.parcelize.parcelableCreator

import android.os.Parcel
import android.os.Parcelable

import net.sydelor.core.common.DomainToDtoMapper
import net.sydelor.core.network.data.dto.pfin.ExpenseItemDto
import kotlinx.parcelize.parcelableCreator

data class ExpenseItem(
    val id: Int?,
    val name: String,
    val quantity: Double,
    val unitType: UnitType,
    val price: Double,
    val comments: String
) : Parcelable, DomainToDtoMapper<ExpenseItemDto>
{
    /**
     * Empty text and non-positive quantities become null in the DTO, e.g. quantity 0.0 or an empty
     * name are sent as null, while id, unit and price pass through unchanged.
     */
    override fun mapToDto(): ExpenseItemDto
    {
        return ExpenseItemDto(
            id,
            name.takeIf { it.isNotEmpty() },
            quantity.takeIf { it > 0.0 },
            unitType.mapToDto(),
            price,
            comments.takeIf { it.isNotEmpty() }
        )
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        // Presence flag, followed by the id only when it is set
        if (id == null)
        {
            parcel.writeInt(0)
        }
        else
        {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(name)
        parcel.writeDouble(quantity)
        unitType.writeToParcel(parcel, flags)
        parcel.writeDouble(price)
        parcel.writeString(comments)
    }

    companion object CREATOR : Parcelable.Creator<ExpenseItem>
    {
        override fun createFromParcel(parcel: Parcel): ExpenseItem
        {
            return ExpenseItem(
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString()!!,
                parcel.readDouble(),
                parcelableCreator<UnitType>().createFromParcel(parcel),
                parcel.readDouble(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ExpenseItem?> = arrayOfNulls(size)
    }
}
