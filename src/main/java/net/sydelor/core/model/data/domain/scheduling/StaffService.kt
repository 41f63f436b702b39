/*
 * Service record with an optional Country, written to a Parcel by hand. writeToParcel writes the
 * name and state, then a 0/1 marker for whether a country follows, then displayName.
 * createFromParcel reads that marker before deciding whether to call Country.CREATOR, so the later
 * displayName read stays aligned.
 */
package net.sydelor.core.model.data.domain.scheduling

import android.os.Parcel
import android.os.Parcelable

data class StaffService(
        val name: String,
        val state: String,
        val country: Country?,
        override var displayName: String
) : Service<StaffService>(), Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(name)
            writeString(state)
            // The marker tells the reader whether Country's fields follow inline; without it a
            // null country could not be told apart.
            if (country == null) {
                writeInt(0)
            } else {
                writeInt(1)
                country.writeToParcel(this, flags)
            }
            writeString(displayName)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StaffService> = Creator()
    }

    class Creator : Parcelable.Creator<StaffService> {
        override fun createFromParcel(parcel: Parcel) = StaffService(
                parcel.readString()!!,
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Country.CREATOR.createFromParcel(parcel),
                parcel.readString()!!
        )

        override fun newArray(i: Int) = arrayOfNulls<StaffService>(i)
    }
}
