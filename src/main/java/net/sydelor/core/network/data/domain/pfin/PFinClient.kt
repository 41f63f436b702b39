/*
 * Pairs a client's numeric id with its name so it can be parcelled between Android components and
 * mapped to a PFinClientDto. writeToParcel writes the int and then the string, and the Parcel
 * constructor reads them in that same order.
 */
package net.sydelor.core.network.data.domain.pfin

import android.os.Parcel
import android.os.Parcelable

import net.sydelor.core.common.DomainToDtoMapper
import net.sydelor.core.network.data.dto.pfin.PFinClientDto

data class PFinClient(
    val id: Int,
    val name: String
) : Parcelable, DomainToDtoMapper<PFinClientDto> {
    override fun mapToDto() = PFinClientDto(id, name)

    /**
     * A null name in the parcel throws at !! instead of producing a client.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PFinClient> {
        override fun createFromParcel(parcel: Parcel): PFinClient {
            return PFinClient(parcel)
        }

        override fun newArray(size: Int): Array<PFinClient?> {
            return arrayOfNulls(size)
        }
    }
}
