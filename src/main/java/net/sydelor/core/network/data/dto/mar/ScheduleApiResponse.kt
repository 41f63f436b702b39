/*
 * Wraps the schedule API payload and maps its JSON "slots" array to domain slots. It pairs them
 * with the inherited mar and exposes both through a ScheduleResponse view.
 */
package net.sydelor.core.network.data.dto.mar

import com.google.gson.annotations.SerializedName

import net.sydelor.core.network.data.domain.mar.Mar
import net.sydelor.core.network.data.domain.mar.MedicationScheduledSlot
import net.sydelor.core.network.data.domain.mar.helper.ScheduleResponse

data class ScheduleApiResponse(
    @SerializedName("slots")
    val medicationSlots: List<MedicationScheduledSlotDto>? = null,
) : MarApiResponse() {
    val scheduleResponse: ScheduleResponse
        get() = object : ScheduleResponse {
            override val medicationSlots: List<MedicationScheduledSlot> =
                this@ScheduleApiResponse.medicationSlots?.map(MedicationScheduledSlotDto::mapToDomain)
                    ?.toList() ?: emptyList()
            // Falls back to a default Mar() when the payload has none, so consumers never see
            // null. Both values are rebuilt on every getter call.
            override val mar: Mar = this@ScheduleApiResponse.mar ?: Mar()
        }
}
