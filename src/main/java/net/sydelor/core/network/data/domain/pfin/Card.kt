/*
 * Pairs a numeric id with a display identifier and converts it to a DTO, an option entry or a
 * parcel.
 */
package net.sydelor.core.network.data.domain.pfin

import android.os.Parcel
import android.os.Parcelable

import net.sydelor.core.common.DomainToDtoMapper
import net.sydelor.core.network.data.dto.common.OptionItem
import net.sydelor.core.network.data.dto.common.OptionItemConverter
import net.sydelor.core.network.data.dto.pfin.CardDto

data class Card(val id: Int, val cardIdentifier: String) : Parcelable, DomainToDtoMapper<CardDto?>,
    OptionItemConverter
{
    // An id of -1 yields a null DTO instead of a CardDto, so callers must handle the nullable
    // result.
    override fun mapToDto() = CardDto(id, cardIdentifier).takeIf { id != -1 }

    // The option key is the id as text, e.g. 42 becomes "42".
    override fun toOptionItem() = OptionItem(id.toString(), cardIdentifier)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeInt(id)
        parcel.writeString(cardIdentifier)
    }

    companion object CREATOR : Parcelable.Creator<Card>
    {
        override fun createFromParcel(parcel: Parcel) = Card(
            parcel.readInt(),
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<Card>(size)
    }
}
