/*
 * Carries an alert's client and demographic strings across Android parcels. The client is written
 * as a nested parcelable, followed by four strings in declaration order, and the parcel
 * constructor reads them back in that same order.
 */
package net.sydelor.core.network.data.domain.alert

import android.os.Parcel
import android.os.Parcelable

import net.sydelor.core.model.data.domain.common.Client

data class NotificationAlertDemographic(
    val client: Client,
    val oversightId: String,
    val dob: String,
    val age: String,
    val medicaidNo: String,

    ) : Parcelable {
    /**
     * Reads must mirror the order in writeToParcel; if any read returns null, the non-null
     * assertion throws a NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(NotificationAlertDemographic::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(client, flags)
        parcel.writeString(oversightId)
        parcel.writeString(dob)
        parcel.writeString(age)
        parcel.writeString(medicaidNo)
    }

    /**
     * Serves as the Parcelable.Creator that Android looks up by the CREATOR name.
     */
    companion object CREATOR : Parcelable.Creator<NotificationAlertDemographic> {
        override fun createFromParcel(parcel: Parcel): NotificationAlertDemographic {
            return NotificationAlertDemographic(parcel)
        }

        override fun newArray(size: Int): Array<NotificationAlertDemographic?> {
            return arrayOfNulls(size)
        }
    }
}
