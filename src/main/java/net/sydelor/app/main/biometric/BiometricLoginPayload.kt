package net.sydelor.app.main.biometric

import java.io.Serializable

/**
 * One stored biometric credential: the account it signs in and the JWT the server issued for
 * biometric login. The list of these is kept encrypted in the keystore-backed wrapper.
 */
data class BiometricLoginPayload(
    val loginName: String,
    val providerCode: String,
    val token: String,
) : Serializable {
    /** Java callers read the token under the name of what it is. */
    fun getJwtToken(): String = token
}
