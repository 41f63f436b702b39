/*
 * Carries a set of permission flags that the server sends as JSON, parsed through Gson by the
 * names in @SerializedName, and turns them into the domain ActionRole. Parcelable lets the object
 * be passed in a Bundle or Intent.
 */
package net.sydelor.core.network.data.dto.mar

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.mar.ActionRole

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; Gson can use it,
 * which leaves any flag missing from the JSON at false.
 */
@Parcelize
data class ActionRoleDto(
    @SerializedName("canSave")
    val canSave: Boolean = false,

    @SerializedName("canSubmit")
    val canSubmit: Boolean = false,

    @SerializedName("canApprove")
    val canApprove: Boolean = false,

    @SerializedName("canReview")
    val canReview: Boolean = false,

    @SerializedName("canDelete")
    val canDelete: Boolean = false,

    @SerializedName("canUpdate")
    val canUpdate: Boolean = false,

    @SerializedName("canDiscontinue")
    val canDiscontinue: Boolean = false,

    @SerializedName("canAcknowledge")
    val canAcknowledge: Boolean = false,

    @SerializedName("canSubmitMarData")
    val canSubmitMarData: Boolean = false,

    @SerializedName("canUpdateMarData")
    val canUpdateMarData: Boolean = false,

    @SerializedName("canSubmitTarData")
    val canSubmitTarData: Boolean = false,

    @SerializedName("canUpdateTarData")
    val canUpdateTarData: Boolean = false,

    @SerializedName("canAddDrugCount")
    val canAddDrugCount: Boolean = false,

    ) : Parcelable, DtoToDomainMapper<ActionRole> {

    override fun mapToDomain(): ActionRole {
        // The arguments are positional and all Boolean, so their order must match ActionRole's
        // constructor exactly; a swapped pair would still compile but grant the wrong permission.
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
            canUpdateTarData,
            canAddDrugCount
        )
    }
}
