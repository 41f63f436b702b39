/*
 * Packs a followup request into a Parcel and rebuilds it through CREATOR, keeping the field order
 * the same on both sides. marFormId, recordId and recordVersion are non-null and written directly.
 * Only followupById uses a presence flag.
 */
package net.sydelor.app.mar.domain.helper

import android.os.Parcel
import android.os.Parcelable

data class FollowupCommand(
    val marFormId: String = "",
    val recordId: Long = 0,
    val recordVersion: Long = 0,
    val followupTime: String? = null,
    val followupDate: String? = null,
    val followupById: Int? = null,
    val comments: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(marFormId)
        parcel.writeLong(recordId)
        parcel.writeLong(recordVersion)
        parcel.writeString(followupTime)
        parcel.writeString(followupDate)
        // A null id writes only 0. A value of 7 writes 1 and then 7, and the reader's flag check
        // decides whether to read that second int.
        if (followupById == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(followupById)
        }
        parcel.writeString(comments)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FollowupCommand> {
        override fun createFromParcel(parcel: Parcel): FollowupCommand {
            return FollowupCommand(
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FollowupCommand?> {
            return arrayOfNulls(size)
        }
    }

}
