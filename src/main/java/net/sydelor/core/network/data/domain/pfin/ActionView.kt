/*
 * Carries four permission flags for an item and passes them between Android components as a
 * Parcelable; writeToParcel and CREATOR must agree on field order.
 */
package net.sydelor.core.network.data.domain.pfin

import android.os.Parcel
import android.os.Parcelable

data class ActionView(
    val canSubmit: Boolean,
    val canView: Boolean,
    val canDelete: Boolean,
    val canUpdate: Boolean
) : Parcelable
{
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int)
    {
        // Each Boolean is stored as an Int, 1 for true and 0 for false, in constructor order, and
        // the creator reads them back in that same order.
        parcel.writeInt(if (canSubmit) 1 else 0)
        parcel.writeInt(if (canView) 1 else 0)
        parcel.writeInt(if (canDelete) 1 else 0)
        parcel.writeInt(if (canUpdate) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ActionView>
    {
        override fun createFromParcel(parcel: Parcel): ActionView
        {
            return ActionView(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ActionView?> = arrayOfNulls(size)
    }
}
