package net.sydelor.standin

import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyPairGeneratorSpi
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.PublicKey
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.security.spec.RSAKeyGenParameterSpec
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.KeyGenerator
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey

/**
 * Stand-in for Android's "AndroidKeyStore" provider, which the JVM under Robolectric lacks: an
 * in-memory key store and an RSA key-pair generator that accepts the app's KeyGenParameterSpec.
 * AES keys (KeyGenerator) are kept too. Keys are real RSA keys, so the app's encrypt/decrypt path runs as on a device. Install once
 * before the app touches the key store.
 */
object AndroidKeyStoreStandIn {
    /**
     * Serves both as the provider name and as the key store type, so it must match the string the
     * app requests.
     */
    private const val NAME = "AndroidKeyStore"

    /**
     * RSA key pairs by alias, written by StandInRsaGenerator and read by StandInKeyStore.
     */
    internal val keys = ConcurrentHashMap<String, KeyPair>()

    /** AES keys (the biometric credential's key), by alias. */
    internal val secretKeys = ConcurrentHashMap<String, SecretKey>()

    fun install() {
        if (Security.getProvider(NAME) == null) {
            Security.addProvider(StandInProvider())
        }
    }

    /**
     * JCA creates these classes by reflection from the names given here, so each needs a public
     * no-argument constructor.
     */
    class StandInProvider : Provider(NAME, "1.0", "AndroidKeyStore stand-in for the JVM") {
        init {
            put("KeyStore.$NAME", StandInKeyStore::class.java.name)
            put("KeyPairGenerator.RSA", StandInRsaGenerator::class.java.name)
            put("KeyGenerator.AES", StandInAesGenerator::class.java.name)
        }
    }

    class StandInRsaGenerator : KeyPairGeneratorSpi() {
        private var alias: String? = null
        /**
         * Stays at 2048 unless a size is given.
         */
        private var keySize = 2048

        override fun initialize(keysize: Int, random: SecureRandom?) {
            keySize = keysize
        }

        override fun initialize(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // Any other spec type is ignored, which leaves alias null, so the generated pair is
            // not stored.
            if (params is KeyGenParameterSpec) {
                alias = params.keystoreAlias
                // A spec without a size keeps the current one. An RSAKeyGenParameterSpec, applied
                // next, overrides both.
                if (params.keySize > 0) keySize = params.keySize
                (params.algorithmParameterSpec as? RSAKeyGenParameterSpec)?.let { keySize = it.keysize }
            }
        }

        override fun generateKeyPair(): KeyPair {
            val generator = KeyPairGenerator.getInstance("RSA", "SunRsaSign")
            generator.initialize(keySize)
            val pair = generator.generateKeyPair()
            // A pair is stored only when an alias was set, and a second pair under the same alias
            // replaces the first.
            alias?.let { keys[it] = pair }
            return pair
        }
    }

    /** AES keys for the app's KeyGenParameterSpec, kept under its alias. */
    class StandInAesGenerator : KeyGeneratorSpi() {
        private var alias: String? = null
        private var keySize = 256

        /**
         * Keeps the 256-bit default and ignores the random source.
         */
        override fun engineInit(random: SecureRandom?) = Unit
        override fun engineInit(keysize: Int, random: SecureRandom?) {
            keySize = keysize
        }
        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            if (params is KeyGenParameterSpec) {
                alias = params.keystoreAlias
                if (params.keySize > 0) keySize = params.keySize
            }
        }
        override fun engineGenerateKey(): SecretKey {
            val generator = KeyGenerator.getInstance("AES", "SunJCE")
            generator.init(keySize)
            val key = generator.generateKey()
            // Stored like the RSA pairs: only with an alias, and a later key replaces an earlier
            // one.
            alias?.let { secretKeys[it] = key }
            return key
        }
    }

    /** A certificate that only carries the public key, as the app reads nothing else from it. */
    class StandInCertificate(private val key: PublicKey) : Certificate("X.509") {
        /**
         * Returns the public key's encoding, not a full X.509 structure.
         */
        override fun getEncoded(): ByteArray = key.encoded
        override fun verify(key: PublicKey?) = Unit
        override fun verify(key: PublicKey?, sigProvider: String?) = Unit
        override fun toString(): String = "StandInCertificate(${key.algorithm})"
        override fun getPublicKey(): PublicKey = key
    }

    class StandInKeyStore : KeyStoreSpi() {
        /**
         * Looks in the RSA map first, then the AES map; the password is ignored.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]?.private ?: secretKeys[alias]
        // Android key store entries need no password.
        override fun engineGetEntry(alias: String, protParam: KeyStore.ProtectionParameter?): KeyStore.Entry? =
            keys[alias]?.let { KeyStore.PrivateKeyEntry(it.private, arrayOf(StandInCertificate(it.public))) }
        /**
         * Only RSA aliases have a chain; an AES-only or unknown alias gives null.
         */
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? =
            keys[alias]?.let { arrayOf(StandInCertificate(it.public)) }
        override fun engineGetCertificate(alias: String): Certificate? = engineGetCertificateChain(alias)?.first()
        /**
         * Gives the time of the call, not the time the key was generated.
         */
        override fun engineGetCreationDate(alias: String): Date? = if (keys.containsKey(alias)) Date() else null
        /**
         * Keys are never imported; they enter the store only through the two generators.
         */
        override fun engineSetKeyEntry(alias: String, key: Key?, password: CharArray?, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetKeyEntry(alias: String, key: ByteArray?, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate?) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
            secretKeys.remove(alias)
        }
        /**
         * Lists RSA aliases, then AES aliases; an alias present in both maps appears twice, and
         * engineSize counts it twice as well.
         */
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys.toList() + secretKeys.keys)
        override fun engineContainsAlias(alias: String): Boolean = keys.containsKey(alias) || secretKeys.containsKey(alias)
        override fun engineSize(): Int = keys.size + secretKeys.size
        /**
         * Every known alias counts as a key entry, and none counts as a certificate entry.
         */
        override fun engineIsKeyEntry(alias: String): Boolean = engineContainsAlias(alias)
        override fun engineIsCertificateEntry(alias: String): Boolean = false
        override fun engineGetCertificateAlias(cert: Certificate?): String? = null
        /**
         * Store and load do nothing, so KeyStore.load(null) succeeds, and the entries live only in
         * the maps.
         */
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit
    }
}
