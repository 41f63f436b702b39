/*
 * Holds one time-tracking entry, with its optional option, author and editor data, and moves it
 * across an Android Parcel. writeToParcel and the private Parcel constructor must agree field by
 * field. The order is id, then time, then a 0/1 presence flag before each nested object, then the
 * created, updated and tz strings, so a change to one side must be mirrored in the other.
 */
package net.sydelor.core.network.data.domain.timetracking

import android.os.Parcel
import android.os.Parcelable

data class TimeTrackingCell(
    val id: Int,
    val time: String,
    val timeTrackingOption: TimeTrackingOption? = null,
    val createdBy: TimeTrackingCellCreator? = null,
    val created: String? = null,
    val updatedBy: TimeTrackingCellCreator? = null,
    val updated: String? = null,
    val tz: String? = null
) : Parcelable {

    /**
     * Copies every field of an existing cell but replaces timeTrackingOption, so leaving out the
     * argument gives a copy with no option.
     */
    constructor(
        timeTrackingCell: TimeTrackingCell,
        timeTrackingOption: TimeTrackingOption? = null
    ) : this(
        timeTrackingCell.id,
        timeTrackingCell.time,
        timeTrackingOption,
        timeTrackingCell.createdBy,
        timeTrackingCell.created,
        timeTrackingCell.updatedBy,
        timeTrackingCell.updated,
        timeTrackingCell.tz
    )

    /**
     * Reads in the exact order writeToParcel writes, and time is asserted non-null, so a parcel
     * whose time slot holds null throws here.
     */
    private constructor(parcel: Parcel) : this(
        id = parcel.readInt(),
        time = parcel.readString()!!,
        timeTrackingOption = if (parcel.readInt() != 0) {
            // A nonzero flag means the nested object follows at once, and its own creator reads it
            // from the same parcel position.
            TimeTrackingOption.CREATOR.createFromParcel(parcel)
        } else null,
        createdBy = if (parcel.readInt() != 0) {
            TimeTrackingCellCreator.CREATOR.createFromParcel(parcel)
        } else null,
        created = parcel.readString(),
        updatedBy = if (parcel.readInt() != 0) {
            TimeTrackingCellCreator.CREATOR.createFromParcel(parcel)
        } else null,
        updated = parcel.readString(),
        tz = parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(time)

        // The 0/1 marker lets the reader tell a missing option apart from one whose bytes come
        // next.
        if (timeTrackingOption == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            timeTrackingOption.writeToParcel(parcel, flags)
        }

        if (createdBy == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            createdBy.writeToParcel(parcel, flags)
        }

        parcel.writeString(created)

        if (updatedBy == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            updatedBy.writeToParcel(parcel, flags)
        }

        parcel.writeString(updated)
        parcel.writeString(tz)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TimeTrackingCell> {
            override fun createFromParcel(parcel: Parcel): TimeTrackingCell {
                return TimeTrackingCell(parcel)
            }

            override fun newArray(size: Int): Array<TimeTrackingCell?> {
                return arrayOfNulls(size)
            }
        }
    }
}
