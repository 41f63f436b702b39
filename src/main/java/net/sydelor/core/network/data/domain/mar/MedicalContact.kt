/*
 * Carries a contact's name, organization, phone and speciality, all nullable, and moves them
 * through an Android Parcel by writing the four strings in a fixed order and reading them back in
 * that same order.
 */
package net.sydelor.core.network.data.domain.mar

import android.os.Parcel
import android.os.Parcelable

data class MedicalContact(
    val name: String? = null,
    val organizationName: String? = null,
    val phone: String? = null,
    val speciality: String? = null,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        dest.writeString(name)
        dest.writeString(organizationName)
        dest.writeString(phone)
        dest.writeString(speciality)
    }

    companion object CREATOR : Parcelable.Creator<MedicalContact> {
        override fun createFromParcel(parcel: Parcel): MedicalContact {
            // Reads the strings by position, so this order must match writeToParcel; swapping two
            // reads would silently swap those fields.
            return MedicalContact(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
            )
        }

        override fun newArray(size: Int): Array<MedicalContact?> {
            return arrayOfNulls(size)
        }
    }
}
