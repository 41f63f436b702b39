/*
 * Static helpers for offline mode. They build lowercase provider/user ids, provider-scoped config
 * keys and OfflineConfig records, read and clear the offline user's shared preferences, and format
 * times and slot ids. The preference helpers go through one static SharedPrefsUtils that is set
 * only when the injected constructor runs, so an instance must be constructed before any of them
 * is called.
 */
package net.sydelor.app.offline.util;

import android.content.Context;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.sydelor.app.common.database.DefaultDbResult;
import net.sydelor.app.offline.database.OfflineRepository;
import net.sydelor.core.common.utils.LocalDateTimeUtils;
import net.sydelor.core.common.utils.StringUtils;
import net.sydelor.core.db.model.OfflineConfig;
import net.sydelor.core.preferences.SharedPrefsUtils;

@Singleton
public class OfflineUtils {

    public static final String PREF_KEY_OFFLINE_USER_ID = "pref_key_offline_user_id";
    public static final String PREF_KEY_OFFLINE_LOGIN_NAME = "pref_key_offline_login_name";
    public static final String PREF_KEY_OFFLINE_PROVIDER_CODE = "pref_key_offline_provider_code";

    public static final String KEY_SUFFIX_EVV_LOCATION_TYPE = "EvvLocationType";
    public static final String KEY_SUFFIX_ATTESTATION_MESSAGE = "AttestationMessage";

    /**
     * Digits per slot-id group; the masking watcher's threshold and the formatting regex both use
     * it.
     */
    public static final int OFFLINE_SLOT_ID_SEGMENT_LENGTH = 3;

    private static SharedPrefsUtils sharedPrefsUtils;

    @Inject
    public OfflineUtils(SharedPrefsUtils sharedPrefsUtils) {
        OfflineUtils.sharedPrefsUtils = sharedPrefsUtils;
    }

    /**
     * Returns null if either part is empty. Otherwise both parts are trimmed and lowercased and
     * joined with "/", so " ProvA " and "Bob" give "prova/bob".
     */
    public static String createOfflineUserId(String provider, String userName) {

        if (StringUtils.isEmpty(provider)) {
            return null;
        }

        if (StringUtils.isEmpty(userName)) {
            return null;
        }
        return StringUtils.joinWithDelimiter("/", provider.trim().toLowerCase(), userName.trim().toLowerCase());
    }

    /**
     * Prefixes the key with the stored provider code and "/", so config entries are kept per
     * provider.
     */
    public static String getOfflineConfigKey(String key) {
        return StringUtils.joinWithDelimiter("/", getOfflineProviderCodeFromSharedPreference(), key);
    }

    public static OfflineConfig prepareOfflineConfig(String key, String value) {
        OfflineConfig offlineConfig = new OfflineConfig();
        offlineConfig.setKey(getOfflineConfigKey(key));
        offlineConfig.setValue(value);
        return offlineConfig;
    }

    /**
     * When update is true the value is written. When it is false the provider-scoped key is
     * removed instead, and no lookup of an existing entry happens here.
     */
    public static void updateOfflineConfigIfExists(OfflineRepository offlineRepository, Context context,
                                                   boolean update, String key, String value) {
        if (update) {
            offlineRepository.updateOfflineConfig(prepareOfflineConfig(key, value),
                    new DefaultDbResult<OfflineConfig>(context, true) {
                    });
        } else {
            removeExistingOfflineConfig(offlineRepository, context, key);
        }
    }

    public static void removeExistingOfflineConfig(OfflineRepository offlineRepository, Context context, String key) {
        offlineRepository.removeOfflineConfig(getOfflineConfigKey(key),
                new DefaultDbResult<OfflineConfig>(context, true) {
                });
    }

    public static String getOfflineUserIdFromSharedPreference() {
        return sharedPrefsUtils.getString(PREF_KEY_OFFLINE_USER_ID, null);
    }

    public static String getOfflineUserNameFromSharedPreference() {
        return sharedPrefsUtils.getString(PREF_KEY_OFFLINE_LOGIN_NAME, null);
    }

    public static String getOfflineProviderCodeFromSharedPreference() {
        return sharedPrefsUtils.getString(PREF_KEY_OFFLINE_PROVIDER_CODE, null);
    }

    public static void cleanUpOfflineUserFromSharedPreference() {
        sharedPrefsUtils.remove(PREF_KEY_OFFLINE_USER_ID);
        sharedPrefsUtils.remove(PREF_KEY_OFFLINE_LOGIN_NAME);
        sharedPrefsUtils.remove(PREF_KEY_OFFLINE_PROVIDER_CODE);
    }

    /**
     * Defaults to false when the preference has never been set.
     */
    public static boolean isOfflineEnable() {
        return sharedPrefsUtils.getBoolean("pref_key_offline_enable", false);
    }

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Formats as month/day/year with a 12-hour clock and an AM/PM marker.
     */
    public static String getFormattedTime(long timeInMillis) {
        return LocalDateTimeUtils.INSTANCE.dateTimeInMillisToString(timeInMillis,
                "MM/dd/yyyy hh:mm a", false);
    }

    /**
     * Inserts a hyphen after every full group of three characters except at the very end:
     * "1234567" becomes "123-456-7" and "123456" becomes "123-456".
     */
    public static String getFormattedOfflineSlotId(String text) {
        return text.replaceAll("(.{" + OFFLINE_SLOT_ID_SEGMENT_LENGTH + "})(?!$)", "$1-");
    }
}
