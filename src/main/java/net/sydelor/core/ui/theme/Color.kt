/*
 * Holds the app's fixed color values and extension properties that add extra roles to a
 * ColorScheme. The constants form three parallel palettes (Light, Accessible and Dark), each
 * covering the primary, secondary, surface and background roles with matching on-colors, plus
 * shared outline, progress and warning colors. The extension getters either return a fixed color
 * whatever the receiver is, or choose between two colors. That choice is made in two different
 * ways: some getters read isSystemInDarkTheme(), while others use isDark, which compares the
 * scheme's background. The two can disagree when the app applies a scheme that doesn't follow the
 * system setting.
 */
package net.sydelor.core.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Ignores the receiver and always returns colorBasePrimary.
 */
val ColorScheme.basePrimary: Color
    @Composable
    get() = colorBasePrimary

/**
 * True only when the background equals colorBackgroundDark exactly, so any scheme with another
 * dark background counts as light.
 */
val ColorScheme.isDark: Boolean
    get() = background == colorBackgroundDark

val ColorScheme.positive: Color
    @Composable
    get() = Color.Green

val ColorScheme.negative: Color
    @Composable
    get() = Color.Red

/**
 * Picks its color from the system dark setting rather than from the receiver scheme.
 */
val ColorScheme.onPrimaryVariant: Color
    @Composable
    get() = if (isSystemInDarkTheme()) {
        Color.Gray
    } else {
        Color(0xAAF1F1F1)
    }

val ColorScheme.disabled: Color
    @Composable
    get() = Color(0xFF747372)

/**
 * In dark mode this reads the ambient MaterialTheme.colorScheme, not the receiver, so calling it
 * on another scheme still gives the current theme's secondary.
 */
val ColorScheme.statusBannerColor: Color
    @Composable
    get() = if (isSystemInDarkTheme()) {
        MaterialTheme.colorScheme.secondary
    } else {
        Color(0xFFD1ECF1)
    }

/**
 * Unlike the getters above, this uses isDark, so it follows the scheme's background rather than
 * the system setting.
 */
val ColorScheme.markedCardBackground: Color
    @Composable
    get() = if (isDark) Color(0xFF5E5339) else Color(0xFFFFF8E9)

/**
 * android.graphics.Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB", gives full
 * alpha to the six-digit form, and throws IllegalArgumentException on strings it can't parse.
 */
internal fun convertFromHex(colorString: String): Color {
    return Color(android.graphics.Color.parseColor(colorString))
}

/**
 * Alpha is dropped and channels are truncated, so colorBasePrimary gives "#f7931d" and a 0.5
 * channel gives 7f.
 */
internal fun Color.toHexCode() = String.format(
    "#%02x%02x%02x", (red * 255).toInt(),
    (green * 255).toInt(), (blue * 255).toInt()
)

/**
 * Returns the Compose Color's packed value as a Long; for an sRGB color the ARGB bits sit in the
 * upper 32 bits, so this is not the plain ARGB int. Unparseable input throws from convertFromHex.
 */
fun String.toColor(): Long = convertFromHex(this).value.toLong()

val colorBasePrimary                                =   Color(0xFFF7931D)
val colorPrimaryLight                               =   colorBasePrimary
val colorOnPrimaryLight                             =   Color(0xFFFFFFFF)
val colorSecondaryLight                             =   Color(0xFF008BD1)
val colorSecondaryContainerLight                    =   Color(0xFF7FC2CC)
val colorOnSecondaryLight                           =   Color(0xFFFFFFFF)
val colorSurfaceLight                               =   Color(0xFFFAFAFA)
val colorSurfaceVariantLight                        =   colorSurfaceLight
val colorOnSurfaceLight                             =   Color(0xFF2C2B2B)
val colorOnSurfaceVariantLight                      =   Color(0xFF959595)
val colorBackgroundLight                            =   Color(0xFFF2F2F7)
val colorOnBackgroundLight                          =   Color(0xFF737373)

/**
 * The Accessible set matches the Light set except in onPrimary, secondary, onSurfaceVariant and
 * onBackground.
 */
val colorPrimaryAccessible                          =   colorBasePrimary
val colorOnPrimaryAccessible                        =   Color(0xFF2C2B2B)
val colorSecondaryAccessible                        =   Color(0xFF2579A5)
val colorSecondaryContainerAccessible               =   Color(0xFF7FC2CC)
val colorOnSecondaryAccessible                      =   Color(0xFFFFFFFF)
val colorSurfaceAccessible                          =   Color(0xFFFAFAFA)
val colorSurfaceVariantAccessible                   =   colorSurfaceAccessible
val colorOnSurfaceAccessible                        =   Color(0xFF2C2B2B)
val colorOnSurfaceVariantAccessible                 =   Color(0xFF2C2B2B)
val colorBackgroundAccessible                       =   Color(0xFFF2F2F7)
val colorOnBackgroundAccessible                     =   Color(0xFF696969)

val colorPrimaryDark                                =   Color(0xFF313133)
val colorOnPrimaryDark                              =   Color.White
val colorSecondaryDark                              =   Color(0xFF008BD1)
val colorSecondaryContainerDark                     =   colorSecondaryDark
val colorOnSecondaryDark                            =   Color.White
val colorSurfaceDark                                =   Color(0xFF313030)
val colorSurfaceVariantDark                         =   Color(0xFF404246)
val colorOnSurfaceDark                              =   Color.White
val colorOnSurfaceVariantDark                       =   Color(0xFF959595)
/**
 * isDark compares against this exact value, so the dark scheme's background must be this constant
 * for dark-only getters to apply.
 */
val colorBackgroundDark                             =   Color(0xFF2A2A2C)
val colorOnBackgroundDark                           =   Color(0xFFCFCFCF)

val colorOutline                                    =   Color(0xFFC4C4C4)
val colorProgress                                   =   Color(0xAAB5B5BE)

/**
 * Used by both warningContainer and warningBackground.
 */
val colorWarningBackground                          =   Color(0XFFF8EEC4)
val colorWarningIcon                                =   Color(0xFFF9A825)
val colorWarningText                                =   Color(0xFFBD9758)

/**
 * These differ from Color.Red and Color.Green, which negative and positive return.
 */
val red                                             =   Color(0xFFF25C49)
val Green                                           =   Color(0xFF53D669)
val unspecifiedColor                                =   Color(0xFFE0E0E0)

/**
 * The warning getters return the same colors in every scheme.
 */
val ColorScheme.warningContainer: Color
    @Composable
    get() = colorWarningBackground

val ColorScheme.onWarningContainer: Color
    @Composable
    get() = Color.Black

val ColorScheme.warning: Color
    @Composable
    get() = colorWarningText

val ColorScheme.warningBackground: Color
    @Composable
    get() = colorWarningBackground

/**
 * The brand primary (orange) whatever the scheme's primary is, e.g. for picker selections.
 */
fun ColorScheme.getBasePrimary(): Color = colorBasePrimary
