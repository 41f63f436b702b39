/*
 * Parcelable wrapper that passes a list of form id strings through a Parcel by writing and reading
 * them as a single string list.
 */
package net.sydelor.core.network.data.domain.tlog

import android.os.Parcel
import android.os.Parcelable

data class TLogFormIDListHolder(val list: List<String>) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(list)
    }

    class Creator : Parcelable.Creator<TLogFormIDListHolder> {
        /**
         * Reads the strings back in the order writeToParcel wrote them.
         */
        override fun createFromParcel(parcel: Parcel) = TLogFormIDListHolder(parcel.createStringArrayList()!!)

        override fun newArray(size: Int): Array<TLogFormIDListHolder?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TLogFormIDListHolder> = Creator()
    }

}
