/*
 * Models the two kinds of row shown by ScheduleTaskAdapter as a sealed Parcelable hierarchy. Each
 * subclass passes its fixed TaskItemType to the base constructor and has its own CREATOR. The
 * written parcel holds no type tag, so the reader must already know which subclass it is
 * restoring.
 */
package net.sydelor.app.scheduling.activity.scheduletask

import android.os.Parcel
import android.os.Parcelable
import net.sydelor.app.scheduling.domain.ScheduleTask

sealed class TaskItem(@TaskItemType val itemType: Int) : Parcelable {

    data class Task(
        val scheduleTask: ScheduleTask,
        val isPerformed: Boolean = false
    ) : TaskItem(TaskItemType.ITEM) {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // ScheduleTask goes through Java serialization, so it must be Serializable and its
            // whole object graph is written.
            dest.writeSerializable(scheduleTask)
            dest.writeInt(if (isPerformed) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Task> {
                override fun createFromParcel(parcel: Parcel): Task {
                    // Reads in write order: the serialized task first, then isPerformed as 1 or 0.
                    return Task(
                        parcel.readSerializable() as ScheduleTask,
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<Task?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class TaskAction(val isAddOrRemove: Boolean = false) : TaskItem(TaskItemType.ACTION) {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (isAddOrRemove) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TaskAction> {
                override fun createFromParcel(parcel: Parcel): TaskAction {
                    // A single int is read, and any non-zero value restores isAddOrRemove as true.
                    return TaskAction(parcel.readInt() != 0)
                }

                override fun newArray(size: Int): Array<TaskAction?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
