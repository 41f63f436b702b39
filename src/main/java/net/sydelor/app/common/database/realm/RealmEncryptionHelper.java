/*
 * Supplies the key that encrypts the Realm database. The key is generated once and kept in shared
 * preferences in encrypted form. getRealmEncryptionKey first makes sure EncryptionHelper has a
 * signing key under ALIAS. It then either decrypts the stored key or creates, stores and returns a
 * new one.
 */
package net.sydelor.app.common.database.realm;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.security.SecureRandom;

import net.sydelor.app.util.encryption.EncryptionHelper;

public class RealmEncryptionHelper {
    private static final String ALIAS = "net.sydelor.app";
    private static final String REALM_ENCRYPTION_KEY = "realm_encryption_key";

    public static byte[] getRealmEncryptionKey(Context context) {

        if (!EncryptionHelper.isSigningKey(ALIAS)) {
            EncryptionHelper.createKeys(context, ALIAS);
        }
        return getRealmKey(context);
    }

    // Realm Key Management
    private static byte[] getRealmKey(Context context) {
        String encryptedKey = getSharedPreference(context).getString(REALM_ENCRYPTION_KEY, null);

        // A null or empty preference means no key has been stored yet, so a fresh random one is
        // made.
        if (TextUtils.isEmpty(encryptedKey)) {
            return createRealmKey(context);
        } else {
            return EncryptionHelper.decrypt(context, ALIAS, encryptedKey);
        }
    }

    private static byte[] createRealmKey(Context context) {
        // Realm requires an encryption key of exactly 64 bytes.
        byte[] key = new byte[64];
        (new SecureRandom()).nextBytes(key);
        setRealmKey(context, key);
        return key;
    }

    private static void setRealmKey(Context context, byte[] key) {
        SharedPreferences.Editor editor = getSharedPreference(context).edit();
        editor.putString(REALM_ENCRYPTION_KEY, EncryptionHelper.encrypt(context, ALIAS, key));
        // apply saves in the background, so the key is returned without waiting for the write to
        // disk.
        editor.apply();
    }

    private static SharedPreferences getSharedPreference(Context context) {
        return context.getSharedPreferences("sydelor_development_preferences", Context.MODE_PRIVATE);
    }

}
