/*
 * Keeps a set of per-user preference keys in one shared preferences file and opens a separate
 * SettingsPrefUtils for each key. A user key is built from the user name and provider code joined
 * with "-". saveUserPreferenceKey adds a key to the set. registeredUserCount and
 * clearAllUsersBiometricStatus later walk that set and read or remove the biometric_login_enable
 * flag in each user's own preferences.
 */
package net.sydelor.app.settings.util

import android.content.Context
import net.sydelor.app.util.StringUtils
import net.sydelor.core.preferences.SharedPrefsUtils

class SettingsPrefUtils : SharedPrefsUtils {

    private val context: Context

    constructor(context: Context) : super(context) {
        this.context = context
    }

    /**
     * Per-user instances are created through this constructor, with the user key passed as
     * preferenceName.
     */
    constructor(context: Context, preferenceName: String) : super(context, preferenceName) {
        this.context = context
    }

    fun saveUserPreferenceKey(userPrefKey: String) {
        // Copies the stored set before adding, so the set returned by getStringSet is not changed
        // in place. Adding a key that is already present leaves the set as it was.
        val allUserPrefSet = HashSet(getAllUserPreferenceKey())
        allUserPrefSet.add(userPrefKey)
        setStringSet(PREF_ALL_USER_PREFS_SET, allUserPrefSet)
    }

    val registeredUserCount: Int
        get() {
            val allUserPreferenceKey = getAllUserPreferenceKey()
            // A user counts only when their own preferences hold biometric_login_enable as true. A
            // missing flag reads as false and is not counted. With no keys stored, the count is 0.
            val registeredUserList = allUserPreferenceKey
                    .filter { allUserPreferenceKey -> allUserPreferenceKey.prefUtils().isRegistered() }

            return registeredUserList.size
        }

    private fun isRegistered(): Boolean {
        return getBoolean("biometric_login_enable", false)
    }

    fun clearAllUsersBiometricStatus() {
        for (allUserPreferenceKey: String in getAllUserPreferenceKey()) {
            // Only the flag in each user's preferences is removed. The key set itself is kept, so
            // the users stay listed.
            allUserPreferenceKey.prefUtils().remove("biometric_login_enable")
        }
    }

    // Per-user preferences stored under this key
    private fun String.prefUtils() = getUserSharedPref(context, this)

    private fun getAllUserPreferenceKey(): MutableSet<String> {
        // Returns an empty set when no key has been saved yet.
        return getStringSet(PREF_ALL_USER_PREFS_SET, HashSet())
    }

    companion object {

        private fun getUserSharedPref(
                context: Context,
                prefKey: String
        ): SettingsPrefUtils {

            return SettingsPrefUtils(context, prefKey)
        }

        @JvmStatic
        fun getUserSharedPref(
                context: Context,
                sharedPrefsUtils: SharedPrefsUtils
        ): SettingsPrefUtils {

            // Builds the same key that saveUserPreferenceKey stores, so the result opens that
            // user's existing preferences.
            val prefKey = getUserPreferenceKey(sharedPrefsUtils)
            return SettingsPrefUtils(context, prefKey)
        }

        fun getUserSharedPref(
                context: Context,
                userName: String,
                providerCode: String
        ): SettingsPrefUtils {

            val prefKey = getUserPreferenceKey(userName, providerCode)
            return SettingsPrefUtils(context, prefKey)
        }

        fun getUserPreferenceKey(sharedPrefsUtils: SharedPrefsUtils): String {
            val userName = sharedPrefsUtils.getString("pref_key_user_name")
            val providerCode = sharedPrefsUtils.getString("pref_key_provider_code")

            // Both values are read with !!, so a missing user name or provider code throws
            // NullPointerException instead of producing a key.
            return getUserPreferenceKey(userName!!, providerCode!!)
        }

        private fun getUserPreferenceKey(userName: String, providerCode: String): String {
            // Joins the user name and then the provider code with "-", so one pair of values maps
            // to one per-user preference name.
            return StringUtils.joinWithDelimiter("-", userName, providerCode)
        }

        private const val PREF_ALL_USER_PREFS_SET = "all_user_prefs_set"
    }
}
