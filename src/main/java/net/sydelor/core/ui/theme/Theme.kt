/*
 * Picks one Material 3 colour scheme from dark mode, an accessibility flag and dynamic colour. It
 * then tints the window's status bar to match and hands the scheme, with the shared typography, to
 * its content. The three fixed schemes differ only in their colour constants, and all share the
 * same outline colour.
 */
package net.sydelor.core.ui.theme

import android.app.Activity
import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowInsetsControllerCompat

const val DisabledColorAlpha = 0.2f

private val lightColorScheme = lightColorScheme(
    primary = colorPrimaryLight,
    onPrimary = colorOnPrimaryLight,

    secondary = colorSecondaryLight,
    onSecondary = colorOnSecondaryLight,
    secondaryContainer = colorSecondaryContainerLight,

    background = colorBackgroundLight,
    onBackground = colorOnBackgroundLight,

    surface = colorSurfaceLight,
    onSurface = colorOnSurfaceLight,
    surfaceVariant = colorSurfaceVariantLight,
    onSurfaceVariant = colorOnSurfaceVariantLight,

    outline = colorOutline,
)

private val accessibilityColorScheme = lightColorScheme(
    primary = colorPrimaryAccessible,
    onPrimary = colorOnPrimaryAccessible,

    secondary = colorSecondaryAccessible,
    onSecondary = colorOnSecondaryAccessible,
    secondaryContainer = colorSecondaryContainerAccessible,

    background = colorBackgroundAccessible,
    onBackground = colorOnBackgroundAccessible,

    surface = colorSurfaceAccessible,
    onSurface = colorOnSurfaceAccessible,
    surfaceVariant = colorSurfaceVariantAccessible,
    onSurfaceVariant = colorOnSurfaceVariantAccessible,

    outline = colorOutline,
)

private val darkColorScheme = darkColorScheme(
    primary = colorPrimaryDark,
    onPrimary = colorOnPrimaryDark,

    secondary = colorSecondaryDark,
    onSecondary = colorOnSecondaryDark,
    secondaryContainer = colorSecondaryContainerDark,

    background = colorBackgroundDark,
    onBackground = colorOnBackgroundDark,

    surface = colorSurfaceDark,
    onSurface = colorOnSurfaceDark,
    surfaceVariant = colorSurfaceVariantDark,
    onSurfaceVariant = colorOnSurfaceVariantDark,

    outline = colorOutline,
)

@Composable
fun SydelorTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    accessibilityEnabled: Boolean = false,
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    val colorScheme = when {
        // Dynamic colour needs Android 12 (API S) or later; on older devices the flag is ignored
        // and a fixed scheme is used instead.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        else -> {
            when {
                // Dark mode is checked first, so with darkTheme and accessibilityEnabled both true
                // the dark scheme wins; the accessibility scheme only ever replaces the light one.
                darkTheme -> darkColorScheme
                accessibilityEnabled -> accessibilityColorScheme
                else -> lightColorScheme
            }
        }
    }
    val view = LocalView.current

    // Edit mode is a tooling preview, where the view's context may not be an Activity, so the cast
    // and window changes below are skipped there.
    if (!view.isInEditMode) {
        // SideEffect runs after every successful composition, so the status bar is set again
        // whenever the chosen scheme or darkTheme changes.
        SideEffect {
            val window = (view.context as Activity).window
            window.statusBarColor = colorScheme.primary.toArgb()
            // A light status bar appearance means dark icons, used whenever darkTheme is false,
            // including for dynamic light schemes.
            WindowInsetsControllerCompat(window, view).isAppearanceLightStatusBars =
                !darkTheme
        }
    }

    MaterialTheme(
        colorScheme = colorScheme, typography = typography, content = content
    )
}
