package net.sydelor.core.ui.util

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

/**
 * A utility class for handling theme-related logic.
 */
object ThemeUtils {
    /**
     * Determines whether the dark theme is enabled based on user settings.
     *
     * @param darkModeSettingsEnabled Whether the user has enabled dark mode in settings.
     * @param systemThemeModeSettingsEnabled Whether the user has enabled system theme in settings.
     * @return `true` if the dark theme is enabled, `false` otherwise.
     */
    @Composable
    fun isDarkThemeEnabled(
        darkModeSettingsEnabled: Boolean,
        systemThemeModeSettingsEnabled: Boolean,
    ): Boolean {
        // An explicit dark-mode setting wins over the system theme. With neither setting enabled
        // the result is light, even when the device is dark.
        return when {
            darkModeSettingsEnabled -> true
            systemThemeModeSettingsEnabled -> isSystemInDarkTheme()
            else -> false
        }
    }
}
