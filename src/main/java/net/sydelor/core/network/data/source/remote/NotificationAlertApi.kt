/*
 * Declares Retrofit endpoints that list alerts, fetch one alert's details and resolve an alert.
 * resolveAlert posts a NotificationAlertDetailsDto, serialized by the configured converter as the
 * request body, and ignores the response body.
 */
package net.sydelor.core.network.data.source.remote

import net.sydelor.core.network.data.dto.alert.NotificationAlertDetailsDto
import net.sydelor.core.network.data.dto.alert.NotificationAlertDetailsResponseDto
import net.sydelor.core.network.data.dto.alert.NotificationAlertDto

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface NotificationAlertApi {
    @GET
    suspend fun retrieveAlerts(
        @Url url: String
    ): List<NotificationAlertDto>

    @GET
    suspend fun retrieveAlert(
        @Url url: String
    ): NotificationAlertDetailsResponseDto

    @POST
    suspend fun resolveAlert(
        @Url url: String,
        @Body params: NotificationAlertDetailsDto
    )
}
