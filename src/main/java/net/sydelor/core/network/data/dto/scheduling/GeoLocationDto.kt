/*
 * Holds a latitude and longitude read from the JSON keys lat and lng. It maps them to the domain
 * GeoLocation and carries them across Android Parcels. writeToParcel and Creator.createFromParcel
 * must keep the same field order, or the values get swapped or misread.
 */
package net.sydelor.core.network.data.dto.scheduling

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.model.data.domain.common.GeoLocation

data class GeoLocationDto(
    @SerializedName("lat")
    val lat: Double? = 0.0,

    @SerializedName("lng")
    val lng: Double? = 0.0,
) : DtoToDomainMapper<GeoLocation>, Parcelable {

    /**
     * A null coordinate becomes 0.0, so the domain object cannot tell a missing value from zero.
     */
    override fun mapToDomain(): GeoLocation {
        return GeoLocation(
            lat ?: 0.0,
            lng ?: 0.0
        )
    }

    // Each nullable value is written after a presence flag (0 = null, 1 = present)
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (lat == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeDouble(lat)
        }
        if (lng == null) {
            dest.writeInt(0)
            return
        }
        dest.writeInt(1)
        dest.writeDouble(lng)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<GeoLocationDto> {
        override fun createFromParcel(parcel: Parcel): GeoLocationDto {
            // Kotlin evaluates arguments left to right, so lat's flag and value are read before
            // lng's, matching the write order; for example, lat null and lng 2.5 is written as 0,
            // 1, 2.5 and read back the same.
            return GeoLocationDto(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() != 0) parcel.readDouble() else null
            )
        }

        override fun newArray(size: Int): Array<GeoLocationDto?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GeoLocationDto> = Creator()
    }
}
