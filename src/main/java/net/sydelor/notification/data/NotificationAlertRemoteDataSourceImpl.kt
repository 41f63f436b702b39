/*
 * Implements the remote alert operations. Each one resolves a URL from a string resource, adding
 * the form id where needed, and calls the alert API with it. Every call runs inside
 * RemoteApiCallResolver.resolveApiCall, which produces the Result returned to callers.
 */
package net.sydelor.notification.data

import javax.inject.Inject

import net.sydelor.core.network.data.dto.alert.NotificationAlertDetailsDto
import net.sydelor.core.network.data.dto.alert.NotificationAlertDetailsResponseDto
import net.sydelor.core.network.data.dto.alert.NotificationAlertDto
import net.sydelor.core.network.data.source.remote.NotificationAlertApi
import net.sydelor.core.network.helper.RemoteApiCallResolver
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.UrlResolver

class NotificationAlertRemoteDataSourceImpl @Inject constructor(
    private val api: NotificationAlertApi
) : NotificationAlertRemoteDataSource {
    override suspend fun retrieveNotificationAlerts(): Result<List<NotificationAlertDto>> {
        return RemoteApiCallResolver.resolveApiCall {
            // The fully qualified R points at this notification module's resources, so these URL
            // strings are not looked up in the core resource R.
            val url = UrlResolver.resolve(net.sydelor.notification.R.string.url_notification_recent_alerts)
            api.retrieveAlerts(url)
        }
    }

    override suspend fun retrieveNotificationAlert(formId: String): Result<NotificationAlertDetailsResponseDto> {
        return RemoteApiCallResolver.resolveApiCall {
            // formId is passed as a format argument, so the resource string is expected to hold a
            // placeholder for it.
            val url = UrlResolver.resolve(net.sydelor.notification.R.string.url_notification_alert, formId)
            api.retrieveAlert(url)
        }
    }

    override suspend fun resolveNotificationAlert(formId: String, body: NotificationAlertDetailsDto): Result<Unit> {
        return RemoteApiCallResolver.resolveApiCall {
            val url = UrlResolver.resolve(net.sydelor.notification.R.string.url_notification_alert_resolve, formId)
            // Whatever the resolve call returns is discarded; only completion matters to callers.
            api.resolveAlert(url, body)
            // Unit is returned so that the block's type matches Result<Unit>.
            Unit
        }
    }
}
