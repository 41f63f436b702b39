/*
 * Wraps one Android SharedPreferences file with typed getters and setters that first check the key
 * with isNotEmptySharedPrefKey. A rejected key makes a getter return its default without reading,
 * and makes a setter or remove return false without writing. Writes go through commit, so each
 * call waits for the write and returns whether it succeeded. The injected constructor opens the
 * file named by PREFERENCES_KEY in private mode, and the second constructor opens any named file.
 */
package net.sydelor.core.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.sydelor.core.common.utils.StringUtils;

@Singleton
public class SharedPrefsUtils {

    private final SharedPreferences preferences;

    public static final String PREFERENCES_KEY = "sydelor_development_preferences";

    @Inject
    public SharedPrefsUtils(Context ctx) {
        preferences = ctx.getSharedPreferences(PREFERENCES_KEY, Context.MODE_PRIVATE);
    }

    public SharedPrefsUtils(Context ctx, String preferencesKey) {
        preferences = ctx.getSharedPreferences(preferencesKey, Context.MODE_PRIVATE);
    }

    /**
     * Callers using this handle directly bypass the key check done by the wrappers below.
     */
    public SharedPreferences getPreferences() {
        return preferences;
    }

    public String getString(String key) {
        // The null default means a missing or rejected key yields null.
        return getString(key, null);
    }

    public String getString(String key, String defaultVal) {
        if (isNotEmptySharedPrefKey(key)) {
            return preferences.getString(key, defaultVal);
        }
        return defaultVal;
    }

    public boolean setString(String key, String value) {
        if (isNotEmptySharedPrefKey(key)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            // This result is what the caller gets, so a failed disk write shows up as false.
            return editor.commit();
        }
        return false;
    }

    public boolean setStringSet(String key, Set<String> value) {
        if (isNotEmptySharedPrefKey(key)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putStringSet(key, value);
            return editor.commit();
        }
        return false;
    }

    /**
     * This getter passes the key straight to SharedPreferences without calling
     * isNotEmptySharedPrefKey first.
     */
    public Set<String> getStringSet(String key, Set<String> defaultVal) {
        return preferences.getStringSet(key, defaultVal);
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defaultVal) {
        if (isNotEmptySharedPrefKey(key)) {
            return preferences.getBoolean(key, defaultVal);
        }
        return defaultVal;
    }

    public boolean setBoolean(String key, boolean value) {
        if (isNotEmptySharedPrefKey(key)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, value);
            return editor.commit();
        }
        return false;
    }

    public int getInt(String key, int defaultVal) {
        if (isNotEmptySharedPrefKey(key)) {
            return preferences.getInt(key, defaultVal);
        }
        return defaultVal;
    }

    public boolean setInt(String key, int value) {
        if (isNotEmptySharedPrefKey(key)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(key, value);
            return editor.commit();
        }
        return false;
    }

    /**
     * defaultVal is an int widened to long, so a default outside the int range cannot be passed.
     */
    public long getLong(String key, int defaultVal) {
        if (isNotEmptySharedPrefKey(key)) {
            return preferences.getLong(key, defaultVal);
        }
        return defaultVal;
    }

    public boolean setLong(String key, long value) {
        if (isNotEmptySharedPrefKey(key)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(key, value);
            return editor.commit();
        }
        return false;
    }

    public boolean remove(String key) {
        // This returns false when the key is absent as well, so true means something was actually
        // removed.
        if (isNotEmptySharedPrefKey(key) && preferences.contains(key)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(key);
            return editor.commit();
        }
        return false;
    }

    public boolean clear() {
        // This empties every key in the file, not only the keys written through this class.
        return preferences.edit().clear().commit();
    }

    public boolean isNotEmptySharedPrefKey(String key) {
        // Every wrapper except getStringSet and clear gates on this check.
        return preferences != null && !StringUtils.isEmpty(key);
    }

}
