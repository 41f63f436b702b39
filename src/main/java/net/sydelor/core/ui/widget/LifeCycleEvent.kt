/*
 * Listens to the lifecycle of the composition's current LifecycleOwner and forwards each event to
 * onEvent, removing the observer when the effect leaves composition or the owner changes.
 */
package net.sydelor.core.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
fun LifecycleEventHandler(
    onEvent: (LifecycleOwner, Lifecycle.Event) -> Unit
) {
    // Holding the latest lambda lets the observer call the newest onEvent after recomposition
    // without being re-registered.
    val currentOnEvent by rememberUpdatedState(onEvent)

    val lifecycleOwner by rememberUpdatedState(LocalLifecycleOwner.current)

    // Keyed on the owner, so a new owner disposes the old observer before registering on the new
    // lifecycle.
    DisposableEffect(lifecycleOwner) {
        val lifecycle = lifecycleOwner.lifecycle
        val observer = LifecycleEventObserver { owner, event ->
            currentOnEvent(owner, event)
        }

        lifecycle.addObserver(observer)

        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}
