package net.sydelor.timetracking.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

/**
 * An explicit dark mode setting wins over following the system. With both off the theme is always
 * light.
 */
@Composable
fun isDarkThemeEnabled(
    darkModeSettingsEnabled: Boolean,
    systemThemeModeSettingsEnabled: Boolean
) = when {
    darkModeSettingsEnabled -> true
    systemThemeModeSettingsEnabled -> isSystemInDarkTheme()
    else -> false
}
