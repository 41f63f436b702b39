/*
 * Picks and reports the app's theme. Activity themes are chosen by whether any accessibility
 * service is enabled, and the night mode is read from the stored "app_theme_id" preference and
 * handed to AppCompatDelegate. Every dark-mode check goes through getThemeMode, so with nothing
 * stored the app follows the system and the device configuration decides. setDefaultAppTheme
 * applies the stored mode process-wide. The two setApplicable helpers call Activity.setTheme, so
 * they must run before that activity creates its views.
 */
package net.sydelor.app.util.view

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.Log
import android.util.TypedValue
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.MapStyleOptions
import net.sydelor.app.R
import net.sydelor.core.preferences.SharedPrefsUtils

object ThemeUtils {

    private const val TAG = "ThemeUtils"

    @JvmStatic
    fun getThemeAttrColor(context: Context, attrRes: Int): Int {
        val typedValue = TypedValue()

        context.theme.resolveAttribute(attrRes, typedValue, true)

        return typedValue.data
    }

    @JvmStatic
    fun isAccessibilityServiceEnabled(context: Context): Boolean {
        val accessibilityManager: AccessibilityManager =
                context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

        // TYPES_ALL_MASK matches services listening for any event type, so a single enabled
        // service of any kind turns on the accessible theme.
        val accessibilityServicesEnabledList = accessibilityManager.getEnabledAccessibilityServiceList(
                AccessibilityEvent.TYPES_ALL_MASK)

        return accessibilityServicesEnabledList.isNotEmpty()
    }

    /**
     * applies accessibility compliant theme based on user setup
     *
     * @param activity the activity whose theme needs to be set
     */
    @JvmStatic
    fun setApplicableAppTheme(activity: AppCompatActivity) {
        if (isAccessibilityServiceEnabled(activity)) {
            activity.setTheme(R.style.Theme_Sydelor_AccessibleCompliant)
        } else {
            activity.setTheme(R.style.Theme_Sydelor)
        }
    }

    /**
     * applies accessibility compliant theme that does not have action bar
     * based on user setup
     *
     * @param activity the activity whose theme needs to be set
     */
    @JvmStatic
    fun setApplicableNoActionBarAppTheme(activity: AppCompatActivity) {
        if (isAccessibilityServiceEnabled(activity)) {
            activity.setTheme(R.style.Theme_Sydelor_NoActionBar_AccessibleCompliant)
        } else {
            activity.setTheme(R.style.Theme_Sydelor_NoActionBar)
        }
    }

    @JvmStatic
    fun setDefaultAppTheme(sharedPrefsUtils: SharedPrefsUtils) {
        setThemeMode(getThemeMode(sharedPrefsUtils))
    }

    fun getThemeMode(sharedPrefsUtils: SharedPrefsUtils): Int {
        // The value is an AppCompatDelegate MODE_NIGHT_* constant, and with nothing stored it
        // falls back to MODE_NIGHT_FOLLOW_SYSTEM.
        return sharedPrefsUtils.getInt("app_theme_id", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    fun setThemeMode(appCompatDelegateMode: Int) {
        AppCompatDelegate.setDefaultNightMode(appCompatDelegateMode)
    }

    fun getThemeName(context: Context, themeMode: Int): String {
        // Only the explicit light and dark modes get their own label; follow-system and any other
        // value fall through to the system label.
        return when (themeMode) {
            AppCompatDelegate.MODE_NIGHT_NO -> context.getString(R.string.light)
            AppCompatDelegate.MODE_NIGHT_YES -> context.getString(R.string.dark)
            else -> context.getString(R.string.system)
        }
    }

    fun getThemeIndex(context: Context, themeMode: Int): Int? {
        // theme_values holds the modes as strings, so the mode is matched as text: MODE_NIGHT_YES
        // is looked up as "2", and a mode absent from the array gives null instead of -1.
        val themeIds = context.resources.getStringArray(R.array.theme_values).toList()

        return themeIds.indexOf(themeMode.toString())
                .takeIf { it != -1 }
    }

    @JvmStatic
    fun isAppInDarkMode(context: Context, sharedPrefsUtils: SharedPrefsUtils): Boolean {
        // True when the user chose dark, or chose follow-system while the device is in night mode;
        // a light or any other stored mode gives false whatever the device shows.
        return isDarkModeEnabled(sharedPrefsUtils) ||
                (isSystemDarkModeEnabled(sharedPrefsUtils) && isSystemIsInDarkMode(context))
    }

    /** Extension form of [isAccessibilityServiceEnabled] (the feature modules call it so). */
    @JvmName("isAccessibilityServiceEnabledExt")
    fun Context.isAccessibilityServiceEnabled(): Boolean = isAccessibilityServiceEnabled(this)

    /** Property forms of [isDarkModeEnabled] / [isSystemDarkModeEnabled]. */
    @get:JvmName("isDarkModeEnabledExt")
    val SharedPrefsUtils.isDarkModeEnabled: Boolean
        get() = isDarkModeEnabled(this)

    @get:JvmName("isSystemDarkModeEnabledExt")
    val SharedPrefsUtils.isSystemDarkModeEnabled: Boolean
        get() = isSystemDarkModeEnabled(this)

    @JvmStatic
    fun isDarkModeEnabled(sharedPrefsUtils: SharedPrefsUtils): Boolean {
        return ThemeUtils.getThemeMode(sharedPrefsUtils) == AppCompatDelegate.MODE_NIGHT_YES
    }

    @JvmStatic
    fun isSystemDarkModeEnabled(sharedPrefsUtils: SharedPrefsUtils): Boolean {
        return ThemeUtils.getThemeMode(sharedPrefsUtils) == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
    }


    private fun isSystemIsInDarkMode(context: Context): Boolean {
        // The mask keeps only the night bits of uiMode and drops the UI-type bits, so a night car
        // or television configuration still equals UI_MODE_NIGHT_YES.
        val uiMode = context.resources
                .configuration
                .uiMode and Configuration.UI_MODE_NIGHT_MASK

        return uiMode == Configuration.UI_MODE_NIGHT_YES
    }

    @JvmStatic
    fun setMapTheme(context: Context, googleMap: GoogleMap) {
        try {
            // Always applies the dark map style. An unparsable style returns false and a missing
            // raw resource throws NotFoundException; both are only logged, and the map keeps the
            // style it had.
            val success = googleMap.setMapStyle(
                    MapStyleOptions.loadRawResourceStyle(context, R.raw.map_dark_theme_style))

            if (!success) {
                Log.w(TAG, "Style parsing failed.")
            }
        } catch (e: Resources.NotFoundException) {
            Log.w(TAG, "Can't find style. Error: ", e)
        }
    }
}
