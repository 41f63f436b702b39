/*
 * Keeps one reusable composable lambda that draws a back-arrow icon, to pass wherever icon content
 * is expected.
 */
package net.sydelor.core.ui.widget.imageviewer

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val backIconContent: @Composable () -> Unit = @Composable {
    // Auto-mirrored, so the arrow points the other way in right-to-left layouts.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
        contentDescription = "Back",
        modifier = Modifier.size(24.dp)
    )
}
