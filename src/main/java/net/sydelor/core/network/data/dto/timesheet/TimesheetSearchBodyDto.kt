/*
 * Request body for a timesheet search, serialized with Gson: a date range, staff ids and two
 * boolean flags, each nullable and null by default.
 */
package net.sydelor.core.network.data.dto.timesheet

import com.google.gson.annotations.SerializedName

data class TimesheetSearchBodyDto(
    @SerializedName("startDate")
    val startDate: String? = null,

    @SerializedName("endDate")
    val endDate: String? = null,

    @SerializedName("staffIds")
    val staffIds: List<String>? = null,

    @SerializedName("fetchExternalResource")
    val fetchExternalResource: Boolean? = null,

    @SerializedName("isPendingOnly")
    val isPendingOnly: Boolean? = null,

    )
