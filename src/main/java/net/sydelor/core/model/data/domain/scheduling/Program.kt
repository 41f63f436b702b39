/*
 * Holds a program id and name, written to a Parcel by hand. writeToParcel writes the id and then
 * the name, and Creator reads them back in that same order, so both sides must change together.
 */
package net.sydelor.core.model.data.domain.scheduling

import android.os.Parcel
import android.os.Parcelable

data class Program(val id: Int, val name: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeInt(id)
            writeString(name)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Program> = Program.Creator()
    }

    class Creator : Parcelable.Creator<Program> {
        /**
         * readString()!! throws if the parcel held a null name.
         */
        override fun createFromParcel(parcel: Parcel) = Program(parcel.readInt(), parcel.readString()!!)
        override fun newArray(i: Int) = arrayOfNulls<Program>(i)
    }
}
