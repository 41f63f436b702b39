/*
 * Pairs a form id with a merchant name for DTO mapping, option lists and parceling, and keeps a
 * shared OTHER_MERCHANT entry.
 */
package net.sydelor.core.network.data.domain.pfin

import android.os.Parcel
import android.os.Parcelable

import net.sydelor.core.common.DomainToDtoMapper
import net.sydelor.core.network.data.dto.common.OptionItem
import net.sydelor.core.network.data.dto.common.OptionItemConverter
import net.sydelor.core.network.data.dto.pfin.MerchantDto

data class Merchant(val formId: String, val name: String) : Parcelable,
    DomainToDtoMapper<MerchantDto?>, OptionItemConverter
{
    // An empty formId gives a null DTO, while OTHER_MERCHANT, with formId "-1", still maps to a
    // MerchantDto.
    override fun mapToDto() = MerchantDto(formId, name).takeIf { formId != "" }

    override fun toOptionItem() = OptionItem(formId, name)

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        parcel.writeString(formId)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<Merchant>
    {
        val OTHER_MERCHANT = Merchant("-1", "Other")

        /**
         * Reads the two strings in the order writeToParcel wrote them; the non-null assertion
         * assumes neither was written as null.
         */
        override fun createFromParcel(parcel: Parcel) = Merchant(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<Merchant>(size)
    }
}
