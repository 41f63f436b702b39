/*
 * Keeps an RSA key pair in the Android keystore under an alias chosen by the caller. The public
 * key encrypts small byte arrays and the private key decrypts them, with ciphertext carried as
 * single-line Base64. isSigningKey checks whether the alias exists. createKeys, encrypt and
 * decrypt call it first and generate a 2048-bit pair when the alias is absent, so callers need no
 * setup step. Each call opens the keystore again through getPrivateKeyEntry and builds a new
 * Cipher, so no state is kept between calls. encrypt and getSigningKey throw RuntimeException on
 * errors, while decrypt and isSigningKey log the error and return null or false.
 */
package net.sydelor.core.db.utils.encryption;

import android.content.Context;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;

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

public class EncryptionHelper {
    private static final Logger log = Logger.getLogger(EncryptionHelper.class);

    /**
     * The provider name selects the Android keystore for lookups and key generation. getCipher
     * joins the other three values into one transformation string.
     */
    public interface SecurityConstants {
        String KEYSTORE_PROVIDER_ANDROID_KEYSTORE = "AndroidKeyStore";
        String TYPE_RSA = "RSA";
        String PADDING_TYPE = "PKCS1Padding";
        String BLOCKING_MODE = "NONE";
    }

    /**
     * Key generation uses only the alias, so the context is not used. The extra existence check
     * makes a direct call on an existing alias do nothing, instead of generating a new pair under
     * it.
     */
    public static void createKeys(Context context, String alias) {
        if (!isSigningKey(alias)) {
            createKeysM(alias);
        }
    }

    /**
     * Any keystore failure, such as a missing provider or a load error, is logged and reported as
     * false. Callers then try to create keys, and the error surfaces there.
     */
    public static boolean isSigningKey(String alias) {
        try {
            KeyStore ks = KeyStore.getInstance(SecurityConstants.KEYSTORE_PROVIDER_ANDROID_KEYSTORE);
            // AndroidKeyStore takes no input stream. load(null) must run before any query, or the
            // KeyStore throws KeyStoreException.
            ks.load(null);
            return ks.containsAlias(alias);
        } catch (Exception e) {
            log.debug(e.getMessage(), e);
        }
        return false;
    }

    /**
     * Returns the encoded certificate stored with the pair, not private key material. It returns
     * null when the alias has no private-key entry or that entry has no certificate.
     */
    public static byte[] getSigningKey(String alias) {
        try {
            KeyStore.PrivateKeyEntry privateKeyEntry = getPrivateKeyEntry(alias);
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

    /**
     * getBytes uses the platform default charset, which is UTF-8 on Android. Whoever decrypts gets
     * those bytes back and must decode them with the same charset.
     */
    public static String encrypt(Context context, String alias, String text) {
        return encrypt(context, alias, text.getBytes());
    }

    /**
     * Creates the pair on first use. Returns null only when the alias holds no private-key entry;
     * other failures become RuntimeException. Input must fit one block: 245 bytes for the 2048-bit
     * key with PKCS#1 padding.
     */
    public static String encrypt(Context context, String alias, byte[] bytes) {

        if (!isSigningKey(alias)) {
            EncryptionHelper.createKeys(context, alias);
        }
        try {
            KeyStore.PrivateKeyEntry privateKeyEntry = getPrivateKeyEntry(alias);
            if (privateKeyEntry == null) {
                log.debug("key not found");
                return null;
            }
            // The public key is read from the certificate stored alongside the private key, so
            // encrypting needs only this one entry.
            PublicKey publicKey = privateKeyEntry.getCertificate().getPublicKey();
            Cipher cipher = getCipher();
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // With the 2048-bit key from createKeysM, every ciphertext is 256 bytes whatever the
            // input length, so the result is 344 Base64 characters. NO_WRAP keeps it on one line
            // and has to match the flag decrypt decodes with.
            return Base64.encodeToString(cipher.doFinal(bytes), Base64.NO_WRAP);
        } catch (NoSuchAlgorithmException | InvalidKeyException
                | BadPaddingException | NoSuchPaddingException | IllegalBlockSizeException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * Every failure is logged and gives null instead of an exception. This covers bad Base64, a
     * padding error from ciphertext made under another pair, and keystore errors. If the alias was
     * missing, a fresh pair is created first, so older ciphertext cannot be decrypted and null
     * comes back.
     */
    public static byte[] decrypt(Context context, String alias, String text) {

        if (!isSigningKey(alias)) {
            EncryptionHelper.createKeys(context, alias);
        }
        try {
            KeyStore.PrivateKeyEntry privateKeyEntry = getPrivateKeyEntry(alias);
            if (privateKeyEntry == null) {
                log.debug("key not found");
                return null;
            }
            PrivateKey privateKey = privateKeyEntry.getPrivateKey();
            Cipher cipher = getCipher();
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            return cipher.doFinal(Base64.decode(text, Base64.NO_WRAP));
        } catch (Exception e) {
            log.debug(e.getMessage(), e);
        }
        return null;
    }

    private static void createKeysJBMR2(Context context, String alias) {
        Calendar start = new GregorianCalendar();
        Calendar end = new GregorianCalendar();
        end.add(Calendar.YEAR, 100);
        KeyPairGeneratorSpec spec = new KeyPairGeneratorSpec.Builder(context)
                .setAlias(alias)
                .setSubject(new X500Principal("CN=" + alias))
                .setSerialNumber(BigInteger.valueOf(Math.abs(alias.hashCode())))
                .setStartDate(start.getTime())
                .setEndDate(end.getTime())
                .build();

        try {
            KeyPairGenerator kpg = KeyPairGenerator.getInstance(SecurityConstants.TYPE_RSA, SecurityConstants.KEYSTORE_PROVIDER_ANDROID_KEYSTORE);
            kpg.initialize(spec);
            kpg.generateKeyPair();
            log.debug("RSA key is created");
        } catch (NoSuchAlgorithmException | NoSuchProviderException | InvalidAlgorithmParameterException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 2048-bit modulus with exponent 65537. The key allows only encrypt and decrypt with PKCS#1
     * padding, so getCipher must ask for that padding or init fails. No user authentication is
     * needed to use it.
     */
    private static void createKeysM(String alias) {
        try {
            KeyPairGenerator kpg = KeyPairGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_RSA, SecurityConstants.KEYSTORE_PROVIDER_ANDROID_KEYSTORE);

            kpg.initialize(new KeyGenParameterSpec.Builder(alias,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(2048, RSAKeyGenParameterSpec.F4))
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
                    .setDigests(KeyProperties.DIGEST_SHA256,
                            KeyProperties.DIGEST_SHA384, KeyProperties.DIGEST_SHA512)
                    .setUserAuthenticationRequired(false)
                    .build());

            kpg.generateKeyPair();
            log.debug("RSA key is created");
        } catch (NoSuchProviderException | NoSuchAlgorithmException | InvalidAlgorithmParameterException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * getEntry gets a null protection parameter. A missing alias and an entry of another type,
     * such as a secret key, both return null with different log messages. Keystore errors are
     * rethrown unchecked.
     */
    private static KeyStore.PrivateKeyEntry getPrivateKeyEntry(String alias) {
        try {
            KeyStore ks = KeyStore.getInstance(SecurityConstants.KEYSTORE_PROVIDER_ANDROID_KEYSTORE);
            ks.load(null);
            KeyStore.Entry entry = ks.getEntry(alias, null);
            if (entry == null) {
                log.debug("No key found under alias: " + alias);
                return null;
            }

            if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
                log.debug("Not an instance of a PrivateKeyEntry");
                return null;
            }
            return (KeyStore.PrivateKeyEntry) entry;
        } catch (KeyStoreException | UnrecoverableEntryException
                | IOException | NoSuchAlgorithmException | CertificateException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Resolves to "RSA/NONE/PKCS1Padding". A new Cipher on each call means concurrent callers
     * never share one, since Cipher objects are not thread-safe.
     */
    private static Cipher getCipher() throws NoSuchPaddingException, NoSuchAlgorithmException {
        return Cipher.getInstance(String.format("%s/%s/%s",
                SecurityConstants.TYPE_RSA,
                SecurityConstants.BLOCKING_MODE,
                SecurityConstants.PADDING_TYPE));
    }

}
