/*
 * Wraps a response body holding a mar object and an av action-role object, which getMar merges
 * into one domain Mar.
 */
package net.sydelor.app.mar.data.source.remote.dto.helper

import com.google.gson.annotations.SerializedName
import net.sydelor.app.mar.data.source.remote.dto.ActionRoleDto
import net.sydelor.app.mar.data.source.remote.dto.MarDto
import net.sydelor.app.mar.domain.Mar

open class MarApiResponse(
    @SerializedName("mar") val marDto: MarDto? = null,
    @SerializedName("av") val actionRoleDto: ActionRoleDto? = null,
) {

    /**
     * Returns null when mar is absent, even if av is present. A missing av leaves actionRole null.
     */
    fun getMar(): Mar? {
        return marDto?.mapToDomain()?.apply {
            actionRole = actionRoleDto?.mapToDomain()
        }
    }
}
