/*
 * Draws an indeterminate progress bar that fills the available width at 4 dp tall, with its track
 * tinted by the theme's primaryContainer color.
 */
package net.sydelor.core.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun ThLinearProgressIndicator() {
    LinearProgressIndicator(
        modifier = Modifier
            .fillMaxWidth()
            .height(4.dp),
        trackColor = MaterialTheme.colorScheme.primaryContainer,
    )
}

/**
 * Renders the bar with no SydelorTheme wrapper around it.
 */
@Composable
private fun ThLinearProgressIndicatorPreview() {
    ThLinearProgressIndicator()
}
