package net.sydelor.core.ui.components

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews a component in the light and the dark theme.
 */
@Preview(name = "Light", showBackground = true)
@Preview(name = "Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class ThemePreview

/**
 * Previews a single component on a background.
 */
@Preview(showBackground = true)
annotation class PreviewComponent

/**
 * Previews a drop-down/sticky component in portrait and landscape, light and dark.
 */
@Preview(name = "Portrait", showBackground = true)
@Preview(name = "Landscape", showBackground = true, device = "spec:width=891dp,height=411dp")
@Preview(name = "Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class DropModePreviews
