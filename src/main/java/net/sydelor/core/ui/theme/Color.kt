package net.sydelor.core.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

val ColorScheme.basePrimary: Color
    @Composable
    get() = ColorBasePrimary

/**
 * True only when the background equals ColorBackgroundDark exactly, so any scheme with another
 * dark background counts as light.
 */
val ColorScheme.isDark: Boolean
    get() = background == ColorBackgroundDark

val ColorScheme.positive: Color
    @Composable
    get() = Color.Green

val ColorScheme.negative: Color
    @Composable
    get() = Color.Red

/**
 * Follows the system dark setting, not this scheme, so it can disagree with isDark when the app
 * forces a theme.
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

val ColorScheme.statusBannerColor: Color
    @Composable
    get() = if (isSystemInDarkTheme()) {
        // Reads the ambient MaterialTheme scheme rather than the receiver.
        MaterialTheme.colorScheme.secondary
    } else {
        Color(0xFFD1ECF1)
    }

/**
 * Keyed on isDark, so it tracks the scheme's background rather than the system setting.
 */
val ColorScheme.markedCardBackground: Color
    @Composable
    get() = if (isDark) Color(0xFF5E5339) else Color(0xFFFFF8E9)

/**
 * parseColor throws IllegalArgumentException on text it cannot parse, such as "F7931D" without the
 * leading '#'.
 */
internal fun convertFromHex(colorString: String): Color {
    return Color(android.graphics.Color.parseColor(colorString))
}

/**
 * Alpha is dropped and channels are truncated, so ColorBasePrimary gives "#f7931d" and a 0.5
 * channel gives 7f.
 */
internal fun Color.toHexCode() = String.format(
    "#%02x%02x%02x", (red * 255).toInt(),
    (green * 255).toInt(), (blue * 255).toInt()
)

/**
 * Returns Compose's packed Color.value rather than a 0xAARRGGBB int; rebuild it with
 * Color(value.toULong()).
 */
fun String.toColor(): Long = convertFromHex(this).value.toLong()

val ColorBasePrimary                                =   Color(0xFFF7931D)
val ColorPrimaryLight                               =   ColorBasePrimary
val ColorOnPrimaryLight                             =   Color(0xFFFFFFFF)
val ColorSecondaryLight                             =   Color(0xFF008BD1)
val ColorSecondaryContainerLight                    =   Color(0xFF7FC2CC)
val ColorOnSecondaryLight                           =   Color(0xFFFFFFFF)
val ColorSurfaceLight                               =   Color(0xFFFAFAFA)
val ColorSurfaceVariantLight                        =   ColorSurfaceLight
val ColorOnSurfaceLight                             =   Color(0xFF2C2B2B)
val ColorOnSurfaceVariantLight                      =   Color(0xFF959595)
val ColorBackgroundLight                            =   Color(0xFFF2F2F7)
val ColorOnBackgroundLight                          =   Color(0xFF737373)

/**
 * The accessible palette mainly swaps text colours, such as dark text on the orange primary.
 */
val ColorPrimaryAccessible                          =   ColorBasePrimary
val ColorOnPrimaryAccessible                        =   Color(0xFF2C2B2B)
val ColorSecondaryAccessible                        =   Color(0xFF2579A5)
val ColorSecondaryContainerAccessible               =   Color(0xFF7FC2CC)
val ColorOnSecondaryAccessible                      =   Color(0xFFFFFFFF)
val ColorSurfaceAccessible                          =   Color(0xFFFAFAFA)
val ColorSurfaceVariantAccessible                   =   ColorSurfaceAccessible
val ColorOnSurfaceAccessible                        =   Color(0xFF2C2B2B)
val ColorOnSurfaceVariantAccessible                 =   Color(0xFF2C2B2B)
val ColorBackgroundAccessible                       =   Color(0xFFF2F2F7)
val ColorOnBackgroundAccessible                     =   Color(0xFF696969)

val ColorPrimaryDark                                =   Color(0xFF313133)
val ColorOnPrimaryDark                              =   Color.White
val ColorSecondaryDark                              =   Color(0xFF008BD1)
val ColorSecondaryContainerDark                     =   ColorSecondaryDark
val ColorOnSecondaryDark                            =   Color.White
val ColorSurfaceDark                                =   Color(0xFF313030)
val ColorSurfaceVariantDark                         =   Color(0xFF404246)
val ColorOnSurfaceDark                              =   Color.White
val ColorOnSurfaceVariantDark                       =   Color(0xFF959595)
val ColorBackgroundDark                             =   Color(0xFF2A2A2C)
val ColorOnBackgroundDark                           =   Color(0xFFCFCFCF)

val ColorOutline                                    =   Color(0xFFC4C4C4)
val ColorProgress                                   =   Color(0xAAB5B5BE)

val ColorWarningBackground                          =   Color(0XFFF8EEC4)
val ColorWarningIcon                                =   Color(0xFFF9A825)
val ColorWarningText                                =   Color(0xFFBD9758)

val Red                                             =   Color(0xFFF25C49)
val Green                                           =   Color(0xFF53D669)
val UnspecifiedColor                                =   Color(0xFFE0E0E0)

val ColorScheme.warningContainer: Color
    @Composable
    get() = ColorWarningBackground

val ColorScheme.onWarningContainer: Color
    @Composable
    get() = Color.Black

val ColorScheme.warning: Color
    @Composable
    get() = ColorWarningText

val ColorScheme.warningBackground: Color
    @Composable
    get() = ColorWarningBackground
