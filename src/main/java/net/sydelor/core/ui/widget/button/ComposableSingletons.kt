/*
 * Holds a single composable lambda that renders ThDualActionButton with fixed labels; it calls
 * remember, so it can run only inside a composition.
 */
package net.sydelor.core.ui.widget.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

object ComposableSingletons {

    object ThDualActionButtonKt {
        // Sample content for ThDualActionButton with no-op click handlers.
        internal val dualActionButtonPreview: @Composable (() -> Unit) = {
            ThDualActionButton(
                leftButtonLabel = "Cancel",
                rightButtonLabel = "Confirm",
                onLeftClick = remember { {} },
                onRightClick = remember { {} },
            )
        }
    }
}
