/*
 * Implements the repository by forwarding each call, with its arguments unchanged, to the injected
 * remote data source. No caching or mapping takes place here, so every Result reaches callers
 * exactly as the remote layer produced it, including its failures.
 */
package net.sydelor.notification.data

import javax.inject.Inject

import net.sydelor.core.network.data.dto.alert.NotificationAlertDetailsDto
import net.sydelor.core.network.data.dto.alert.NotificationAlertDetailsResponseDto
import net.sydelor.core.network.data.dto.alert.NotificationAlertDto
import net.sydelor.core.network.helper.Result

class NotificationAlertRepositoryImpl @Inject constructor(
    private val dataSource: NotificationAlertRemoteDataSource
) : NotificationAlertRepository {
    override suspend fun retrieveNotificationAlerts(): Result<List<NotificationAlertDto>> {
        return dataSource.retrieveNotificationAlerts()
    }

    override suspend fun retrieveNotificationAlert(formId: String): Result<NotificationAlertDetailsResponseDto> {
        return dataSource.retrieveNotificationAlert(formId)
    }

    override suspend fun resolveNotificationAlert(formId: String, body: NotificationAlertDetailsDto): Result<Unit> {
        return dataSource.resolveNotificationAlert(formId, body)
    }
}
