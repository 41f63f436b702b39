/*
 * Carries a slot's client, program, service and staff details plus a view-only flag as a
 * Parcelable. writeToParcel writes the nine fields in declaration order, and CREATOR reads them
 * back in that same order. Adding or reordering a field means changing both sides together.
 */
package net.sydelor.app.scheduling.activity.scheduletask

import android.os.Parcel
import android.os.Parcelable

data class TaskBundle(
    val clientNameWithIdNumber: String,
    val programWithSiteName: String,
    val slotId: Int,
    val serviceId: Int,
    val serviceName: String,
    val slotStaffId: Int,
    val slotStaffName: String,
    val slotVersion: Int,
    val isShowTaskViewOnly: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(clientNameWithIdNumber)
        dest.writeString(programWithSiteName)
        dest.writeInt(slotId)
        dest.writeInt(serviceId)
        dest.writeString(serviceName)
        dest.writeInt(slotStaffId)
        dest.writeString(slotStaffName)
        dest.writeInt(slotVersion)
        // The flag travels as an int, 1 for true and 0 for false, and is read back with != 0.
        dest.writeInt(if (isShowTaskViewOnly) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaskBundle> = object : Parcelable.Creator<TaskBundle> {
            override fun createFromParcel(parcel: Parcel): TaskBundle {
                // Each !! throws if a string reads back null; writeToParcel writes only non-null
                // Strings, so a parcel written by it never does.
                return TaskBundle(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<TaskBundle?> {
                return arrayOfNulls(size)
            }
        }
    }
}
