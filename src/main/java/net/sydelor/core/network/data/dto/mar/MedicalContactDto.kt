/*
 * Carries one medical contact as parsed from JSON, converts it to the domain MedicalContact, and
 * lets it travel in Android Parcels. The parcel writer and the CREATOR must agree on field order:
 * name, organization, phone, speciality.
 */
package net.sydelor.core.network.data.dto.mar

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.mar.MedicalContact

data class MedicalContactDto(
    @SerializedName("name")
    val name: String? = null,

    @SerializedName("organizationName")
    val organizationName: String? = null,

    @SerializedName("phone")
    val phone: String? = null,

    @SerializedName("speciality")
    val speciality: String? = null

) : Parcelable, DtoToDomainMapper<MedicalContact> {
    override fun mapToDomain(): MedicalContact {
        return MedicalContact(
            name,
            organizationName,
            phone,
            speciality
        )
    }

    override fun describeContents() = 0

    /**
     * Each field is written as a nullable string, so null values survive the round trip.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        with(parcel) {
            writeString(name)
            writeString(organizationName)
            writeString(phone)
            writeString(speciality)
        }
    }

    companion object CREATOR : Parcelable.Creator<MedicalContactDto> {
        /**
         * Reads the four strings in the same order writeToParcel wrote them; reordering either
         * side swaps fields.
         */
        override fun createFromParcel(parcel: Parcel) = MedicalContactDto(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<MedicalContactDto>(size)
    }
}
