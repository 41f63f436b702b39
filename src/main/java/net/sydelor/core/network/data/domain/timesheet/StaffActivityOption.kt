/*
 * An activity option made Parcelable by hand: writeToParcel flattens it into strings and ints, and
 * the secondary constructor reads them back in the same order. The enum travels by its name and
 * booleans as 1 or 0. The nullable history travels as a presence int followed, when it is 1, by
 * history's own fields written inline, which TimesheetHistory.CREATOR then reads from the same
 * parcel.
 */
package net.sydelor.core.network.data.domain.timesheet

import android.os.Parcel
import android.os.Parcelable

/**
 * An activity a staff member can log time against (work, paid or unpaid time off).
 */
data class StaffActivityOption(
    val formId: String,
    val code: String,
    val label: String,
    val description: String,
    val activityType: EventActivityType,
    val version: Int,
    val timeOff: Boolean,
    val discontinued: Boolean,
    val codeWithDescription: String,
    val displayValue: String,
    val codeWithLabel: String,
    val history: TimesheetHistory?
) : Parcelable {
    /**
     * Read order must mirror writeToParcel; history carries a presence flag (0 = null).
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        EventActivityType.valueOf(parcel.readString()!!),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else TimesheetHistory.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(formId)
        parcel.writeString(code)
        parcel.writeString(label)
        parcel.writeString(description)
        // Written by name, so the reader uses valueOf, which throws if the string is not a
        // constant of EventActivityType.
        parcel.writeString(activityType.name)
        parcel.writeInt(version)
        // Written as 1 or 0; the reader takes any non-zero int as true.
        parcel.writeInt(if (timeOff) 1 else 0)
        parcel.writeInt(if (discontinued) 1 else 0)
        parcel.writeString(codeWithDescription)
        parcel.writeString(displayValue)
        parcel.writeString(codeWithLabel)
        // The flag must come before history's fields, because the reader checks it to decide
        // whether to call TimesheetHistory.CREATOR at all.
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

    /**
     * Named CREATOR so the framework finds it; newArray returns all nulls.
     */
    companion object CREATOR : Parcelable.Creator<StaffActivityOption> {
        override fun createFromParcel(parcel: Parcel): StaffActivityOption {
            return StaffActivityOption(parcel)
        }

        override fun newArray(size: Int): Array<StaffActivityOption?> {
            return arrayOfNulls(size)
        }
    }
}
