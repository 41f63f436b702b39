/*
 * Holds a medical contact's name, organization, phone and speciality as parsed from JSON, maps
 * them to MedicalContact and parcels them as four strings. All fields are nullable and default to
 * null, so Gson leaves absent keys null. The write and read sequences in writeToParcel and
 * createFromParcel must stay aligned.
 */
package net.sydelor.app.mar.data.source.remote.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import net.sydelor.app.common.network.DtoMapper
import net.sydelor.app.mar.domain.MedicalContact

data class MedicalContactDto(
    @SerializedName("name") val name: String? = null,
    @SerializedName("organizationName") val organizationName: String? = null,
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("speciality") val speciality: String? = null
) : Parcelable,
    DtoMapper<Void, MedicalContact> {

    override fun mapToDomain(): MedicalContact {

        // Arguments are positional, so their order must match MedicalContact's constructor.
        return MedicalContact(
            name,
            organizationName,
            phone,
            speciality
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(organizationName)
        parcel.writeString(phone)
        parcel.writeString(speciality)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MedicalContactDto> {
        override fun createFromParcel(parcel: Parcel): MedicalContactDto {
            // Reads strings in the write order name, organizationName, phone, speciality; a null
            // that was written comes back as null.
            return MedicalContactDto(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MedicalContactDto?> {
            return arrayOfNulls(size)
        }
    }
}
