/*
 * Bundles optional demographic and detail parts into one parcelable. Each part is prefixed with an
 * int flag so that an absent part comes back as null after the round trip.
 */
package net.sydelor.core.network.data.domain.alert

import android.os.Parcel
import android.os.Parcelable

data class NotificationAlertInfo(
    val demographic: NotificationAlertDemographic? = null,
    val notificationAlertDetails: NotificationAlertDetails? = null
) : Parcelable {
    /**
     * Any nonzero flag means present. The nested object is then read inline from the same parcel
     * through its own parcel constructor, not through its CREATOR.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else NotificationAlertDemographic(parcel),
        if (parcel.readInt() == 0) null else NotificationAlertDetails(parcel)
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes 0 for a null part, or 1 followed by that part's own fields. For example, details
     * alone gives 0, then 1, then the details data.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (demographic == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            demographic.writeToParcel(parcel, flags)
        }
        if (notificationAlertDetails == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            notificationAlertDetails.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<NotificationAlertInfo> {
        override fun createFromParcel(parcel: Parcel): NotificationAlertInfo {
            return NotificationAlertInfo(parcel)
        }

        override fun newArray(size: Int): Array<NotificationAlertInfo?> {
            return arrayOfNulls(size)
        }
    }
}
