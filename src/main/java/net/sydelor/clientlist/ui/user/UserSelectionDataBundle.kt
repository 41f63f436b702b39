/*
 * Parcels an optional login together with a request identifier string.
 */
package net.sydelor.clientlist.ui.user

import android.os.Parcel
import android.os.Parcelable
import net.sydelor.core.model.Login

data class UserSelectionDataBundle(
    val user: Login?,
    val requestIdentifier: String
) : Parcelable {
    /**
     * Fields are read in the order they were written. A null login comes back as null, while a
     * null identifier string throws at the not-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Login?,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(user)
        parcel.writeString(requestIdentifier)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserSelectionDataBundle> {
        override fun createFromParcel(parcel: Parcel) = UserSelectionDataBundle(parcel)

        override fun newArray(size: Int) = arrayOfNulls<UserSelectionDataBundle>(size)
    }
}
