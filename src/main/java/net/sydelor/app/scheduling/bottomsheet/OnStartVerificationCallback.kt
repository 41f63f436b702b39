/*
 * Receives the sheet's dialog, the chosen method and an optional verifier value when verification
 * starts.
 */
package net.sydelor.app.scheduling.bottomsheet

import android.app.Dialog

interface OnStartVerificationCallback {
    fun onStartVerification(
        dialog: Dialog,
        verificationMethod: VerificationMethod,
        verifiedByValue: String?
    )
}
