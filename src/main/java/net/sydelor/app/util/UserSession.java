/*
 * Wraps one private SharedPreferences file that stores the logged-in user's values under keys the
 * caller chooses. Getters return null when a key is absent rather than a default, so callers can
 * tell unset apart from zero or false. Setters write asynchronously with apply, and clear wipes
 * every key in the file.
 */
package net.sydelor.app.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * This class is used to hold logged in user's data, using SharedPreferences.
 */

public class UserSession {
    private static final String SHARED_PREF_SESSION = "net.sydelor.app.session";

    private SharedPreferences sharedPreferences;

    public UserSession(Context context) {
        sharedPreferences = context.getSharedPreferences(SHARED_PREF_SESSION, Context.MODE_PRIVATE);
    }

    /**
     * Returns null when the key is missing. A value of another type stored under the key throws
     * ClassCastException.
     */
    public String getString(String key) {
        return sharedPreferences.getString(key, null);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a following get
        // already sees the value.
        sharedPreferences.edit().putString(key, value).apply();
    }

    public Set<String> getStringSet(String key) {
        return sharedPreferences.getStringSet(key, null);
    }

    public void putStringSet(String key, Set<String> value) {
        sharedPreferences.edit().putStringSet(key, value).apply();
    }

    public Integer getInt(String key) {
        // The contains check is what lets null mean absent, so the default of 0 below is never
        // returned for a missing key.
        if (!sharedPreferences.contains(key)) {
            return null;
        }

        return sharedPreferences.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public Long getLong(String key) {
        if (!sharedPreferences.contains(key)) {
            return null;
        }

        return sharedPreferences.getLong(key, 0L);
    }

    /**
     * value is unboxed for putLong, so passing null throws NullPointerException. The same holds
     * for putFloat and putBoolean.
     */
    public void putLong(String key, Long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public Float getFloat(String key) {
        if (!sharedPreferences.contains(key)) {
            return null;
        }

        return sharedPreferences.getFloat(key, 0);
    }

    public void putFloat(String key, Float value) {
        sharedPreferences.edit().putFloat(key, value).apply();
    }

    public Boolean getBoolean(String key) {
        if (!sharedPreferences.contains(key)) {
            return null;
        }

        return sharedPreferences.getBoolean(key, false);
    }

    public void putBoolean(String key, Boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void clear() {
        sharedPreferences.edit().clear().apply();
    }
}
