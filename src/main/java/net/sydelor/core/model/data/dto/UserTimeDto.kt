/*
 * Maps the JSON form of a user's current time and time zone to the domain UserTime, parsing the
 * time string and passing the zone through unchanged.
 */
package net.sydelor.core.model.data.dto

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.model.data.domain.common.UserTime

data class UserTimeDto(
    @SerializedName("currentTime") val currentTime: String? = null,
    @SerializedName("tz") val tz: String? = null
) : DtoToDomainMapper<UserTime> {

    override fun mapToDomain(): UserTime {
        // Only a non-null time string is parsed; a null one leaves the domain time null.
        val time = if (currentTime != null) {
            LocalDateTimeUtils.dateTimeStringToLocalDateTime(currentTime)
        } else {
            null
        }

        return UserTime(
            currentTime = time,
            tz = tz,
        )
    }

}
