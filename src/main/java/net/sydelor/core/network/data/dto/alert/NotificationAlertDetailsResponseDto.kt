/*
 * Wraps the demographic and alert parts of an alert-details response and maps both into one domain
 * object.
 */
package net.sydelor.core.network.data.dto.alert

import com.google.gson.annotations.SerializedName

import net.sydelor.core.common.DtoToDomainMapper
import net.sydelor.core.network.data.domain.alert.NotificationAlertInfo

data class NotificationAlertDetailsResponseDto(
    @SerializedName("demographic")
    val demographicDto: NotificationAlertDemographicDto? = null,
    @SerializedName("alert")
    val alertDetailsDto: NotificationAlertDetailsDto? = null
) : DtoToDomainMapper<NotificationAlertInfo> {

    /**
     * A part whose JSON key is absent stays null in the result, unlike the empty-string fallbacks
     * inside each part.
     */
    override fun mapToDomain() = NotificationAlertInfo(
        demographic = demographicDto?.mapToDomain(),
        notificationAlertDetails = alertDetailsDto?.mapToDomain()
    )
}
