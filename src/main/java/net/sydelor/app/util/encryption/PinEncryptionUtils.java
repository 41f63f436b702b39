/*
 * Hashes a PIN with PBKDF2 using HMAC-SHA1, 10,000 iterations, a random 16-byte salt and a 128-bit
 * output. The version, salt and hash are stored as lowercase hex on a Pin object. verifyPin
 * rehashes a raw PIN with the stored salt and compares the result in constant time, and it accepts
 * only version 1.
 */
package net.sydelor.app.util.encryption;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import net.sydelor.app.common.interfaces.Pin;

public class PinEncryptionUtils {

    private static final String HASH_ALG = "PBKDF2WithHmacSHA1";

    private static final int HASH_ITERATIONS = 10_000;
    private static final int SALT_LENGTH = 16;
    private static final int PIN_HASH_BITS = 128;

    private static final int VERSION_ONE = 1;

    public static boolean verifyPin(String rawPin, Pin pass) {
        byte[] encryptedPass = fromHex(pass.getPinHash());
        if (pass.getPinVersion() == VERSION_ONE) {
            byte[] salt = fromHex(pass.getPinSalt());
            byte[] hash = hashPin(salt, rawPin);
            return slowEquals(hash, encryptedPass);
        } else {
            throw new IllegalArgumentException("Only version 1 of encrypted pins is supported");
        }
    }

    /**
     * Fills the given Pin in place and returns the same object; each call draws a new salt, so
     * hashing the same PIN twice gives different stored values.
     */
    public static Pin encryptPin(String rawPin, Pin pass) {
        byte[] salt = generateSalt();
        byte[] hash = hashPin(salt, rawPin);
        pass.setPinVersion(VERSION_ONE);
        pass.setPinSalt(toHex(salt));
        pass.setPinHash(toHex(hash));
        return pass;
    }

    private static byte[] generateSalt() {
        byte[] salt = new byte[SALT_LENGTH];
        SecureRandom random = new SecureRandom();
        random.nextBytes(salt);
        return salt;
    }

    private static String toHex(byte[] bytes) {
        StringBuilder hex = new StringBuilder(2 * bytes.length);
        for (byte b : bytes) {
            // Each byte prints as two hex digits of its unsigned value, so (byte) -1 gives "ff"
            // and a 16-byte hash gives 32 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /**
     * Expects an even-length string: "ff" parses to 255, which the cast stores as -1, reversing
     * toHex.
     */
    private static byte[] fromHex(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < hex.length(); i += 2) {
            bytes[i / 2] = (byte) Integer.parseInt(hex.substring(i, i + 2), 16);
        }
        return bytes;
    }

    private static byte[] hashPin(byte[] salt, String pass) {
        PBEKeySpec passSpec = new PBEKeySpec(pass.toCharArray(), salt, HASH_ITERATIONS, PIN_HASH_BITS);
        SecretKeyFactory factory;
        byte[] hash;
        try {
            factory = SecretKeyFactory.getInstance(HASH_ALG);
            hash = factory.generateSecret(passSpec)
                    .getEncoded();
        } catch (InvalidKeySpecException | NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }

        return hash;
    }

    // constant time algorithm to defend against timing attacks.
    private static boolean slowEquals(byte[] a, byte[] b) {
        // Unequal lengths make diff non-zero from the start, and the loop never exits early, so
        // the running time does not depend on where the bytes first differ.
        int diff = a.length ^ b.length;
        for (int i = 0; i < a.length && i < b.length; i++) {
            diff |= a[i] ^ b[i];
        }
        return diff == 0;
    }
}
