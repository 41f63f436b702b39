/*
 * Contract for the current-time-in-user-Tz lookup and the session refresh, each wrapped in Result.
 */
package net.sydelor.core.network.data.source.repo

import net.sydelor.core.model.data.domain.common.UserTime
import net.sydelor.core.network.helper.Result

interface CommonRepository {
    suspend fun retrieveCurrentTimeInUserTz(): Result<UserTime>
    suspend fun refreshSession(): Result<Unit>

}
