/*
 * Carries the user fields attached to a cell's creation or update, all of them optional, and
 * writes them to and reads them from a Parcel in one fixed order.
 */
package net.sydelor.core.network.data.domain.timetracking

import android.os.Parcel
import android.os.Parcelable

data class TimeTrackingCellCreator(
    val id: Int? = null,
    val loginName: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val title: String? = null,
    val name: String? = null
) : Parcelable {

    /**
     * For id, a leading 0 means null and anything else means the next int is the value, so id 7 is
     * stored as 1 followed by 7.
     */
    private constructor(parcel: Parcel) : this(
        id = if (parcel.readInt() == 0) null else parcel.readInt(),
        loginName = parcel.readString(),
        firstName = parcel.readString(),
        lastName = parcel.readString(),
        title = parcel.readString(),
        name = parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The strings need no flag because Parcel.writeString accepts null, but a nullable Int
        // needs an explicit presence marker.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(loginName)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(title)
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TimeTrackingCellCreator> {
            override fun createFromParcel(parcel: Parcel): TimeTrackingCellCreator {
                return TimeTrackingCellCreator(parcel)
            }

            override fun newArray(size: Int): Array<TimeTrackingCellCreator?> {
                return arrayOfNulls(size)
            }
        }
    }
}
