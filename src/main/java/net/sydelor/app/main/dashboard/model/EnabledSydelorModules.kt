/*
 * Holds the Gson-mapped modules string list and implements Parcelable so it can be passed in a
 * Parcel.
 */
package net.sydelor.app.main.dashboard.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class EnabledSydelorModules(
    @SerializedName("modules")
    val modules: List<String>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the list is written, so it is the only state that survives parcelling. A null list
        // round-trips as null through writeStringList and createStringArrayList.
        dest.writeStringList(modules)
    }

    /**
     * Named CREATOR so Android finds it as the required static creator field.
     */
    companion object CREATOR : Parcelable.Creator<EnabledSydelorModules> {
        override fun createFromParcel(parcel: Parcel): EnabledSydelorModules {
            return EnabledSydelorModules(parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<EnabledSydelorModules?> {
            return arrayOfNulls(size)
        }
    }
}
