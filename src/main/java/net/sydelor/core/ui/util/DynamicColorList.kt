/*
 * Renders a scrolling reference sheet of the colour roles in the Material 3 colour scheme, one row
 * per role, plus a titled header. DynamicColorList reads each role from MaterialTheme.colorScheme,
 * so the colours shown are those of whatever theme encloses it; the preview supplies SydelorTheme
 * for that purpose. Each role is passed as a hard-coded label plus its Color to the private
 * DynamicColorRow, which draws a bordered swatch, the label and the hex text from toHexCode.
 * Adding or renaming a role means editing both the string and the property in the same call.
 */
package net.sydelor.core.ui.util

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.core.ui.theme.toHexCode

@Composable
fun DynamicColorList() {
    // navigationBarsPadding comes before padding(16.dp), so the 16 dp gap is measured from the
    // inset edge and the last rows are not hidden behind the navigation bar.
    LazyColumn(modifier = Modifier
        .navigationBarsPadding()
        .padding(16.dp)) {
        // Each role is its own lazy item with no key, so only visible rows are composed and rows
        // are identified by position.
        item { Text(text = "Color scheme", style = MaterialTheme.typography.titleLarge) }
        // The label is typed by hand rather than taken from the property, so a mismatch between
        // name and colour would not be caught by the compiler.
        item { DynamicColorRow(name = "primary", basicColor = MaterialTheme.colorScheme.primary) }
        item { DynamicColorRow(name = "onPrimary", basicColor = MaterialTheme.colorScheme.onPrimary) }
        item { DynamicColorRow(name = "primaryContainer", basicColor = MaterialTheme.colorScheme.primaryContainer) }
        item {
            DynamicColorRow(
                name = "onPrimaryContainer", basicColor = MaterialTheme.colorScheme.onPrimaryContainer
            )
        }
        item { DynamicColorRow(name = "inversePrimary", basicColor = MaterialTheme.colorScheme.inversePrimary) }
        item { DynamicColorRow(name = "secondary", basicColor = MaterialTheme.colorScheme.secondary) }
        item { DynamicColorRow(name = "onSecondary", basicColor = MaterialTheme.colorScheme.onSecondary) }
        item {
            DynamicColorRow(
                name = "secondaryContainer", basicColor = MaterialTheme.colorScheme.secondaryContainer
            )
        }
        item {
            DynamicColorRow(
                name = "onSecondaryContainer", basicColor = MaterialTheme.colorScheme.onSecondaryContainer
            )
        }
        item { DynamicColorRow(name = "tertiary", basicColor = MaterialTheme.colorScheme.tertiary) }
        item { DynamicColorRow(name = "onTertiary", basicColor = MaterialTheme.colorScheme.onTertiary) }
        item {
            DynamicColorRow(
                name = "tertiaryContainer", basicColor = MaterialTheme.colorScheme.tertiaryContainer
            )
        }
        item {
            DynamicColorRow(
                name = "onTertiaryContainer", basicColor = MaterialTheme.colorScheme.onTertiaryContainer
            )
        }
        // Background and surface roles follow; swatches here often match the screen colour, which
        // is why each swatch carries an outline border.
        item { DynamicColorRow(name = "background", basicColor = MaterialTheme.colorScheme.background) }
        item { DynamicColorRow(name = "onBackground", basicColor = MaterialTheme.colorScheme.onBackground) }
        item { DynamicColorRow(name = "surface", basicColor = MaterialTheme.colorScheme.surface) }
        item { DynamicColorRow(name = "onSurface", basicColor = MaterialTheme.colorScheme.onSurface) }
        item {
            DynamicColorRow(name = "surfaceVariant", basicColor = MaterialTheme.colorScheme.surfaceVariant)
        }
        item {
            DynamicColorRow(
                name = "onSurfaceVariant", basicColor = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
        item {
            DynamicColorRow(name = "surfaceTint", basicColor = MaterialTheme.colorScheme.surfaceTint)
        }
        item {
            DynamicColorRow(name = "inverseSurface", basicColor = MaterialTheme.colorScheme.inverseSurface)
        }
        item {
            DynamicColorRow(
                name = "inverseOnSurface", basicColor = MaterialTheme.colorScheme.inverseOnSurface
            )
        }
        item { DynamicColorRow(name = "error", basicColor = MaterialTheme.colorScheme.error) }
        item { DynamicColorRow(name = "onError", basicColor = MaterialTheme.colorScheme.onError) }
        item {
            DynamicColorRow(name = "errorContainer", basicColor = MaterialTheme.colorScheme.errorContainer)
        }
        item {
            DynamicColorRow(
                name = "onErrorContainer", basicColor = MaterialTheme.colorScheme.onErrorContainer
            )
        }
        item { DynamicColorRow(name = "outline", basicColor = MaterialTheme.colorScheme.outline) }
        item {
            DynamicColorRow(name = "outlineVariant", basicColor = MaterialTheme.colorScheme.outlineVariant)
        }
        item {
            DynamicColorRow(name = "scrim", basicColor = MaterialTheme.colorScheme.scrim)
        }
        // The remaining surface tonal roles run to the end of the list; all 36 role rows sit below
        // the single title item.
        item {
            DynamicColorRow(name = "surfaceBright", basicColor = MaterialTheme.colorScheme.surfaceBright)
        }
        item {
            DynamicColorRow(name = "surfaceDim", basicColor = MaterialTheme.colorScheme.surfaceDim)
        }
        item {
            DynamicColorRow(
                name = "surfaceContainer", basicColor = MaterialTheme.colorScheme.surfaceContainer
            )
        }
        item {
            DynamicColorRow(
                name = "surfaceContainerHigh", basicColor = MaterialTheme.colorScheme.surfaceContainerHigh
            )
        }
        item {
            DynamicColorRow(
                name = "surfaceContainerHighest", basicColor = MaterialTheme.colorScheme.surfaceContainerHighest
            )
        }
        item {
            DynamicColorRow(
                name = "surfaceContainerLow", basicColor = MaterialTheme.colorScheme.surfaceContainerLow
            )
        }
        item {
            DynamicColorRow(
                name = "surfaceContainerLowest", basicColor = MaterialTheme.colorScheme.surfaceContainerLowest
            )
        }
    }
}

/**
 * The preview wraps the list in SydelorTheme so the rows show the app's own scheme rather than the
 * library defaults.
 */
@Composable
@ScreenPreview
fun DynamicColorListPreview() {
    // Without this wrapper the list would show MaterialTheme's default scheme instead of the
    // app's.
    SydelorTheme {
        DynamicColorList()
    }
}

/**
 * One colour role: a swatch of [basicColor], the role [name] and its hex code.
 */
@Composable
private fun DynamicColorRow(name: String, basicColor: Color) {
    // fillMaxWidth lets the weighted label take the leftover width, and 4 dp vertical padding on
    // each row leaves 8 dp between neighbouring swatches.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // background is applied before border, so the 1 dp outline is drawn on top of the swatch
        // fill and stays visible when the fill equals the page colour.
        Box(
            modifier = Modifier
                .size(32.dp)
                .background(basicColor)
                .border(1.dp, MaterialTheme.colorScheme.outline),
        )
        // padding comes before weight so the 12 dp gap from the swatch sits inside the weighted
        // slot; weight(1f) absorbs the spare width and pushes the hex code to the row's end.
        Text(text = name, modifier = Modifier.padding(start = 12.dp).weight(1f))
        // The hex text is whatever toHexCode returns for this Color; the row does no formatting of
        // its own.
        Text(text = basicColor.toHexCode(), style = MaterialTheme.typography.labelMedium)
    }
}
