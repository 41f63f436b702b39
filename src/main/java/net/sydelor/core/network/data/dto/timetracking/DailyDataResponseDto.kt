/*
 * Holds the daily time-tracking response as read through Gson's SerializedName keys and turns it
 * into a TimeTrackingDailyData domain object. Every property is nullable and defaults to null, so
 * a key missing from the JSON leaves its property null rather than failing. The id, template,
 * client, time zone, cells and entry date come from the nested DailyDataDto, while the permission
 * flags, command id, warning and row counts sit at the top level. Template options and cells each
 * convert through their own mapToDomain calls.
 */
package net.sydelor.core.network.data.dto.timetracking

import com.google.gson.annotations.SerializedName
import net.sydelor.core.common.DtoMapper
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.network.data.domain.timetracking.TimeTrackingDailyData

/**
 * DTO for formatting getting daily data api response
 *
 */
data class DailyDataResponseDto(

    @SerializedName("dailyData")
    val dailyDataDto: DailyDataDto? = null,

    @SerializedName("commandId")
    val commandId: String? = null,

    @SerializedName("canEdit")
    val canEdit: Boolean? = null,

    @SerializedName("canViewUpdateHistory")
    val canViewUpdateHistory: Boolean? = null,

    @SerializedName("showNextDayLink")
    val showNextDayLink: Boolean? = null,

    @SerializedName("warningMessage")
    val warningMessage: String? = null,

    @SerializedName("lastUpdatableCellIndex")
    val lastUpdatableCellIndex: Int? = null,

    @SerializedName("numberOfRows")
    val numberOfRows: Int? = null,

    ) : DtoMapper<DailyDataResponseDto, TimeTrackingDailyData> {

    /**
     * Replaces absent values with fixed fallbacks: counts and ids become 0, flags become false,
     * commandId becomes an empty string and lists become empty. formId, templateName, note,
     * client, tz, entryDate and warningMessage stay nullable, and client is passed through
     * unconverted. For example, a response with no dailyData object gives id 0, templateId 0 and
     * no options or cells, while its top-level flags are still kept.
     */
    override fun mapToDomain(): TimeTrackingDailyData {
        return TimeTrackingDailyData(
            id = dailyDataDto?.id ?: 0,
            formId = dailyDataDto?.template?.formId,
            templateId = dailyDataDto?.template?.id ?: 0,
            templateName = dailyDataDto?.template?.typeName,
            timeTrackingOptions = dailyDataDto?.template?.timeTrackingOptions?.map { it.mapToDomain() } ?: emptyList(),
            note = dailyDataDto?.template?.note,
            client = dailyDataDto?.client,
            tz = dailyDataDto?.tz,
            timeTrackingCells = dailyDataDto?.timeTrackingCells?.map { it.mapToDomain() } ?: emptyList(),
            entryDate = dailyDataDto?.entryDate,
            commandId = commandId ?: "",
            canEdit = canEdit ?: false,
            canViewUpdateHistory = canViewUpdateHistory ?: false,
            showNextDayLink = showNextDayLink ?: false,
            warningMessage = warningMessage,
            lastUpdatableCellIndex = lastUpdatableCellIndex ?: 0,
            numberOfRows = numberOfRows ?: 0
        )
    }
}
