/*
 * Declares the remote operations for notification alerts: listing recent alerts, loading one alert
 * by form id, and submitting a resolution body for that form, each returning a Result.
 */
package net.sydelor.notification.data

import net.sydelor.core.network.data.dto.alert.NotificationAlertDetailsDto
import net.sydelor.core.network.data.dto.alert.NotificationAlertDetailsResponseDto
import net.sydelor.core.network.data.dto.alert.NotificationAlertDto
import net.sydelor.core.network.helper.Result

interface NotificationAlertRemoteDataSource {
    suspend fun retrieveNotificationAlerts(): Result<List<NotificationAlertDto>>
    suspend fun retrieveNotificationAlert(formId: String): Result<NotificationAlertDetailsResponseDto>
    suspend fun resolveNotificationAlert(formId: String, body: NotificationAlertDetailsDto): Result<Unit>
}
