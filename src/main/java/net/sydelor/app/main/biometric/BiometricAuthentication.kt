/*
 * Stores the app's biometric login payloads as one encrypted JSON array in shared preferences and
 * gates access to them behind strong-biometric checks and BiometricPrompt. Public entry points
 * first check capability, read the single stored ciphertext wrapper, build a cipher through
 * CryptographyManager under one key name, and then either show a prompt or work directly.
 * Decryption hands the caller a mutable list. Add and delete flows change that list and re-encrypt
 * the whole of it. Results come back through three single-method listener interfaces rather than
 * return values.
 */
package net.sydelor.app.main.biometric

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import java.util.Collections
import javax.crypto.Cipher
import net.sydelor.app.R
import net.sydelor.app.util.view.DialogBuilder
import net.sydelor.core.analytics.Logger
import net.sydelor.core.common.ObjectMapper
import net.sydelor.core.preferences.SettingsPrefUtils
import net.sydelor.core.preferences.SharedPrefsUtils

/**
 * Stateless apart from the lazy logger, so every call builds its own CryptographyManager and reads
 * preferences again; the stored ciphertext under CIPHERTEXT_WRAPPER is the only shared state
 * between calls.
 */
object BiometricAuthentication {

    /**
     * Key name handed to CryptographyManager for both encryption and decryption ciphers, so data
     * written by one call can be read by any later one.
     */
    private const val PREF_BIOMETRIC_SECRET_KEY: String = "biometric_key_alias"
    /**
     * Preferences key under which every enrolled payload lives together as one ciphertext wrapper,
     * not one entry per user.
     */
    private const val CIPHERTEXT_WRAPPER: String = "ciphertext_wrapper"

    private val logger: Logger by lazy {
        Logger.getLogger(BiometricAuthentication::class.java)
    }

    /**
     * Wraps the library callback so callers pass only two lambdas. Success forwards the raw
     * result; a final error shows a toast and then calls processFailed with the error text.
     */
    private fun createBiometricPrompt(
        activityContext: AppCompatActivity,
        processSuccess: (result: BiometricPrompt.AuthenticationResult) -> Unit,
        processFailed: (errorMessage: String?) -> Unit = {}
    ): BiometricPrompt {
        // Callbacks are delivered on the main thread, so the success and failure lambdas may touch
        // UI directly.
        val executor = ContextCompat.getMainExecutor(activityContext)

        val callback = object : BiometricPrompt.AuthenticationCallback() {

            override fun onAuthenticationError(errCode: Int, errString: CharSequence) {
                super.onAuthenticationError(errCode, errString)

                logger.debug("errCode is $errCode and errString is: $errString")
                showBiometricPromptError(activityContext, errCode, errString)
                // Runs for every terminal error, including the user tapping the negative button,
                // so callers treat cancelling as failure too.
                processFailed(errString.toString())
            }

            // A single unrecognised attempt leaves the prompt open, so processFailed waits for a
            // final error instead.
            override fun onAuthenticationFailed() {
                super.onAuthenticationFailed()

                logger.debug("User biometric rejected.")
            }

            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                super.onAuthenticationSucceeded(result)

                logger.debug("Authentication was successful")
                // The result is passed on as is; the encryption and decryption flows ignore it and
                // use the cipher they captured before the prompt opened.
                processSuccess(result)
            }
        }

        return BiometricPrompt(activityContext, executor, callback)
    }

    /**
     * A negative-button error is the user's own cancel, so no toast is shown; any other error code
     * shows its system text in a long toast.
     */
    internal fun showBiometricPromptError(
        context: Context,
        errCode: Int,
        errString: CharSequence,
    ) = when (errCode) {
        BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
            // do nothing
        }
        else -> {
            Toast.makeText(context, errString, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Confirmation is required after a passive biometric match. The library requires a negative
     * button text here because device credentials are not allowed as a fallback.
     */
    private fun createPromptInfo(title: String, negativeText: String): BiometricPrompt.PromptInfo = BiometricPrompt.PromptInfo.Builder()
        .setTitle(title)
        .setConfirmationRequired(true)
        .setNegativeButtonText(negativeText)
        .build()

    /**
     * Registration wording, shared by the verification and encryption prompts.
     */
    private fun createEncryptPromptInfo(activity: AppCompatActivity) = createPromptInfo(activity.getString(R.string.biometric_registration_confirmation_title), activity.getString(R.string.cancel))

    private fun createDecryptPromptInfo(activity: AppCompatActivity) = createPromptInfo(activity.getString(R.string.biometric_prompt_title), activity.getString(R.string.cancel))

    /**
     * Shows the registration prompt without a CryptoObject, so success only confirms the user and
     * nothing is encrypted or stored.
     */
    fun showBiometricPromptForVerification(
        activityContext: AppCompatActivity,
        onEncryption: OnEncryptionListener,
        onFailure: OnFailure,
    ) {
        // With the default showErrorDialog, a failed check also shows and logs an error dialog
        // before onFailure runs.
        if (!verifyStrongBiometricCapability(activityContext)) {
            onFailure.failed()

            return
        }

        if (verifyStrongBiometricCapability(activityContext)) {
            val biometricPrompt = createBiometricPrompt(
                activityContext = activityContext,
                processSuccess = {
                    onEncryption.success()
                },
                processFailed = { errorMessage: String? ->
                    log(BiometricEvent.BIOMETRIC_ENABLED_FAILED, activityContext, errorMessage)
                    onFailure.failed()
                },
            )

            val promptInfo = createEncryptPromptInfo(activityContext)

            biometricPrompt.authenticate(promptInfo)
        }
    }

    /**
     * Encrypts the given payloads only after the user passes the prompt. The written array
     * replaces whatever was stored, so callers must pass the full list they want kept.
     */
    fun showBiometricPromptForEncryption(
        activityContext: AppCompatActivity,
        sharedPrefsUtils: SharedPrefsUtils,
        payloads: List<BiometricLoginPayload>,
        onEncryption: OnEncryptionListener,
        onFailure: OnFailure,
    ) {
        if (!verifyStrongBiometricCapability(activityContext)) {
            onFailure.failed()

            return
        }

        val cryptographyManager = CryptographyManager()

        if (verifyStrongBiometricCapability(activityContext)) {
            // The cipher is set up before the prompt so it can be bound to the authentication
            // through the CryptoObject below.
            val cipher = cryptographyManager.getInitializedCipherForEncryption(PREF_BIOMETRIC_SECRET_KEY)

            val biometricPrompt = createBiometricPrompt(
                activityContext = activityContext,
                processSuccess = {
                    encryptAndSaveToKeystore(sharedPrefsUtils, payloads, cryptographyManager, cipher, onEncryption, onFailure)
                },
                processFailed = { errorMessage: String? ->
                    log(BiometricEvent.BIOMETRIC_ENABLED_FAILED, activityContext, errorMessage)
                    onFailure.failed()
                },
            )

            val promptInfo = createEncryptPromptInfo(activityContext)

            val cryptoObject = BiometricPrompt.CryptoObject(cipher)

            biometricPrompt.authenticate(promptInfo, cryptoObject)
        }
    }

    /**
     * Asks for a biometric before decrypting the stored list. If nothing is stored, onFailure runs
     * without any prompt being shown.
     */
    fun showBiometricPromptForDecryption(
        activityContext: AppCompatActivity,
        sharedPrefsUtils: SharedPrefsUtils,
        onDecryptionListener: OnDecryptionListener,
        onFailure: OnFailure = OnFailure {},
    ) {
        if (!verifyStrongBiometricCapability(activityContext)) {
            onFailure.failed()

            return
        }

        val cryptographyManager = CryptographyManager()

        val ciphertextWrapper = cryptographyManager.getCiphertextWrapperFromSharedPrefs(
            sharedPrefsUtils,
            CIPHERTEXT_WRAPPER,
        )

        ciphertextWrapper?.let {
            // The IV saved with the ciphertext must seed the decryption cipher; a cipher built
            // without it could not decrypt the data.
            val cipher = cryptographyManager.getInitializedCipherForDecryption(PREF_BIOMETRIC_SECRET_KEY, ciphertextWrapper.initializationVector)

            val biometricPrompt = createBiometricPrompt(
                activityContext = activityContext,
                processSuccess = {
                    decryptFromKeystore(
                        sharedPrefsUtils = sharedPrefsUtils,
                        context = activityContext,
                        cipher = cipher,
                        onDecryptionListener = onDecryptionListener,
                        onFailure = onFailure,
                    )
                },
                processFailed = { _: String? ->
                    onFailure.failed()
                },
            )

            val promptInfo = createDecryptPromptInfo(activityContext)

            val cryptoObject = BiometricPrompt.CryptoObject(cipher)

            biometricPrompt.authenticate(promptInfo, cryptoObject)
        } ?: run {
            onFailure.failed()
        }
    }

    /**
     * Clears every credential by overwriting the stored array with an empty one. The users'
     * biometric status is cleared only after that write succeeds; if no cipher is obtained, the
     * default no-op onFailure means nothing is cleared.
     */
    fun deleteAllBiometricCredentials(settingsPrefUtils: SettingsPrefUtils) {
        encryptCredential(
            sharedPrefsUtils = settingsPrefUtils,
            payloads = emptyList(),
            onEncryption = {
                settingsPrefUtils.clearAllUsersBiometricStatus()
                logger.debug("removeAllBiometricCredentials: all removed")
            },
        )
    }

    /**
     * Removes every payload whose login name and provider code both match, ignoring case, then
     * stores what is left. onCredentialRemoved receives true when the list ends up empty.
     */
    fun deleteBiometricCredential(
        activityContext: AppCompatActivity,
        settingsPrefUtils: SettingsPrefUtils,
        loginName: String,
        providerCode: String,
        onCredentialRemoved: (isAllRemoved: Boolean) -> Unit,
        onFailure: OnFailure,
    ) {
        val decryptionListener = OnDecryptionListener {
            // Example: stored ("Ann","x") and ("bob","y"); deleting ("ann","X") leaves only
            // ("bob","y"), so the callback gets false.
            val remainingPayloads = it.filterNot { payload ->
                payload.loginName.equals(loginName, true) && payload.providerCode.equals(providerCode, true)
            }

            encryptCredential(
                sharedPrefsUtils = settingsPrefUtils,
                payloads = remainingPayloads,
                onEncryption = {
                    logger.debug("deleteBiometricCredential: deleted")

                    if (remainingPayloads.isEmpty()) {
                        // With no credentials left, the per-user biometric flags are reset so no
                        // user still appears enrolled.
                        settingsPrefUtils.clearAllUsersBiometricStatus()
                    }

                    onCredentialRemoved(remainingPayloads.isEmpty())
                },
            )
        }

        // Decrypts without a prompt or capability dialog. A decryption failure reaches onFailure
        // and leaves the stored list untouched.
        decryptCredential(
            activityContext = activityContext,
            sharedPrefsUtils = settingsPrefUtils,
            onDecryptionListener = decryptionListener,
            onFailure = onFailure,
            showErrorDialog = false,
        )
    }

    fun enrollCredentialToKeystore(
        activityContext: AppCompatActivity,
        sharedPrefsUtils: SharedPrefsUtils,
        payload: BiometricLoginPayload,
        onEncryption: OnEncryptionListener,
        onFailure: OnFailure = OnFailure {},
    ) {
        // The stored list is decrypted without a prompt and re-encrypted with this payload added.
        // If nothing is stored yet, a one-element list is written. If decryption fails while a
        // list is stored, onFailure runs and the stored list is kept.
        decryptCredential(
            activityContext = activityContext,
            sharedPrefsUtils = sharedPrefsUtils,
            onDecryptionListener = {
                if (it.contains(payload)) {
                    // Removing an equal entry before adding means the list holds one copy of this
                    // payload, placed at the end.
                    it.remove(payload)
                }
                it.add(payload)
                encryptCredential(sharedPrefsUtils, it, onEncryption, onFailure)
            },
            onFailure = {
                if (CryptographyManager().getCiphertextWrapperFromSharedPrefs(sharedPrefsUtils, CIPHERTEXT_WRAPPER) != null) {
                    onFailure.failed()
                } else {
                    // Immutable one-element list; it is only serialized, so it is never modified.
                    val payloads = Collections.singletonList(payload)
                    encryptCredential(sharedPrefsUtils, payloads, onEncryption, onFailure)
                }
            },
            showErrorDialog = false,
        )
    }

    /**
     * Encrypts and stores with a fresh cipher and no prompt; it reports failure only when no
     * cipher is obtained.
     */
    private fun encryptCredential(
        sharedPrefsUtils: SharedPrefsUtils,
        payloads: List<BiometricLoginPayload>,
        onEncryption: OnEncryptionListener,
        onFailure: OnFailure = OnFailure {},
    ) {
        val cryptographyManager = CryptographyManager()
        val cipher = cryptographyManager.getInitializedCipherForEncryption(PREF_BIOMETRIC_SECRET_KEY)

        encryptAndSaveToKeystore(sharedPrefsUtils, payloads, cryptographyManager, cipher, onEncryption, onFailure)
    }

    /**
     * Decrypts the stored list with no prompt. Capability is checked here and again inside
     * decryptFromKeystore, each time with the same showErrorDialog value.
     */
    fun decryptCredential(
        activityContext: AppCompatActivity,
        sharedPrefsUtils: SharedPrefsUtils,
        onDecryptionListener: OnDecryptionListener,
        onFailure: OnFailure,
        showErrorDialog: Boolean = true,
    ) {
        if (!verifyStrongBiometricCapability(activityContext, showErrorDialog)) {
            onFailure.failed()

            return
        }

        val cryptographyManager = CryptographyManager()

        val ciphertextWrapper = cryptographyManager.getCiphertextWrapperFromSharedPrefs(sharedPrefsUtils, CIPHERTEXT_WRAPPER)

        // A missing wrapper sends the caller to onFailure, which enrollCredentialToKeystore relies
        // on to detect first-time setup.
        ciphertextWrapper?.let {
            val cipher = cryptographyManager.getInitializedCipherForDecryption(PREF_BIOMETRIC_SECRET_KEY, ciphertextWrapper.initializationVector)

            decryptFromKeystore(
                sharedPrefsUtils = sharedPrefsUtils,
                context = activityContext,
                cipher = cipher,
                onDecryptionListener = onDecryptionListener,
                onFailure = onFailure,
                showErrorDialog = showErrorDialog,
            )
        } ?: run {
            onFailure.failed()
        }
    }

    /**
     * Serializes the list to JSON with ObjectMapper, encrypts it, and writes the wrapper,
     * replacing any earlier one. A null cipher skips the write and calls onFailure instead.
     */
    private fun encryptAndSaveToKeystore(
        sharedPrefsUtils: SharedPrefsUtils,
        payloads: List<BiometricLoginPayload>,
        cryptographyManager: CryptographyManager,
        cipher: Cipher?,
        onEncryption: OnEncryptionListener,
        onFailure: OnFailure,
    ) {
        cipher?.also {
            cryptographyManager.persistCiphertextWrapperToSharedPrefs(
                cryptographyManager.encryptData(ObjectMapper().writeValueAsString(payloads), it),
                sharedPrefsUtils,
                CIPHERTEXT_WRAPPER,
            )

            // Called only after the write call has returned, so listeners may read the new data
            // straight away.
            onEncryption.success()
        } ?: run {
            onFailure.failed()
        }
    }

    /**
     * Reads the wrapper from preferences again instead of taking it from the caller, then decrypts
     * it with the given cipher and parses the JSON back into payloads.
     */
    private fun decryptFromKeystore(
        sharedPrefsUtils: SharedPrefsUtils,
        context: AppCompatActivity,
        cipher: Cipher?,
        onDecryptionListener: OnDecryptionListener,
        onFailure: OnFailure,
        showErrorDialog: Boolean = true,
    ) {
        if (!verifyStrongBiometricCapability(context, showErrorDialog)) {
            onFailure.failed()

            return
        }

        val cryptographyManager = CryptographyManager()

        val ciphertextWrapper = cryptographyManager.getCiphertextWrapperFromSharedPrefs(sharedPrefsUtils, CIPHERTEXT_WRAPPER)

        ciphertextWrapper?.let {
            cipher?.also {
                // The JSON is read as an array type and then copied into a mutable list, so
                // listeners can add or remove entries and pass the list back to encryption.
                val payloads: Array<BiometricLoginPayload> = cryptographyManager.decryptData(ciphertextWrapper.ciphertext, it)
                    .let { decrypted ->
                        ObjectMapper().readValue(decrypted, Array<BiometricLoginPayload>::class.java)
                    }

                onDecryptionListener.onDecryption(payloads.toMutableList())
            } ?: run {
                onFailure.failed()
            }
        } ?: run {
            onFailure.failed()
        }
    }

    @JvmOverloads
    fun verifyStrongBiometricCapability(
        context: Context,
        showErrorDialog: Boolean = true,
        onDialogClosed: (Int) -> Unit = {},
    ): Boolean {
        val biometricManager = BiometricManager.from(context)

        val capabilityCode = biometricManager.canAuthenticate(BIOMETRIC_STRONG)

        if (capabilityCode != BiometricManager.BIOMETRIC_SUCCESS) {
            if (showErrorDialog) {
                // Each known capability code maps to its own message; any unlisted code falls back
                // to the unknown-error text.
                val message = when (capabilityCode) {
                    BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> R.string.biometric_error_hw_unavailable
                    BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> R.string.biometric_error_none_enrolled
                    BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> R.string.biometric_error_no_hardware
                    BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED -> R.string.biometric_error_security_update_required
                    BiometricManager.BIOMETRIC_STATUS_UNKNOWN -> R.string.biometric_unknown_error
                    BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED -> R.string.biometric_error_unsupported

                    else -> R.string.biometric_unknown_error
                }

                // Logging happens only when a dialog is shown, so silent checks leave no event.
                log(BiometricEvent.BIOMETRIC_ENABLED_FAILED, context, context.getString(message))

                // OK passes the capability code to onDialogClosed, for example so a caller can
                // test it with isBiometricNotEnrolled. Cancel only dismisses the dialog. The
                // method still returns false immediately, without waiting for the dialog.
                DialogBuilder.buildYesNoDialogWithCustomLabels(
                    context,
                    context.getString(message),
                    context.getString(R.string.ok),
                    context.getString(R.string.cancel),
                    { dialog, _ ->
                        onDialogClosed(capabilityCode)
                    },
                    { dialog, _ ->
                        dialog.dismiss()
                    },
                ).show()
            }

            return false
        }

        return true
    }

    fun hasBiometricHardware(context: Context): Boolean {
        val biometricPromptCheck = BiometricManager.from(context).canAuthenticate(BIOMETRIC_STRONG)

        // Only NO_HARDWARE yields false; every other code, success or error, counts as having
        // hardware.
        return biometricPromptCheck != BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
    }

    /**
     * Only NONE_ENROLLED yields false, so a device with no biometric hardware still returns true
     * here.
     */
    fun hasEnrolledBiometrics(context: Context): Boolean {
        val biometricPromptCheck = BiometricManager.from(context).canAuthenticate(BIOMETRIC_STRONG)

        return biometricPromptCheck != BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
    }

    /**
     * Takes a code already obtained, such as the one passed to onDialogClosed, instead of querying
     * the manager again.
     */
    fun isBiometricNotEnrolled(capabilityCode: Int): Boolean = capabilityCode == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED

    /**
     * True only on API 29 or newer when the device reports a face feature and no fingerprint
     * feature; a device with both features returns false.
     */
    fun shouldShowFaceAuthenticationFeature(context: Context) =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !hasFingerPrint(context) &&
            context.packageManager.hasSystemFeature(PackageManager.FEATURE_FACE)

    private fun hasFingerPrint(context: Context): Boolean {
        if (context.packageManager.hasSystemFeature(
                PackageManager.FEATURE_FINGERPRINT,
            )
        ) {
            return true
        }
        return false
    }

    /**
     * A fun interface, so callers can pass a lambda, as deleteAllBiometricCredentials does.
     */
    fun interface OnEncryptionListener {

        fun success()
    }

    /**
     * Receives a mutable list that callers may change and pass back to encryption.
     */
    fun interface OnDecryptionListener {

        fun onDecryption(payloads: MutableList<BiometricLoginPayload>)
    }

    /**
     * Takes no arguments, so callers cannot tell a missing capability from missing data or a
     * cipher failure.
     */
    fun interface OnFailure {

        fun failed()
    }
}
