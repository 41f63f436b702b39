/*
 * Carries a medication's name, details, dose and drug id as nullable strings and passes them
 * through a Parcel, written and read back in the same fixed order.
 */
package net.sydelor.core.network.data.domain.mar

import android.os.Parcel
import android.os.Parcelable

data class MedicationHeaderInfo(
    val name: String? = null,
    val details: String? = null,
    val dose: String? = null,
    val drugId: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(name)
        dest.writeString(details)
        dest.writeString(dose)
        dest.writeString(drugId)
    }

    companion object CREATOR : Parcelable.Creator<MedicationHeaderInfo> {
        /**
         * Field order here must match writeToParcel, because the four strings are read back by
         * position only.
         */
        override fun createFromParcel(parcel: Parcel): MedicationHeaderInfo = MedicationHeaderInfo(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
        )

        override fun newArray(size: Int): Array<MedicationHeaderInfo?> = arrayOfNulls(size)
    }
}
