/*
 * Records who created and last updated a timesheet and when. It is parcelled field by field in one
 * fixed order, shared by the parcel constructor and writeToParcel.
 */
package net.sydelor.core.network.data.domain.timesheet

import android.os.Parcel
import android.os.Parcelable

import java.time.LocalDateTime

data class TimesheetHistory(
    val createdBy: String,
    val createdDate: LocalDateTime,
    val updatedBy: String?,
    val updatedDate: LocalDateTime,
    val updateHistoryLink: String
) : Parcelable {
    /**
     * updatedBy is the only field read without !!, so it alone may come back null. The other
     * string slots throw if they are null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readSerializable() as LocalDateTime,
        parcel.readString(),
        parcel.readSerializable() as LocalDateTime,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(createdBy)
        // LocalDateTime implements Serializable, so it can go through writeSerializable and be
        // cast back on read.
        parcel.writeSerializable(createdDate)
        parcel.writeString(updatedBy)
        parcel.writeSerializable(updatedDate)
        parcel.writeString(updateHistoryLink)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimesheetHistory> {
        override fun createFromParcel(parcel: Parcel): TimesheetHistory {
            return TimesheetHistory(parcel)
        }

        override fun newArray(size: Int): Array<TimesheetHistory?> {
            return arrayOfNulls(size)
        }
    }
}
