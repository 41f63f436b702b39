/*
 * Supplies a 64-byte database key that stays the same across runs. The first call fills it from
 * SecureRandom, RSA-encrypts it under the keystore pair at ALIAS and saves the Base64 text in
 * private shared preferences. Later calls read that text back and decrypt it. getDBEncryptionKey
 * makes sure the pair exists before the key is read.
 */
package net.sydelor.core.db.room;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.security.SecureRandom;

import net.sydelor.core.db.utils.encryption.EncryptionHelper;

public class DBEncryptionHelper {
    private static final String ALIAS = "net.sydelor.app";
    private static final String DB_ENCRYPTION_KEY = "db_encryption_key";

    public static byte[] getDBEncryptionKey(Context context) {

        if (!EncryptionHelper.isSigningKey(ALIAS)) {
            EncryptionHelper.createKeys(context, ALIAS);
        }

        return getDBKey(context);
    }

    private static byte[] getDBKey(Context context) {
        byte[] key;

        SharedPreferences sharedPreferences = getSharedPreference(context);
        String encryptedKeyString = sharedPreferences.getString(DB_ENCRYPTION_KEY, null);

        // A missing or empty preference leads to a new random key, which is saved and replaces the
        // stored value.
        if (TextUtils.isEmpty(encryptedKeyString)) {
            key = createDBKey(context);
        } else {
            // If decryption fails, this is null, and getDBEncryptionKey passes that null on to its
            // caller.
            key = EncryptionHelper.decrypt(context, ALIAS, encryptedKeyString);
        }

        return key;
    }

    private static byte[] createDBKey(Context context) {
        // At 64 bytes the key fits in the 245-byte single-block limit of EncryptionHelper.encrypt.
        byte[] key = new byte[64];
        new SecureRandom().nextBytes(key);
        setDBKey(context, key);
        return key;
    }

    private static void setDBKey(Context context, byte[] key) {
        SharedPreferences.Editor editor = getSharedPreference(context).edit();
        editor.putString(DB_ENCRYPTION_KEY, EncryptionHelper.encrypt(context, ALIAS, key));
        editor.apply();
    }

    private static SharedPreferences getSharedPreference(Context context) {
        return context.getSharedPreferences("sydelor_development_preferences", Context.MODE_PRIVATE);
    }

}
