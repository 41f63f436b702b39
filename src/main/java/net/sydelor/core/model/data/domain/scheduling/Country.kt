/*
 * Describes a country record that can pass through an Android Parcel. writeToParcel flattens the
 * six properties in declaration order, and CREATOR reads them back in that same order to rebuild
 * an equal instance.
 */
package net.sydelor.core.model.data.domain.scheduling

import android.os.Parcel
import android.os.Parcelable

data class Country(
    val id: Int,
    val name: String,
    val code: String,
    val usa: Boolean,
    val usaOrCanada: Boolean,
    val canada: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(name)
        dest.writeString(code)
        // Each flag is stored as an int, 1 for true and 0 for false, and createFromParcel treats
        // any nonzero int as true.
        dest.writeInt(if (usa) 1 else 0)
        dest.writeInt(if (usaOrCanada) 1 else 0)
        dest.writeInt(if (canada) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Country> {
            // Reads must follow the write order exactly, and both strings are asserted non-null.
            override fun createFromParcel(parcel: Parcel): Country {
                return Country(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                )
            }

            override fun newArray(size: Int): Array<Country?> {
                return arrayOfNulls(size)
            }
        }
    }
}
