/*
 * Carries a record's followup entry between Android components by flattening it into a Parcel and
 * rebuilding it through the CREATOR companion. writeToParcel and createFromParcel must handle the
 * fields in the same order. Each nullable Long is preceded by an int flag so that null survives
 * the round trip.
 */
package net.sydelor.app.mar.domain

import android.os.Parcel
import android.os.Parcelable

data class RecordFollowup(
    val recordId: Long? = null,
    val recordVersion: Long? = null,
    val followupTime: String? = null,
    val followupDate: String? = null,
    val followupById: String? = null,
    val followupByName: String? = null,
    val recordedByName: String? = null,
    val recordDate: String? = null,
    val comments: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 0 flag marks a null value and no long follows it. Otherwise the flag is 1 and the
        // value comes next, so a recordId of 42 writes 1 then 42.
        if (recordId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(recordId)
        }
        if (recordVersion == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(recordVersion)
        }
        parcel.writeString(followupTime)
        parcel.writeString(followupDate)
        parcel.writeString(followupById)
        parcel.writeString(followupByName)
        parcel.writeString(recordedByName)
        parcel.writeString(recordDate)
        parcel.writeString(comments)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecordFollowup> {
        override fun createFromParcel(parcel: Parcel): RecordFollowup {
            // The constructor arguments are positional, so these reads follow the write order: two
            // flag-guarded longs, then seven strings from followupTime to comments.
            return RecordFollowup(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<RecordFollowup?> {
            return arrayOfNulls(size)
        }
    }

}
