/*
 * Describes an account by form id and identifier together with its cards, and maps, lists or
 * parcels it. The DTO and option item carry only the two strings, while the cards travel only
 * through the parcel, written after a count so the creator knows how many to read.
 */
package net.sydelor.core.network.data.domain.pfin

import android.os.Parcel
import android.os.Parcelable

import net.sydelor.core.common.DomainToDtoMapper
import net.sydelor.core.network.data.dto.common.OptionItem
import net.sydelor.core.network.data.dto.common.OptionItemConverter
import net.sydelor.core.network.data.dto.pfin.PFinAccountDto

data class PFinAccount(
    val formId: String,
    val accountIdentifier: String,
    val cards: List<Card>,
) : Parcelable, DomainToDtoMapper<PFinAccountDto?>, OptionItemConverter
{
    override fun mapToDto() = PFinAccountDto(formId, accountIdentifier).takeIf { formId.isNotEmpty() }

    override fun toOptionItem() = OptionItem(formId, accountIdentifier)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeString(formId)
        parcel.writeString(accountIdentifier)
        // With two cards the parcel holds 2, then each card's id and identifier in turn.
        parcel.writeInt(cards.size)

        cards.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<PFinAccount>
    {
        override fun createFromParcel(parcel: Parcel): PFinAccount
        {
            val formId = parcel.readString()!!
            val accNo = parcel.readString()!!
            val cardsListSize = parcel.readInt()
            // Each Card is read inline by its CREATOR, consuming exactly the Int and String that
            // Card.writeToParcel wrote.
            val cards = List(cardsListSize) { Card.CREATOR.createFromParcel(parcel) }

            return PFinAccount(formId, accNo, cards)
        }

        override fun newArray(size: Int) = arrayOfNulls<PFinAccount?>(size)
    }
}
