/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding, keyed by a SHA-256 hash
 * of a passphrase. encrypt draws a fresh random IV, prepends it to the ciphertext and
 * Base64-encodes the whole; decrypt reverses that layout, so both sides need the same passphrase
 * and this IV-first format. Both methods catch every exception, log it and return null instead of
 * throwing.
 */
package net.sydelor.core.common.utils.crypto

import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

import net.sydelor.core.analytics.Logger

object CryptoHelper {
    private const val ALGORITHM = "AES"
    private const val TRANSFORMATION = "$ALGORITHM/CBC/PKCS5Padding"
    private const val IV_SIZE = 16
    private val logger = Logger.getLogger(CryptoHelper::class.java)
    fun encrypt(plainText: String, key: String): String? {
        return try {
            val iv = ByteArray(IV_SIZE)
            val random = SecureRandom()
            random.nextBytes(iv)
            val ivParameterSpec = IvParameterSpec(iv)

            val secretKey = generateKey(key)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec)
            val encryptedBytes = cipher.doFinal(plainText.toByteArray())
            // The output is the 16 IV bytes followed by the ciphertext; decrypt slices at IV_SIZE
            // to recover both parts.
            val combinedBytes = iv + encryptedBytes
            Base64.getEncoder().encodeToString(combinedBytes)
        } catch (e: Exception) {
            logger.error("Error during encryption", e)
            null
        }
    }

    fun decrypt(encryptedText: String, key: String): String? {
        return try {
            val decodedBytes = Base64.getDecoder().decode(encryptedText)

            // Input shorter than an IV cannot contain one, so it yields null.
            if (decodedBytes.size < IV_SIZE) return null

            val ivBytes = decodedBytes.copyOfRange(0, IV_SIZE)
            val ivParameterSpec = IvParameterSpec(ivBytes)

            val cipherBytes = decodedBytes.copyOfRange(IV_SIZE, decodedBytes.size)

            val secretKey = generateKey(key)
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec)
            val decryptedBytes = cipher.doFinal(cipherBytes)
            String(decryptedBytes)
        } catch (e: Exception) {
            logger.error("Error during decrypt", e)
            null
        }
    }

    private fun generateKey(key: String): SecretKeySpec {
        // The hash is 32 bytes for any passphrase length, which selects AES-256.
        val digest = MessageDigest.getInstance("SHA-256")
        val keyBytes = digest.digest(key.toByteArray())
        return SecretKeySpec(keyBytes, ALGORITHM)
    }
}
