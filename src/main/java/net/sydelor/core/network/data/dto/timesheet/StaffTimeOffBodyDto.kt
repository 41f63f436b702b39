/*
 * Carries a staff time-off request body for Gson; formId goes out under the JSON key
 * staffActivityFormId, and unset fields stay null.
 */
package net.sydelor.core.network.data.dto.timesheet

import com.google.gson.annotations.SerializedName

data class StaffTimeOffBodyDto(
    @SerializedName("staffActivityFormId")
    val formId: String? = null,
    @SerializedName("startTime")
    val startTime: String? = null,
    @SerializedName("endTime")
    val endTime: String? = null,
    @SerializedName("note")
    val note: String? = null,
)
