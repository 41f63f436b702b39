/*
 * Gson-mapped record of one day's time tracking: id, template, client, time zone string, tracking
 * cells and entry date. Client is parsed straight into the domain type, and every field stays null
 * when its key is absent.
 */
package net.sydelor.core.network.data.dto.timetracking

import com.google.gson.annotations.SerializedName

import net.sydelor.core.model.data.domain.common.Client

data class DailyDataDto(
    @SerializedName("id")
    val id: Int? = null,

    @SerializedName("template")
    val template: DailyDataTemplateDto? = null,

    @SerializedName("client")
    val client: Client? = null,

    @SerializedName("tz")
    val tz: String? = null,

    @SerializedName("timeTrackingCells")
    val timeTrackingCells: List<TimeTrackingCellDto>? = null,

    @SerializedName("entryDate")
    val entryDate: String? = null,
)
