/*
 * Holds a PRN record's form id, record id, version and schedule date and time for passing through
 * an Android Parcel. It uses the same presence-flag encoding for nullable longs as the follow-up
 * command, without the scheduler id and comment.
 */
package net.sydelor.core.network.data.domain.mar.helper

import android.os.Parcel
import android.os.Parcelable

data class SchedulePrnRecordCommand(
    var marFormId: String?,
    var recordId: Long?,
    var recordVersion: Long?,

    val scheduleDate: String?,
    val scheduleTime: String?
) : Parcelable {
    override fun describeContents() = 0

    /**
     * The Creator reads the fields in this exact order, so the two methods must change together.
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
    }

    class Creator : Parcelable.Creator<SchedulePrnRecordCommand> {
        override fun createFromParcel(parcel: Parcel): SchedulePrnRecordCommand {
            return SchedulePrnRecordCommand(
                marFormId = parcel.readString(),
                recordId = run {
                    // A 0 flag means nothing else was written for this field, so the next long is
                    // not read.
                    val hasRecordId = parcel.readInt()
                    if (hasRecordId == 0) null else parcel.readLong()
                },
                recordVersion = run {
                    val hasRecordVersion = parcel.readInt()
                    if (hasRecordVersion == 0) null else parcel.readLong()
                },

                scheduleDate = parcel.readString(),
                scheduleTime = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SchedulePrnRecordCommand?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * The Parcelable framework finds this static field by the name CREATOR.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SchedulePrnRecordCommand> = Creator()
    }
}
