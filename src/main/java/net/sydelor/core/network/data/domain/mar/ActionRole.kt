/*
 * Holds thirteen permission flags, each false by default, and makes them Parcelable. Each flag is
 * written as an int, 1 for true and 0 for false, in declaration order, and CREATOR passes
 * positional reads straight into the constructor.
 */
package net.sydelor.core.network.data.domain.mar

import android.os.Parcel
import android.os.Parcelable

data class ActionRole(
    val canSave: Boolean = false,
    val canSubmit: Boolean = false,
    val canApprove: Boolean = false,
    val canReview: Boolean = false,
    val canDelete: Boolean = false,
    val canUpdate: Boolean = false,
    val canDiscontinue: Boolean = false,
    val canAcknowledge: Boolean = false,
    val canSubmitMarData: Boolean = false,
    val canUpdateMarData: Boolean = false,
    val canSubmitTarData: Boolean = false,
    val canUpdateTarData: Boolean = false,
    val canAddDrugCount: Boolean = false
) : Parcelable {

    /**
     * This order is the wire format: a flag that is added or moved must be written at the same
     * position it takes in the constructor, or every later flag is read into the wrong property.
     */
    override fun writeToParcel(parcel: Parcel, flag: Int) {
        parcel.writeInt(if (canSave) 1 else 0)
        parcel.writeInt(if (canSubmit) 1 else 0)
        parcel.writeInt(if (canApprove) 1 else 0)
        parcel.writeInt(if (canReview) 1 else 0)
        parcel.writeInt(if (canDelete) 1 else 0)
        parcel.writeInt(if (canUpdate) 1 else 0)
        parcel.writeInt(if (canDiscontinue) 1 else 0)
        parcel.writeInt(if (canAcknowledge) 1 else 0)
        parcel.writeInt(if (canSubmitMarData) 1 else 0)
        parcel.writeInt(if (canUpdateMarData) 1 else 0)
        parcel.writeInt(if (canSubmitTarData) 1 else 0)
        parcel.writeInt(if (canUpdateTarData) 1 else 0)
        parcel.writeInt(if (canAddDrugCount) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionRole> = object : Parcelable.Creator<ActionRole> {
            override fun createFromParcel(source: Parcel): ActionRole {
                // Kotlin evaluates arguments left to right, so the thirteenth read fills
                // canAddDrugCount; any nonzero int, not only 1, reads as true.
                return ActionRole(source.readInt() != 0, source.readInt() != 0, source.readInt() != 0, source.readInt() != 0,
                    source.readInt() != 0, source.readInt() != 0, source.readInt() != 0, source.readInt() != 0, source.readInt() != 0,
                    source.readInt() != 0, source.readInt() != 0, source.readInt() != 0, source.readInt() != 0)
            }

            override fun newArray(size: Int): Array<ActionRole?> {
                return arrayOfNulls(size)
            }
        }
    }
}
