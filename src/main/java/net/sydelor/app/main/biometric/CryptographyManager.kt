package net.sydelor.app.main.biometric

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import net.sydelor.core.analytics.Logger
import net.sydelor.core.preferences.SharedPrefsUtils

/**
 * The encrypted text and the IV it needs for decryption.
 */
class CiphertextWrapper(val ciphertext: ByteArray, val initializationVector: ByteArray)

/**
 * AES/GCM with a key kept in the Android Keystore. The ciphers it returns go with the
 * BiometricPrompt's crypto object; the stored list is also read and rewritten without a prompt
 * (enrolment, removal, the dashboard's expiry check), so the key itself asks for no authentication.
 */
class CryptographyManager {

    private val logger: Logger by lazy { Logger.getLogger(CryptographyManager::class.java) }

    /**
     * A cipher for encrypting with the stored key (made on first use). A key that can no longer be
     * used (e.g. invalidated by a change of the device's biometrics) is deleted and made anew.
     */
    fun getInitializedCipherForEncryption(keyName: String): Cipher {
        val cipher = getCipher()
        try {
            cipher.init(Cipher.ENCRYPT_MODE, getOrCreateSecretKey(keyName))
        } catch (e: KeyPermanentlyInvalidatedException) {
            logger.warn("Biometric key {} invalidated, making a new one", keyName)
            deleteKey(keyName)
            cipher.init(Cipher.ENCRYPT_MODE, getOrCreateSecretKey(keyName))
        }
        return cipher
    }

    /**
     * A cipher for decrypting what was encrypted with [initializationVector] under the stored key.
     */
    fun getInitializedCipherForDecryption(keyName: String, initializationVector: ByteArray): Cipher =
        getCipher().apply {
            init(Cipher.DECRYPT_MODE, getOrCreateSecretKey(keyName), GCMParameterSpec(GCM_TAG_LENGTH, initializationVector))
        }

    fun encryptData(plaintext: String, cipher: Cipher): CiphertextWrapper {
        val ciphertext = cipher.doFinal(plaintext.toByteArray(StandardCharsets.UTF_8))
        return CiphertextWrapper(ciphertext, cipher.iv)
    }

    fun decryptData(ciphertext: ByteArray, cipher: Cipher): String =
        String(cipher.doFinal(ciphertext), StandardCharsets.UTF_8)

    fun persistCiphertextWrapperToSharedPrefs(
        ciphertextWrapper: CiphertextWrapper,
        sharedPrefsUtils: SharedPrefsUtils,
        prefKey: String,
    ) {
        val value = encode(ciphertextWrapper.initializationVector) + SEPARATOR + encode(ciphertextWrapper.ciphertext)
        sharedPrefsUtils.setString(prefKey, value)
    }

    fun getCiphertextWrapperFromSharedPrefs(sharedPrefsUtils: SharedPrefsUtils, prefKey: String): CiphertextWrapper? {
        val value = sharedPrefsUtils.getString(prefKey, null) ?: return null
        val parts = value.split(SEPARATOR)
        if (parts.size != 2 || parts[1].isEmpty()) {
            return null
        }
        return CiphertextWrapper(decode(parts[1]), decode(parts[0]))
    }

    private fun getCipher(): Cipher =
        Cipher.getInstance("${KeyProperties.KEY_ALGORITHM_AES}/${KeyProperties.BLOCK_MODE_GCM}/${KeyProperties.ENCRYPTION_PADDING_NONE}")

    private fun getOrCreateSecretKey(keyName: String): SecretKey {
        val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE)
        keyStore.load(null)
        (keyStore.getKey(keyName, null) as? SecretKey)?.let { return it }

        val spec = KeyGenParameterSpec.Builder(keyName, KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT)
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
            .setKeySize(KEY_SIZE)
            .build()

        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEYSTORE)
        keyGenerator.init(spec)
        return keyGenerator.generateKey()
    }

    private fun deleteKey(keyName: String) {
        try {
            KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }.deleteEntry(keyName)
        } catch (e: Exception) {
            logger.error("Deleting biometric key failed", e)
        }
    }

    private fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)

    private fun decode(text: String): ByteArray = Base64.decode(text, Base64.NO_WRAP)

    private companion object {
        const val ANDROID_KEYSTORE = "AndroidKeyStore"
        const val KEY_SIZE = 256
        const val GCM_TAG_LENGTH = 128
        const val SEPARATOR = ":"
    }
}
