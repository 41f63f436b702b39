/*
 * Declares the alert operations exposed to callers above the data layer. Its signatures are the
 * same as the remote data source's, so results reach callers in the same Result form.
 */
package net.sydelor.notification.data

import net.sydelor.core.network.data.dto.alert.NotificationAlertDetailsDto
import net.sydelor.core.network.data.dto.alert.NotificationAlertDetailsResponseDto
import net.sydelor.core.network.data.dto.alert.NotificationAlertDto
import net.sydelor.core.network.helper.Result

interface NotificationAlertRepository {
    suspend fun retrieveNotificationAlerts(): Result<List<NotificationAlertDto>>
    suspend fun retrieveNotificationAlert(formId: String): Result<NotificationAlertDetailsResponseDto>
    suspend fun resolveNotificationAlert(formId: String, body: NotificationAlertDetailsDto): Result<Unit>
}
