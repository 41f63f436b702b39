/*
 * Returns the instance for the user whose name and provider code this store holds.
 */
@file:JvmName("SettingsPrefUtilsKt")

package net.sydelor.core.preferences

fun SettingsPrefUtils.getCurrentUserSharedPref(): SettingsPrefUtils {
    return SettingsPrefUtils.getUserSharedPref(this.context, this as SharedPrefsUtils)
}
