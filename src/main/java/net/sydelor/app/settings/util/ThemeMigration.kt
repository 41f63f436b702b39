package net.sydelor.app.settings.util

import net.sydelor.core.preferences.SharedPrefsUtils

/**
 * Handles migration logic for theme preferences.
 */
object ThemeMigration {

    /**
     * Removes the old theme preference if it exists.
     *
     * @param sharedPrefsUtils the SharedPrefsUtils instance for preference operations
     */
    @JvmStatic
    fun removeOldThemePreference(sharedPrefsUtils: SharedPrefsUtils) {
        // The key is removed only when isNotEmptySharedPrefKey reports it, so later calls skip the
        // remove.
        if (sharedPrefsUtils.isNotEmptySharedPrefKey("dark_mode_enable")) {
            sharedPrefsUtils.remove("dark_mode_enable")
        }
    }
}
