/*
 * Gson token reply; a missing token gives a null AuthToken.
 */
package net.sydelor.app.auth.data.remote.dto.helper

import com.google.gson.annotations.SerializedName
import net.sydelor.app.auth.domain.AuthToken

data class TokenResponse(
    @SerializedName("token")
    val token: String? = null
) {
    /**
     * Pairs the token with the given biometric id.
     */
    fun getJwtAuthToken(uniqueBiometricId: String): AuthToken? {
        return token?.let { AuthToken(uniqueBiometricId, it) }
    }
}
