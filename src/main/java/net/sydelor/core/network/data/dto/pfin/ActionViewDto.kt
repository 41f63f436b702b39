/*
 * Carries four permission flags read from JSON and maps them to the ActionView domain model.
 */
package net.sydelor.core.network.data.dto.pfin

import com.google.gson.annotations.SerializedName
import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.pfin.ActionView

data class ActionViewDto(
    @SerializedName("canSubmit") val canSubmit: Boolean? = null,
    @SerializedName("canView") val canView: Boolean? = null,
    @SerializedName("canDelete") val canDelete: Boolean? = null,
    @SerializedName("canUpdate") val canUpdate: Boolean? = null
) : DtoToDomainMapper<ActionView> {
    /**
     * Each absent flag becomes false, so a response that omits canDelete yields a view that denies
     * deleting.
     */
    override fun mapToDomain() = ActionView(
        canSubmit = canSubmit ?: false,
        canView = canView ?: false,
        canDelete = canDelete ?: false,
        canUpdate = canUpdate ?: false
    )
}
