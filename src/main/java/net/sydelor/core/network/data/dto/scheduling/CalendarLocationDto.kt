package net.sydelor.core.network.data.dto.scheduling

import com.google.gson.annotations.SerializedName

/**
 * The calendar location a slot is booked at.
 */
data class CalendarLocationDto(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
)
