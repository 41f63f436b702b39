/*
 * Wraps a list of options so the whole list can travel as one Parcelable. writeToParcel writes the
 * list size and then each option's fields. createFromParcel reads that size and calls the option
 * CREATOR that many times, the same layout TimeTrackingDailyData uses for its options. An empty
 * list writes 0 and reads back empty.
 */
package net.sydelor.core.network.data.domain.timetracking

import android.os.Parcel
import android.os.Parcelable

data class TimeTrackingOptionsHolder(
    val timeTrackingOptions: List<TimeTrackingOption>
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<TimeTrackingOptionsHolder> {
        override fun createFromParcel(parcel: Parcel): TimeTrackingOptionsHolder {
            val size = parcel.readInt()
            val options = ArrayList<TimeTrackingOption>(size)
            repeat(size) {
                options.add(TimeTrackingOption.CREATOR.createFromParcel(parcel))
            }
            return TimeTrackingOptionsHolder(options)
        }

        override fun newArray(size: Int): Array<TimeTrackingOptionsHolder?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(timeTrackingOptions.size)
        timeTrackingOptions.forEach { it.writeToParcel(dest, flags) }
    }
}
