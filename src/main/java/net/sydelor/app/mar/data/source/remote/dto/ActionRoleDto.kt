/*
 * Carries twelve permission flags read from JSON by Gson, converts them to the domain ActionRole
 * and lets them travel inside an Android Parcel. Every flag defaults to false, so a key absent
 * from the response leaves that permission off. Parcelling writes the flags as ints in a fixed
 * order, and CREATOR reads them back in that same order, so both sequences must change together.
 */
package net.sydelor.app.mar.data.source.remote.dto

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import net.sydelor.app.common.network.DtoMapper
import net.sydelor.app.mar.domain.ActionRole

data class ActionRoleDto(
    @SerializedName("canSave") val canSave: Boolean = false,
    @SerializedName("canSubmit") val canSubmit: Boolean = false,
    @SerializedName("canApprove") val canApprove: Boolean = false,
    @SerializedName("canReview") val canReview: Boolean = false,
    @SerializedName("canDelete") val canDelete: Boolean = false,
    @SerializedName("canUpdate") val canUpdate: Boolean = false,
    @SerializedName("canDiscontinue") val canDiscontinue: Boolean = false,
    @SerializedName("canAcknowledge") val canAcknowledge: Boolean = false,
    @SerializedName("canSubmitMarData") val canSubmitMarData: Boolean = false,
    @SerializedName("canUpdateMarData") val canUpdateMarData: Boolean = false,
    @SerializedName("canSubmitTarData") val canSubmitTarData: Boolean = false,
    @SerializedName("canUpdateTarData") val canUpdateTarData: Boolean = false
) : Parcelable, DtoMapper<ActionRoleDto, ActionRole> {

    override fun mapToDomain(): ActionRole {

        // Arguments are positional, so their order has to follow ActionRole's constructor;
        // swapping two would silently swap permissions.
        return ActionRole(
            canSave,
            canSubmit,
            canApprove,
            canReview,
            canDelete,
            canUpdate,
            canDiscontinue,
            canAcknowledge,
            canSubmitMarData,
            canUpdateMarData,
            canSubmitTarData,
            canUpdateTarData
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each Boolean becomes 1 or 0, and this sequence is the layout createFromParcel relies on.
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
    }

    override fun describeContents(): Int {
        // No flag refers to a file descriptor, so no content bits are set.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ActionRoleDto> {
        override fun createFromParcel(parcel: Parcel): ActionRoleDto {
            // Reads in the write order; any nonzero int counts as true, so a written 1 yields true
            // and 0 yields false.
            return ActionRoleDto(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ActionRoleDto?> {
            // Returns an array of size nulls, as Parcelable.Creator expects for typed arrays.
            return arrayOfNulls(size)
        }
    }
}
