/*
 * Holds one allergy entry as three optional strings and lets Android pass it between components as
 * a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the fields in the same
 * order.
 */
package net.sydelor.core.network.data.domain.mar

import android.os.Parcel
import android.os.Parcelable

data class ClientAllergy(
        val code: String? = null,
        val name: String? = null,
        val identificationDate: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
        parcel.writeString(identificationDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ClientAllergy> {
        /**
         * Reads the strings by position: code, then name, then identificationDate. A null written
         * by writeString comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): ClientAllergy {
            return ClientAllergy(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ClientAllergy?> {
            return arrayOfNulls(size)
        }
    }
}
