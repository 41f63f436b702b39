/*
 * Callback that receives a device token and an installation ID together on success.
 */
package net.sydelor.app.common.firebase

interface OnDeviceTokenAndInstallationIdSuccessListener {
    fun onSuccess(token: String, installationId: String)
}
