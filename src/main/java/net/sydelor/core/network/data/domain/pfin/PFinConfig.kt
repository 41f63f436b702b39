/*
 * Tells which status types are allowed and whether creation is permitted, parcelled as a
 * length-prefixed list of enum names followed by a 1/0 flag. Not being a data class, two instances
 * are equal only if they are the same object.
 */
package net.sydelor.core.network.data.domain.pfin

import android.os.Parcel
import android.os.Parcelable

class PFinConfig(
    val allowedStatuses: List<PFinStatusType>,
    val canCreate: Boolean
) : Parcelable {

    /**
     * The list argument is built first because the count and names come before the flag; [X, Y]
     * with canCreate true is written as 2, "X", "Y", 1. valueOf throws if a name matches no
     * PFinStatusType constant.
     */
    constructor(parcel: Parcel) : this(
        arrayListOf<PFinStatusType>().apply {
            val size = parcel.readInt()

            for (i in 0 until size) {
                add(PFinStatusType.valueOf(parcel.readString()!!))
            }
        },
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(allowedStatuses.size)

        for (type in allowedStatuses) {
            parcel.writeString(type.name)
        }

        // Reading treats any nonzero int as true, not only 1.
        parcel.writeInt(if (canCreate) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PFinConfig> {
        override fun createFromParcel(parcel: Parcel): PFinConfig {
            return PFinConfig(parcel)
        }

        override fun newArray(size: Int): Array<PFinConfig?> {
            return arrayOfNulls(size)
        }
    }
}
