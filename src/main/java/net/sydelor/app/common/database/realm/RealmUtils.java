/*
 * Builds the app's encrypted Realm configuration lazily and hands out Realm instances. The
 * injected constructor stores the Context in a static field. A RealmUtils must therefore have been
 * constructed before the first getRealmInstance call, which reads that Context to fetch the
 * encryption key. The synchronized method and isConfigured make the configuration be built and set
 * as default at most once.
 */
package net.sydelor.app.common.database.realm;

import android.content.Context;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.sydelor.core.analytics.Logger;

@Singleton
public class RealmUtils {

    private static final Logger log = Logger.getLogger(RealmUtils.class);
    /**
     * Schema version given to Realm. Raising it needs a matching step in RealmDatabaseMigration,
     * whose final check throws otherwise.
     */
    private static final int REALM_VERSION = 7;
    private static boolean isConfigured;
    private static Context context;

    @Inject
    public RealmUtils(Context context) {
        RealmUtils.context = context;
    }

    public static synchronized Realm getRealmInstance() {
        if (!isConfigured) {
            Realm.setDefaultConfiguration(initializeRealmConfig());
            isConfigured = true;
        }

        // Each call returns a reference-counted instance that the caller must close, as
        // RealmDatabaseManager does with try-with-resources.
        return Realm.getDefaultInstance();
    }

    // Realm Configuration
    private static RealmConfiguration initializeRealmConfig() {
        byte[] encryptionKey = RealmEncryptionHelper.getRealmEncryptionKey(context);

        return new RealmConfiguration.Builder()
                .schemaVersion(REALM_VERSION)
                .encryptionKey(encryptionKey)
                .migration(new RealmDatabaseMigration())
                .compactOnLaunch()
                .build();
    }

    // Utils
    private static String encodeHexString(byte[] bytes) {
        StringBuilder hexBytes = new StringBuilder();
        for (byte oneByte : bytes) {
            hexBytes.append(byteToHex(oneByte));
        }

        return hexBytes.toString();
    }

    private static String byteToHex(byte num) {
        char[] hexDigits = new char[2];
        // Writes the high nibble, then the low one. The mask drops the bits added by sign
        // extension, so byte -1 (0xFF) gives "ff".
        hexDigits[0] = Character.forDigit((num >> 4) & 0xF, 16);
        hexDigits[1] = Character.forDigit((num & 0xF), 16);

        return new String(hexDigits);
    }

}
