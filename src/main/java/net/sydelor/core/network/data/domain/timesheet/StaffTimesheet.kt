/*
 * Holds one staff timesheet entry and lets Android pass it between components as a Parcelable.
 * writeToParcel and the parcel constructor must handle the fields in the same order. Nullable
 * nested objects and externalID are each preceded by a 0/1 presence flag, so the reader knows
 * whether a payload follows. The platform rebuilds instances through CREATOR, which delegates to
 * the parcel constructor.
 */
package net.sydelor.core.network.data.domain.timesheet

import android.os.Parcel
import android.os.Parcelable

import java.time.LocalDateTime

import net.sydelor.core.model.data.domain.common.GeoLocation

data class StaffTimesheet(
    val formId: String,
    val startTime: LocalDateTime,
    val endTime: LocalDateTime?,
    val clockInLocation: GeoLocation?,
    val clockOutLocation: GeoLocation?,
    val staff: Staff?,
    val staffActivity: StaffActivityOption?,
    val status: EventStatus,
    val note: String,
    val rejectionRemarks: String,
    val externalLink: String?,
    val externalID: Int?,
    val isExternalResource: Boolean,
    val history: TimesheetHistory?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them. Changing the order on one side
     * only shifts every later read. Slots read with !! throw NullPointerException if they hold
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readSerializable() as LocalDateTime,
        parcel.readSerializable() as LocalDateTime?,
        parcel.readParcelable(StaffTimesheet::class.java.classLoader),
        parcel.readParcelable(StaffTimesheet::class.java.classLoader),
        if (parcel.readInt() == 0) null else Staff.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else StaffActivityOption.CREATOR.createFromParcel(parcel),
        EventStatus.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else TimesheetHistory.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(formId)
        parcel.writeSerializable(startTime)
        parcel.writeSerializable(endTime)
        parcel.writeParcelable(clockInLocation, flags)
        parcel.writeParcelable(clockOutLocation, flags)
        if (staff == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            staff.writeToParcel(parcel, flags)
        }
        if (staffActivity == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            staffActivity.writeToParcel(parcel, flags)
        }
        // The enum is stored by name. EventStatus.valueOf on read throws IllegalArgumentException
        // if the stored name matches no current constant.
        parcel.writeString(status.name)
        parcel.writeString(note)
        parcel.writeString(rejectionRemarks)
        parcel.writeString(externalLink)
        // A present value takes two ints: externalID 42 writes 1, then 42. A null value writes
        // only 0.
        if (externalID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(externalID)
        }
        // The reader treats any nonzero int as true.
        parcel.writeInt(if (isExternalResource) 1 else 0)
        if (history == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            history.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StaffTimesheet> {
        override fun createFromParcel(parcel: Parcel): StaffTimesheet {
            return StaffTimesheet(parcel)
        }

        override fun newArray(size: Int): Array<StaffTimesheet?> {
            return arrayOfNulls(size)
        }
    }
}
