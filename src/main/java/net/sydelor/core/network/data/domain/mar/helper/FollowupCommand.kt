/*
 * Moves a follow-up's form and record identifiers plus optional follow-up details through an
 * Android Parcel. writeToParcel and createFromParcel must keep the same field order, and each
 * nullable number is preceded by an int flag.
 */
package net.sydelor.core.network.data.domain.mar.helper

import android.os.Parcel
import android.os.Parcelable

data class FollowupCommand(
    val marFormId: String = "",
    val recordId: Long = 0,
    val recordVersion: Long = 0,
    val followupId: Long? = null,
    val followupTime: String? = null,
    val followupDate: String? = null,
    val followupById: Int? = null,
    val comments: String? = null,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(marFormId)
        dest.writeLong(recordId)
        dest.writeLong(recordVersion)
        // Writes 0 for null, or 1 and then the value, since writeLong cannot store null.
        if (followupId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(followupId)
        }
        dest.writeString(followupTime)
        dest.writeString(followupDate)

        if (followupById == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(followupById)
        }
        dest.writeString(comments)
    }

    /**
     * Named CREATOR so the Android framework finds it as the Parcelable's creator.
     */
    companion object CREATOR : Parcelable.Creator<FollowupCommand> {
        /**
         * Reads fields in writeToParcel's order; the first string is asserted non-null because
         * marFormId is non-nullable.
         */
        override fun createFromParcel(parcel: Parcel) = FollowupCommand(
            parcel.readString()!!,
            parcel.readLong(),
            parcel.readLong(),
            if (parcel.readInt() == 0) null else parcel.readLong(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<FollowupCommand?> {
            return arrayOfNulls(size)
        }
    }
}
