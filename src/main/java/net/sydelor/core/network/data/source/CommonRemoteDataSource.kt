/*
 * Declares the remote calls for the user's current time and for a session refresh, each returning
 * a Result.
 */
package net.sydelor.core.network.data.source

import net.sydelor.core.model.data.domain.common.UserTime
import net.sydelor.core.network.helper.Result

interface CommonRemoteDataSource {

    suspend fun retrieveCurrentTimeInUserTz(): Result<UserTime>

    suspend fun refreshSession(): Result<Unit>
}
