/*
 * Holds one offline user's login, provider code, PIN salt, PIN hash, PIN version and
 * failed-attempt count.
 */
package net.sydelor.core.db.room.model

data class OfflineUser(
    var offlineUserId: String,
    var loginName: String? = null,
    var providerCode: String? = null,
    var pinSalt: String? = null,
    var pinHash: String? = null,
    var pinVersion: Int = 0,
    var failedAttempts: Int = 0
)
