/*
 * A single list entry passed between screens as a Parcelable, written as id then name. Data-class
 * equality on both fields decides which row shows as selected.
 */
package net.sydelor.app.scheduling.fragment

import android.os.Parcel
import android.os.Parcelable

data class SelectableItem(
    val id: Int,
    val name: String
): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        // createFromParcel must read in this same order, the int first and then the string.
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<SelectableItem> {

        override fun createFromParcel(parcel: Parcel): SelectableItem {
            return SelectableItem(
                parcel.readInt(),
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SelectableItem?> {
            return arrayOfNulls(size)
        }
    }
}
