/*
 * Holds one criteria command id read from JSON; mapToDomain returns just that String, or null when
 * the field was missing.
 */
package net.sydelor.core.network.data.dto.timetracking

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoMapper

data class CriteriaCommandDto(
    @SerializedName("criteriaCommandId")
    val criteriaCommandId: String? = null,

    ) : DtoMapper<CriteriaCommandDto, String> {

    override fun mapToDomain(): String? {
        return criteriaCommandId
    }
}
