package net.sydelor.core.db.utils.encryption;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import net.sydelor.core.db.model.OfflineUser;
import net.sydelor.core.db.model.Pin;

/**
 * Hashing for offline PINs. Version 1 stores a 16-byte random salt and a 16-byte PBKDF2 output,
 * both as lowercase hex of 32 characters.
 */
public class PinEncryptionUtils {
    private static final int VERSION_ONE = 1;

    private static final int HASH_ITERATIONS = 10000;
    /**
     * 128 bits gives a 16-byte hash.
     */
    private static final int PIN_HASH_BITS = 16 * 8;
    private static final int SALT_LENGTH = 16;

    private static final String HASH_ALG = "PBKDF2WithHmacSHA1";

    /**
     * Checks if an entered pin matches the hashed pin.
     * Uses PBKDF2 with HMAC-SHA1 hashing, according to the pin version.
     * <p>
     * Note: This method is a generic one which checks input pin to the stored pin.
     * If the structure of pin changed then this needs to be updated.
     *
     * @param inputPin ,   The pin provided to check
     * @param storedPin,   of type Pin, is the pin that corresponds to a recipient.
     * @return true if there is a match, false otherwise.
     * @throws IllegalArgumentException, if unsupported pin version is used for decryption.
     */
    public static boolean verifyPin(String inputPin, Pin storedPin) {
        byte[] savedPinHash = fromHex(storedPin.getPinHash());

        // A new version needs its own case here. Version-1 records must keep hashing with the
        // constants above, or existing PINs stop matching.
        switch (storedPin.getPinVersion()) {
            case VERSION_ONE:
                return slowEquals(hashPin(fromHex(storedPin.getPinSalt()), inputPin), savedPinHash);

            default:
                throw new IllegalArgumentException("Only version 1 of encrypted pins is supported");
        }


    }

    /**
     * Hashes the app pin with a random salt.
     * Uses PBKDF2 with HMAC-SHA1 hashing.
     *
     * @param pin  to be hashed, non null value
     *
     */
    public static Pin encryptPin(String pin) {
        byte[] salt = generateSalt();
        byte[] hash = hashPin(salt, pin);


        // The returned Pin is an OfflineUser holding only version, salt and hash.
        Pin encryptedPin = new OfflineUser();
        encryptedPin.setPinVersion(VERSION_ONE);
        encryptedPin.setPinSalt(toHex(salt));
        encryptedPin.setPinHash(toHex(hash));
        return encryptedPin;
    }

    private static byte[] generateSalt() {
        byte[] salt = new byte[SALT_LENGTH];
        new SecureRandom().nextBytes(salt);
        return salt;
    }

    /**
     * Converts the given byte array as a HEX string
     */
    private static String toHex(byte[] array) {
        final StringBuilder sb = new StringBuilder(array.length * 2);//Allocate buffer by its actual size
        for (byte b : array) {
            // A negative byte prints as its unsigned value, e.g. (byte) -1 becomes "ff".
            sb.append(String.format("%02x", b));
        }
        return sb.toString();

    }

    /**
     * Converts hex string to byte array.
     *
     * @param hex a hex string.
     * @return byte array of hex string.
     */
    private static byte[] fromHex(String hex) {
        // Expects even-length hex; an odd length throws StringIndexOutOfBoundsException on the
        // last pair.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < hex.length(); i += 2) {
            // "ff" parses to 255 and the cast gives -1, the inverse of toHex.
            int value = Integer.parseInt(hex.substring(i, i + 2), 16);
            bytes[i / 2] = (byte) value;
        }
        return bytes;

    }

    private static byte[] hashPin(byte[] salt, String pin) {
        PBEKeySpec specs = new PBEKeySpec(pin.toCharArray(), salt, HASH_ITERATIONS, PIN_HASH_BITS);

        try {
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(HASH_ALG);
            return keyFactory.generateSecret(specs).getEncoded();
        } catch (InvalidKeySpecException | NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    // Compares two byte arrays in constant time to defend against timing attacks.
    private static boolean slowEquals(byte[] a, byte[] b) {
        // A length mismatch alone makes the result false. The loop always runs the full shorter
        // length, wherever the first difference is.
        int diff = a.length ^ b.length;
        for (int i = 0; i < a.length && i < b.length; i++) {
            diff |= a[i] ^ b[i];
        }
        return diff == 0;
    }
}
