/*
 * Holds a time tracking option as parsed by Gson from JSON and converts it to the domain model,
 * filling defaults for absent fields.
 */
package net.sydelor.core.network.data.dto.timetracking

import com.google.gson.annotations.SerializedName
import net.sydelor.core.common.DtoMapper
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingOption

data class TimeTrackingOptionDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("colorCode")
    val colorCode: String? = null,
) : DtoMapper<TimeTrackingOptionDto, TimeTrackingOption> {
    /**
     * Defers to the DtoMapper default implementation.
     */
    override fun mapToDto(): TimeTrackingOptionDto? {
        return super.mapToDto()
    }

    override fun mapToDomain(): TimeTrackingOption {
        // A missing id becomes 0 and a missing name or colorCode becomes an empty string, so a
        // partial payload still maps.
        return TimeTrackingOption(id ?: 0, name.orEmpty(), colorCode.orEmpty())
    }
}
