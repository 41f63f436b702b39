/*
 * Keeps RSA key pairs in the Android KeyStore, each under a caller-chosen alias, and uses them to
 * encrypt bytes to Base64 text and to decrypt that text back to bytes. Every public method reopens
 * the keystore and looks the alias up again through getPrivateKeyEntry, so the keystore itself is
 * the only state shared between calls. encrypt and decrypt first create the key pair when the
 * alias is absent. getCipher gives both of them the RSA/NONE/PKCS1Padding transformation, which
 * matches the padding the pair is generated with.
 */
package net.sydelor.app.util.encryption;

import android.content.Context;
import android.os.Build;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import androidx.annotation.RequiresApi;

import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.UnrecoverableEntryException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.spec.RSAKeyGenParameterSpec;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.security.auth.x500.X500Principal;

import net.sydelor.core.analytics.Logger;

/**
 * A helper class to perform asymmetric encryption using RSA algorithm
 */

public class EncryptionHelper {

    private static final Logger log = Logger.getLogger(EncryptionHelper.class);

    /**
     * PADDING_TYPE is used both in the key generation spec and in the cipher transformation, so
     * the two stay in step.
     */
    public interface SecurityConstants {
        String KEYSTORE_PROVIDER_ANDROID_KEYSTORE = "AndroidKeyStore";

        String TYPE_RSA = "RSA";
        String PADDING_TYPE = "PKCS1Padding";
        String BLOCKING_MODE = "NONE";
    }

    /**
     * A pair is generated only when the alias is absent, so an existing key is never replaced;
     * generation always goes through createKeysM.
     */
    public static void createKeys(Context context, String key) {
        if (!isSigningKey(key)) {
            createKeysM(key);
        }
    }

    /**
     * Reports whether the alias exists in the keystore, whatever the entry type; any failure while
     * opening or querying the keystore is logged and reported as false.
     */
    public static boolean isSigningKey(String key) {
        boolean isSigningKey = false;
        try {
            KeyStore keyStore = KeyStore.getInstance(EncryptionHelper.SecurityConstants.KEYSTORE_PROVIDER_ANDROID_KEYSTORE);
            keyStore.load(null);
            isSigningKey = keyStore.containsAlias(key);
        } catch (Exception e) {
            log.debug(e.getMessage(), e);
        }
        return isSigningKey;
    }

    /**
     * Returns the encoded certificate stored with the alias's key pair. It returns null when the
     * alias holds no private-key entry or the entry has no certificate, and an encoding failure is
     * rethrown unchecked.
     */
    public static byte[] getSigningKey(String key) {
        try {
            KeyStore.PrivateKeyEntry privateKeyEntry = getPrivateKeyEntry(key);
            if (privateKeyEntry == null) {
                log.debug("key not found");
                return null;
            }

            Certificate certificate = privateKeyEntry.getCertificate();
            if (certificate == null) {
                log.debug("certificate not found");
                return null;
            }

            return certificate.getEncoded();
        } catch (CertificateException e) {
            throw new RuntimeException(e);
        }
    }

    public static String encrypt(Context context, String key, String text) {
        return encrypt(context, key, text.getBytes());
    }

    /**
     * @param key  KeyStore's identifier
     * @param data data to be encrypted
     * @return Base64 encoded string
     */
    public static String encrypt(Context context, String key, byte[] data) {
        // Creating the pair here lets a caller encrypt under a new alias without any setup step.
        if (!isSigningKey(key)) {
            createKeys(context, key);
        }
        try {
            KeyStore.PrivateKeyEntry privateKeyEntry = getPrivateKeyEntry(key);
            if (privateKeyEntry == null) {
                log.debug("key not found");
                return null;
            }
            // Encryption needs only the public key, which is read from the certificate stored next
            // to the private key.
            PublicKey publicKey = privateKeyEntry.getCertificate().getPublicKey();
            Cipher cipher = getCipher();
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // With a key made by createKeysM the modulus is 1024 bits, so each call yields one
            // 128-byte block, which Base64 turns into 172 characters with no line breaks. PKCS#1
            // v1.5 padding takes 11 of those bytes, so data longer than 117 bytes makes doFinal
            // fail.
            return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | InvalidKeyException | BadPaddingException | NoSuchPaddingException | IllegalBlockSizeException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * @param key       KeyStore's identifier
     * @param encrypted Base64 encoded encrypted string
     * @return decrypted raw data
     */
    public static byte[] decrypt(Context context, String key, String encrypted) {
        if (!isSigningKey(key)) {
            createKeys(context, key);
        }
        byte[] decryptedBytes = null;
        try {
            KeyStore.PrivateKeyEntry privateKeyEntry = getPrivateKeyEntry(key);
            if (privateKeyEntry == null) {
                log.debug("key not found");
                return null;
            }
            PrivateKey privateKey = privateKeyEntry.getPrivateKey();

            Cipher cipher = getCipher();
            cipher.init(Cipher.DECRYPT_MODE, privateKey);

            byte[] encryptedBytes = Base64.decode(encrypted, Base64.NO_WRAP);
            decryptedBytes = cipher.doFinal(encryptedBytes);
        } catch (Exception e) {
            log.debug(e.getMessage(), e);
        }
        return decryptedBytes;
    }

    /**
     * Creates an RSA key in Android KeyStore, under the given alias with parameters specified in
     * the {@code KeyPairGeneratorSpec}
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private static void createKeysJBMR2(Context context, String key) {

        // The certificate is valid from now until 100 years from now.
        Calendar start = new GregorianCalendar();
        Calendar end = new GregorianCalendar();
        end.add(Calendar.YEAR, 100);

        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                .setAlias(key) // Alias for retrieval from Android Keystore
                .setSubject(new X500Principal("CN=" + key)) // Subject used for the self-signed certificate of the generated pair
                .setSerialNumber(BigInteger.valueOf(Math.abs(key.hashCode()))) // Serial number used for the self-signed certificate of the generated pair
                .setStartDate(start.getTime())
                .setEndDate(end.getTime())
                .build();
        try {
            // Because the AndroidKeyStore provider is requested, generateKeyPair stores the new
            // pair under the alias, so its return value is not needed.
            KeyPairGenerator kpg = KeyPairGenerator.getInstance(
                    EncryptionHelper.SecurityConstants.TYPE_RSA, SecurityConstants.KEYSTORE_PROVIDER_ANDROID_KEYSTORE);

            kpg.initialize(spec);
            kpg.generateKeyPair();
            log.debug("RSA key is created");
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
            throw new RuntimeException(e);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private static void createKeysM(String key) {


        KeyPairGenerator kpg;
        try {
            kpg = KeyPairGenerator.getInstance(EncryptionHelper.SecurityConstants.TYPE_RSA, SecurityConstants.KEYSTORE_PROVIDER_ANDROID_KEYSTORE);

            // The pair may only encrypt and decrypt, with a 1024-bit modulus and public exponent
            // 65537 (F4). PKCS1Padding has to be listed here because the keystore refuses cipher
            // use with a padding the key was not generated for.
            KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(key, KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(1024, RSAKeyGenParameterSpec.F4))
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(EncryptionHelper.SecurityConstants.PADDING_TYPE)
                    .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA384, KeyProperties.DIGEST_SHA512)
                    .setUserAuthenticationRequired(false)
                    .build();

            // initialize must come before generateKeyPair.
            kpg.initialize(spec);
            kpg.generateKeyPair();
            log.debug("RSA key is created");
        } catch (NoSuchProviderException | NoSuchAlgorithmException | InvalidAlgorithmParameterException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the alias's entry only when it is a private-key entry. A missing alias or any other
     * entry type gives null, while keystore errors are rethrown unchecked.
     */
    private static KeyStore.PrivateKeyEntry getPrivateKeyEntry(String key) {
        try {
            KeyStore keyStore = KeyStore.getInstance(SecurityConstants.KEYSTORE_PROVIDER_ANDROID_KEYSTORE);
            keyStore.load(null);

            // No protection parameter is passed, since AndroidKeyStore entries carry no password.
            KeyStore.Entry keyEntry = keyStore.getEntry(key, null);
            if (keyEntry == null) {
                log.debug("No key found under alias: " + key);
                return null;
            }

            if (!(keyEntry instanceof KeyStore.PrivateKeyEntry)) {
                log.debug("Not an instance of a PrivateKeyEntry");
                return null;
            }
            return (KeyStore.PrivateKeyEntry) keyEntry;
        } catch (KeyStoreException | UnrecoverableEntryException | IOException | NoSuchAlgorithmException | CertificateException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds the string RSA/NONE/PKCS1Padding and returns a new Cipher on each call, so no cipher
     * state is shared between calls.
     */
    private static Cipher getCipher() throws NoSuchPaddingException, NoSuchAlgorithmException {
        return Cipher.getInstance(
                String.format("%s/%s/%s",
                        SecurityConstants.TYPE_RSA,
                        SecurityConstants.BLOCKING_MODE,
                        SecurityConstants.PADDING_TYPE));
    }
}
