/*
 * Carries a list of logins across a Parcel by writing the count, then each login as a
 * Serializable.
 */
package net.sydelor.clientlist.ui.user

import android.os.Parcel
import android.os.Parcelable
import net.sydelor.core.model.Login

data class UserSelectionData(val users: List<Login>) : Parcelable {
    constructor(parcel: Parcel) : this(
        mutableListOf<Login>().apply {
            // Reads as many entries as the leading count says, so reading must follow the exact
            // order that writeToParcel used.
            repeat(parcel.readInt()) {
                add(parcel.readSerializable() as Login)
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(users.size)
        users.forEach(parcel::writeSerializable)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<UserSelectionData> {
        override fun createFromParcel(parcel: Parcel) = UserSelectionData(parcel)

        override fun newArray(size: Int) = arrayOfNulls<UserSelectionData>(size)
    }
}
