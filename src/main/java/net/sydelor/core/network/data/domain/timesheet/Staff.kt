/*
 * A staff member as the timesheet screens carry it, made Parcelable by hand so it can travel in a
 * Bundle or saved state. writeToParcel writes the ten fields in declaration order, the secondary
 * constructor reads them back in that same order, and CREATOR joins the two for the Android
 * framework.
 */
package net.sydelor.core.network.data.domain.timesheet

import android.os.Parcel
import android.os.Parcelable

data class Staff(
    val id: Long,
    val firstName: String,
    val lastName: String,
    val title: String?,
    val preferredTz: String,
    val owningProviderCode: String,
    val displayNameWithTitle: String,
    val listDisplayNameWithTitle: String,
    val loginId: Long,
    val displayNameWithTitleAndProvCode: String,
) : Parcelable {
    /**
     * Read order must mirror writeToParcel. Only title may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readString()!!
    )

    /**
     * Longs and strings go in declaration order. A null title is written as a null string, which
     * readString returns as null; every other string is non-null by type, so the reader's !!
     * holds.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(title)
        parcel.writeString(preferredTz)
        parcel.writeString(owningProviderCode)
        parcel.writeString(displayNameWithTitle)
        parcel.writeString(listDisplayNameWithTitle)
        parcel.writeLong(loginId)
        parcel.writeString(displayNameWithTitleAndProvCode)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it as the static CREATOR field a Parcelable needs. newArray
     * returns an all-null array for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<Staff> {
        override fun createFromParcel(parcel: Parcel): Staff {
            return Staff(parcel)
        }

        override fun newArray(size: Int): Array<Staff?> {
            return arrayOfNulls(size)
        }
    }
}
