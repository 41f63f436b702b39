/*
 * Keeps one preference file per user, named from the user's name and provider code, and records
 * every such name in a shared string set under PREF_ALL_USER_PREFS_SET. The companion builds
 * instances for a given user, either from explicit values or by reading "pref_key_user_name" and
 * "pref_key_provider_code" from another store. Instance methods walk the recorded names and open
 * each user's file to count or clear its "biometric_login_enable" flag. Names reach the set only
 * through saveUserPreferenceKey, so that call must come first for a user to be counted or cleared.
 */
package net.sydelor.core.preferences

import android.content.Context

import net.sydelor.core.common.utils.StringUtils

class SettingsPrefUtils : SharedPrefsUtils {
    /**
     * Kept so instance methods can open other users' preference files.
     */
    val context: Context

    constructor(context: Context) : super(context) {
        this.context = context
    }

    constructor(context: Context, preferenceName: String) : super(context, preferenceName) {
        this.context = context
    }

    companion object {
        private const val PREF_ALL_USER_PREFS_SET = "all_user_prefs_set"

        private fun getUserSharedPref(context: Context, preferenceName: String): SettingsPrefUtils {
            return SettingsPrefUtils(context, preferenceName)
        }

        @JvmStatic
        fun getUserSharedPref(
            context: Context,
            sharedPrefsUtils: SharedPrefsUtils
        ): SettingsPrefUtils {
            val preferenceName = getUserPreferenceKey(sharedPrefsUtils)
            return getUserSharedPref(context, preferenceName)
        }

        fun getUserSharedPref(
            context: Context,
            userName: String,
            providerCode: String
        ): SettingsPrefUtils {
            val preferenceName = getUserPreferenceKey(userName, providerCode)
            return getUserSharedPref(context, preferenceName)
        }

        fun getUserPreferenceKey(sharedPrefsUtils: SharedPrefsUtils): String {
            val loggedInUser = sharedPrefsUtils.getString("pref_key_user_name")
            val providerCode = sharedPrefsUtils.getString("pref_key_provider_code")
            // If either stored value is null, the !! throws a NullPointerException rather than
            // building a key.
            return getUserPreferenceKey(loggedInUser!!, providerCode!!)
        }

        private fun getUserPreferenceKey(userName: String, providerCode: String): String {
            return StringUtils.joinWithDelimiter(
                "-", userName, providerCode
            )
        }
    }

    fun saveUserPreferenceKey(userPrefKey: String) {
        // Works on a new HashSet instead of the set returned by getStringSet; adding a key that is
        // already present leaves the set unchanged.
        val userPrefKeySet = HashSet(getAllUserPreferenceKey())
        userPrefKeySet.add(userPrefKey)
        setStringSet(PREF_ALL_USER_PREFS_SET, userPrefKeySet)
    }

    fun getRegisteredUserCount(): Int {
        // Opens each recorded user's file and counts those whose flag is true; an empty set gives
        // 0.
        return getAllUserPreferenceKey().filter {
            getUserSharedPref(context, it).isRegistered()
        }.size
    }

    fun clearAllUsersBiometricStatus() {
        // Afterwards every recorded user reads false through isRegistered, so
        // getRegisteredUserCount returns 0.
        getAllUserPreferenceKey().forEach {
            getUserSharedPref(context, it).apply {
                remove("biometric_login_enable")
            }
        }
    }

    private fun getAllUserPreferenceKey(): MutableSet<String> {
        return getStringSet(PREF_ALL_USER_PREFS_SET, HashSet())
    }

    private fun isRegistered(): Boolean {
        return getBoolean("biometric_login_enable", false)
    }
}
