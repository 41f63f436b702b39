/*
 * Holds the identifiers, schedule date and time, scheduler id and comment for a PRN follow-up and
 * moves them through an Android Parcel. writeToParcel writes the fields in a fixed order, and
 * Creator.createFromParcel reads them back in that same order. Nullable numbers travel as an int
 * flag followed by the value only when present.
 */
package net.sydelor.core.network.data.domain.mar.helper

import android.os.Parcel
import android.os.Parcelable

data class SchedulePrnFollowupCommand(
    var marFormId: String?,
    var recordId: Long?,
    var recordVersion: Long?,

    val scheduleDate: String?,
    val scheduleTime: String?,
    val scheduleById: Int?,
    val comment: String?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The write order here must match the read order in createFromParcel, or every field after a
     * mismatch is read from the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(marFormId)
        // Nullable numbers are written as a presence flag followed by the value
        if (recordId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(recordId!!)
        }
        if (recordVersion == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(recordVersion!!)
        }

        dest.writeString(scheduleDate)
        dest.writeString(scheduleTime)
        // For example, a null id writes only 0, while an id of 42 writes 1 and then 42.
        if (scheduleById == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(scheduleById)
        }
        dest.writeString(comment)
    }

    class Creator : Parcelable.Creator<SchedulePrnFollowupCommand> {
        override fun createFromParcel(parcel: Parcel): SchedulePrnFollowupCommand {
            return SchedulePrnFollowupCommand(
                marFormId = parcel.readString(),
                recordId = run {
                    // A flag of 0 gives null, and any other flag value leads to reading the long.
                    if (parcel.readInt() == 0) null else parcel.readLong()
                },
                recordVersion = run {
                    if (parcel.readInt() == 0) null else parcel.readLong()
                },

                scheduleDate = parcel.readString(),
                scheduleTime = parcel.readString(),
                scheduleById = run {
                    if (parcel.readInt() == 0) null else parcel.readInt()
                },
                comment = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SchedulePrnFollowupCommand?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SchedulePrnFollowupCommand> = Creator()
    }
}
