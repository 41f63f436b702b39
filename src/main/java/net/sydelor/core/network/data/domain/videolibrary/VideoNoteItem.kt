/*
 * Carries a note with its type and moves both through a Parcel as two strings, type first.
 */
package net.sydelor.core.network.data.domain.videolibrary

import android.os.Parcel
import android.os.Parcelable

data class VideoNoteItem(val type: String, val note: String) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.type)
        dest.writeString(this.note)
    }

    companion object CREATOR : Parcelable.Creator<VideoNoteItem> {
        /**
         * Reads the strings in the order writeToParcel wrote them; a null string read back throws
         * because of !!.
         */
        override fun createFromParcel(parcel: Parcel) =
            VideoNoteItem(
                parcel.readString()!!,
                parcel.readString()!!
            )

        override fun newArray(size: Int) = arrayOfNulls<VideoNoteItem>(size)
    }
}
