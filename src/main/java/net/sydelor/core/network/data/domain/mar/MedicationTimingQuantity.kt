/*
 * Holds one medication timing-and-quantity entry, with dates and times stored both as strings and
 * as integers, dosing and repeat details, a nested schedule list and two counters, and passes it
 * between Android components as a Parcelable. writeToParcel writes the fields in constructor
 * order. CREATOR.createFromParcel reads them back in that same order and passes them positionally
 * to the constructor. Each nullable Int or Long is written as a marker, 0 for null or 1 followed
 * by the value, while strings are written directly. Reordering or adding a field means changing
 * both methods together, or every later field is read from the wrong offset.
 */
package net.sydelor.core.network.data.domain.mar

import android.os.Parcel
import android.os.Parcelable

/**
 * All fields are nullable, and the two counters default to 0 rather than null, but an explicit
 * null still comes back as null after a parcel round trip.
 */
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
    val schedules: List<MedicationSchedule>? = null,
    val scheduledPrnCount: Int? = 0,
    val pendingFollowupCount: Int? = 0,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<MedicationTimingQuantity> {
        override fun createFromParcel(parcel: Parcel): MedicationTimingQuantity {
            return MedicationTimingQuantity(
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        // An empty list was written as marker 1 and size 0, so it comes back as an
                        // empty list, which is different from a null list.
                        val size = parcel.readInt()
                        // Each schedule is rebuilt by MedicationSchedule's CREATOR from the same
                        // parcel, so it must read exactly what that class's writeToParcel wrote.
                        List(size) { MedicationSchedule.CREATOR.createFromParcel(parcel) }
                    }
                },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
                parcel.readInt().let { if (it == 0) null else parcel.readInt() },
            )
        }

        /**
         * Gives the Parcelable framework a null-filled array of the requested size.
         */
        override fun newArray(size: Int): Array<MedicationTimingQuantity?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(id)
        }

        if (tqNumber == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(tqNumber)
        }

        // Strings need no marker because writeString and readString handle null themselves.
        parcel.writeString(startDate)

        if (startDateInt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(startDateInt)
        }

        parcel.writeString(endDate)

        if (endDateInt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(endDateInt)
        }

        parcel.writeString(startTime)

        if (startTimeInt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(startTimeInt)
        }

        parcel.writeString(endTime)

        if (endTimeInt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(endTimeInt)
        }

        parcel.writeString(giveAmount)
        parcel.writeString(measurementUnit)
        parcel.writeString(frequency)

        if (dailyFrequency == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(dailyFrequency)
        }

        if (repeatInterval == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(repeatInterval)
        }

        parcel.writeString(repeatIntervalUnit)
        parcel.writeString(daysInWeek)
        parcel.writeString(daysInMonth)
        parcel.writeString(instruction)

        if (schedules == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size goes before the elements so the reader knows how many schedules to rebuild.
            parcel.writeInt(schedules.size)

            for (schedule in schedules) {
                // The caller's flags are passed through to each nested schedule.
                schedule.writeToParcel(parcel, flags)
            }
        }

        if (scheduledPrnCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(scheduledPrnCount)
        }

        if (pendingFollowupCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(pendingFollowupCount)
        }
    }

    /**
     * Returning 0 reports no special contents such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
