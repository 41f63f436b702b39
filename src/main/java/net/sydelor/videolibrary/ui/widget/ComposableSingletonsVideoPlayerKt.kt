/*
 * Holds one shared composable, run in an AnimatedVisibility scope, that fills all available space
 * with the theme's surface color.
 */
package net.sydelor.videolibrary.ui.widget

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal object ComposableSingletonsVideoPlayerKt {
    /**
     * Defined once as a property, so every caller reuses this same lambda instance.
     */
    val lambda1337930183: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface)
        )
    }
}
