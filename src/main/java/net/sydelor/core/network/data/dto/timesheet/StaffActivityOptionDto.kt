/*
 * Holds one staff activity option as parsed by Gson, with every field nullable, and converts it
 * into the domain StaffActivityOption through mapToDomain, which replaces missing values with
 * defaults and also maps the nested history.
 */
package net.sydelor.core.network.data.dto.timesheet

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.timesheet.EventActivityType
import net.sydelor.core.network.data.domain.timesheet.StaffActivityOption

@Keep
data class StaffActivityOptionDto(
    @SerializedName("formId")
    val formId: String? = null,

    @SerializedName("code")
    val code: String? = null,

    @SerializedName("label")
    val label: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("activityType")
    val activityType: String? = null,

    @SerializedName("version")
    val version: Int? = null,

    @SerializedName("timeOff")
    val timeOff: Boolean? = null,

    @SerializedName("discontinued")
    val discontinued: Boolean? = null,

    @SerializedName("codeWithDescription")
    val codeWithDescription: String? = null,

    @SerializedName("displayValue")
    val displayValue: String? = null,

    @SerializedName("codeWithLabel")
    val codeWithLabel: String? = null,

    @SerializedName("history")
    val history: TimesheetHistoryDto? = null
) : DtoToDomainMapper<StaffActivityOption> {

    override fun mapToDomain(): StaffActivityOption {
        // Missing strings become empty, version becomes 0 and both flags false, so a bare {} gives
        // all-empty text; activityType is passed to EventActivityType.fromString even when null,
        // and history stays null when absent.
        return StaffActivityOption(
            formId ?: "",
            code ?: "",
            label ?: "",
            description ?: "",
            EventActivityType.fromString(activityType),
            version ?: 0,
            timeOff ?: false,
            discontinued ?: false,
            codeWithDescription ?: "",
            displayValue ?: "",
            codeWithLabel ?: "",
            history?.mapToDomain()
        )
    }
}
