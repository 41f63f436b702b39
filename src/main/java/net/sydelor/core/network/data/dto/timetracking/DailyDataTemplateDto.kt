package net.sydelor.core.network.data.dto.timetracking

import com.google.gson.annotations.SerializedName

/**
 * DTO class for accessing daily data template as data object
 *
 */
data class DailyDataTemplateDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("formId")
    val formId: String? = null,
    @SerializedName("typeName")
    val typeName: String? = null,
    @SerializedName("note")
    val note: String? = null,
    @SerializedName("timeTrackingOptions")
    val timeTrackingOptions: List<TimeTrackingOptionDto>? = null,
)
