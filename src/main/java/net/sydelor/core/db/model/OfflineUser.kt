/*
 * Holds an offline account's PIN salt, hash and version along with a failed-attempt count. The
 * companion helpers never change the user passed in; each returns a copy, so callers must keep the
 * result.
 */
package net.sydelor.core.db.model

import java.io.Serializable

data class OfflineUser(
    var offlineUserId: String? = null,
    var loginName: String? = null,
    var providerCode: String? = null,
    override var pinSalt: String? = null,
    override var pinHash: String? = null,
    override var pinVersion: Int = 0,
    var failedAttempts: Int = 0
) : Pin, Serializable {

    companion object {
        @JvmStatic
        fun updateOfflinePin(user: OfflineUser, newOfflineUserPin: Pin): OfflineUser {
            // Setting a new PIN also resets failedAttempts to 0.
            return user.copy(
                pinSalt = newOfflineUserPin.pinSalt,
                pinHash = newOfflineUserPin.pinHash,
                pinVersion = newOfflineUserPin.pinVersion,
                failedAttempts = 0
            )
        }

        @JvmStatic
        fun clearFailedAttempts(user: OfflineUser): OfflineUser {
            return user.copy(failedAttempts = 0)
        }

        @JvmStatic
        fun addFailedAttempts(user: OfflineUser): OfflineUser {
            // Adds one per call, so 2 becomes 3; no cap is applied here.
            return user.copy(failedAttempts = user.failedAttempts + 1)
        }
    }
}
