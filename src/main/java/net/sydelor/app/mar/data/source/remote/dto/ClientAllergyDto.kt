/*
 * Holds an allergy entry parsed from JSON, made of a code, a name and an identification date, maps
 * it to ClientAllergy and parcels it as three strings. Every field is nullable with a null
 * default, and writeToParcel and createFromParcel must keep the same order: code, name, then
 * identificationDate.
 */
package net.sydelor.app.mar.data.source.remote.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import net.sydelor.app.common.network.DtoMapper
import net.sydelor.app.mar.domain.ClientAllergy

data class ClientAllergyDto(
    @SerializedName("code") val code: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("identificationDate") val identificationDate: String? = null
) : Parcelable,
    DtoMapper<Void, ClientAllergy> {

    override fun mapToDomain(): ClientAllergy {

        // Fields pass through unchanged, including nulls, and identificationDate stays a raw
        // string.
        return ClientAllergy(
            code,
            name,
            identificationDate
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Parcel.writeString accepts null and readString returns it, so missing values survive the
        // round trip as null.
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(identificationDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClientAllergyDto> {
        override fun createFromParcel(parcel: Parcel): ClientAllergyDto {
            return ClientAllergyDto(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ClientAllergyDto?> {
            return arrayOfNulls(size)
        }
    }
}
