/*
 * Parses one time tracking cell from JSON and maps it into the domain cell. The nested option and
 * the creator and updater DTOs are mapped by their own mapToDomain calls.
 */
package net.sydelor.core.network.data.dto.timetracking

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoMapper
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingCell

@Keep
data class TimeTrackingCellDto(

    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("time")
    val time: String? = null,

    @SerializedName("timeTrackingOption")
    val timeTrackingOption: TimeTrackingOptionDto? = null,
    @SerializedName("createdBy")
    val createdBy: TimeTrackingCellCreatorDto? = null,
    @SerializedName("created")
    val created: String? = null,
    @SerializedName("updatedBy")
    val updatedBy: TimeTrackingCellCreatorDto? = null,
    @SerializedName("updated")
    val updated: String? = null,

    @SerializedName("tz")
    val tz: String? = null,

    ) : DtoMapper<TimeTrackingCellDto, TimeTrackingCell> {
    /**
     * An absent id becomes 0 and an absent time becomes an empty string, so the domain cell never
     * gets null for these two. Nested objects are mapped only when present, and created, updated
     * and tz pass through as unparsed strings.
     */
    override fun mapToDomain() = TimeTrackingCell(
        id = id ?: 0,
        time = time.orEmpty(),
        timeTrackingOption = timeTrackingOption?.mapToDomain(),
        createdBy = createdBy?.mapToDomain(),
        created = created,
        updatedBy = updatedBy?.mapToDomain(),
        updated = updated,
        tz = tz
    )
}
