/*
 * Holds one timing and quantity entry for a medication, with each date and time kept both as text
 * and as an Int, plus an optional list of MedicationSchedule, and turns it into an Android Parcel
 * and back. writeToParcel and Creator.createFromParcel must handle fields in exactly the same
 * order. Nested schedules go out as a count followed by each item, and come back through
 * MedicationSchedule.CREATOR.
 */
package net.sydelor.app.mar.domain

import android.os.Parcel
import android.os.Parcelable

data class MedicationTimingQuantity(
    val id: Long? = null,
    val tqNumber: Int? = null,
    val startDate: String? = null,
    val startDateInt: Int? = null,
    val endDate: String? = null,
    val endDateInt: Int? = null,
    val startTime: String? = null,
    val startTimeInt: Int? = null,
    val endTime: String? = null,
    val endTimeInt: Int? = null,
    val giveAmount: String? = null,
    val measurementUnit: String? = null,
    val frequency: String? = null,
    val dailyFrequency: Int? = null,
    val repeatInterval: Int? = null,
    val repeatIntervalUnit: String? = null,
    val daysInWeek: String? = null,
    val daysInMonth: String? = null,
    val instruction: String? = null,
    val schedules: List<MedicationSchedule>? = null
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents() = 0

    // Nullable values are written as a presence flag (0/1) followed by the value
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Example: id = 42 writes 1 then 42L, while id = null writes only 0, so the reader must
        // check the flag before it reads a value.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        if (tqNumber == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(tqNumber)
        }
        // Strings need no flag, because Parcel.writeString stores null itself and readString
        // returns it.
        dest.writeString(startDate)
        if (startDateInt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(startDateInt)
        }
        dest.writeString(endDate)
        if (endDateInt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(endDateInt)
        }
        dest.writeString(startTime)
        if (startTimeInt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(startTimeInt)
        }
        dest.writeString(endTime)
        if (endTimeInt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(endTimeInt)
        }
        dest.writeString(giveAmount)
        dest.writeString(measurementUnit)
        dest.writeString(frequency)
        if (dailyFrequency == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(dailyFrequency)
        }
        if (repeatInterval == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(repeatInterval)
        }
        dest.writeString(repeatIntervalUnit)
        dest.writeString(daysInWeek)
        dest.writeString(daysInMonth)
        dest.writeString(instruction)
        // A null list (flag 0) stays distinct from an empty one (flag 1, size 0), and the reader
        // rebuilds each one as it was.
        if (schedules == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(schedules.size)
            for (schedule in schedules) {
                // Each schedule writes inline into the same parcel, so its layout must match what
                // MedicationSchedule.CREATOR reads at the same point.
                schedule.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MedicationTimingQuantity> = Creator()
    }

    class Creator : Parcelable.Creator<MedicationTimingQuantity> {
        /**
         * Arguments are positional and read in turn from the parcel, so each read must line up
         * with its matching write. Swapping two lines would shift every later field.
         */
        override fun createFromParcel(source: Parcel) = MedicationTimingQuantity(
            source.run { if(readInt() == 0) null else readLong() },
            source.run { if(readInt() == 0) null else readInt() },
            source.readString(),
            source.run { if(readInt() == 0) null else readInt() },
            source.readString(),
            source.run { if(readInt() == 0) null else readInt() },
            source.readString(),
            source.run { if(readInt() == 0) null else readInt() },
            source.readString(),
            source.run { if(readInt() == 0) null else readInt() },
            source.readString(),
            source.readString(),
            source.readString(),
            source.run { if(readInt() == 0) null else readInt() },
            source.run { if(readInt() == 0) null else readInt() },
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.run {
                if (readInt() == 0) {
                    null
                } else {
                    // The ArrayList is sized from the stored count, and a count of 0 gives an
                    // empty list.
                    val size = readInt()
                    val list = ArrayList<MedicationSchedule>(size)
                    for (i in 0 until size) {
                        list.add(MedicationSchedule.CREATOR.createFromParcel(this))
                    }
                    list
                }
            }
        )

        /**
         * Returns an array of nulls of the requested length, as Parcelable.Creator requires for
         * typed arrays.
         */
        override fun newArray(size: Int) = arrayOfNulls<MedicationTimingQuantity?>(size)
    }
}
