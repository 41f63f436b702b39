/*
 * Holds the values of one self-scheduling submission in a data class, with the start and end times
 * kept as strings rather than parsed dates.
 */
package net.sydelor.scheduling.model

import net.sydelor.core.model.data.domain.common.GeocodingResult

/**
 * Only the two time strings, isIndividualServiceEnabled, scheduleType and slotStaffId must be
 * passed; every other property defaults to null, so callers can leave it out.
 */
data class SelfSchedulingSubmitBody(
    val startDateTimeStr: String,
    val endDateTimeStr: String,
    val isIndividualServiceEnabled: Boolean,
    val scheduleType: String,
    val slotStaffId: Int,
    val clientId: Int? = null,
    val programId: Int? = null,
    val service1Id: Int? = null,
    val service2Id: Int? = null,
    val ratio: String? = null,
    val billable: Boolean? = null,
    val staffServiceId: Int? = null,
    val travelSchedule: Boolean? = null,
    val startGeocodingResult: GeocodingResult? = null,
    val endGeocodingResult: GeocodingResult? = null,
    val ivrPhone: String? = null,
    val note: String? = null
)
