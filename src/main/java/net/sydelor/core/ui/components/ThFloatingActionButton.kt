/*
 * Shows a Material 3 FloatingActionButton inside AnimatedVisibility, so changing visible fades and
 * scales the button in or out.
 */
package net.sydelor.core.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * The app's floating action button; it animates in and out as [visible] changes.
 */
@Composable
fun ThFloatingActionButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    visible: Boolean = true,
    shape: Shape = FloatingActionButtonDefaults.shape,
    containerColor: Color = MaterialTheme.colorScheme.secondary,
    content: @Composable () -> Unit,
) {
    // The caller's modifier goes on the animated wrapper, not on the button. Once the exit
    // animation ends, the button leaves composition.
    AnimatedVisibility(
        modifier = modifier,
        visible = visible,
        enter = fadeIn() + scaleIn(),
        exit = fadeOut() + scaleOut(),
    ) {
        // The content colour is fixed to onSecondary whatever containerColor is passed, so a
        // custom container colour has to contrast with it.
        FloatingActionButton(
            onClick = onClick,
            shape = shape,
            containerColor = containerColor,
            contentColor = MaterialTheme.colorScheme.onSecondary,
            content = content,
        )
    }
}
