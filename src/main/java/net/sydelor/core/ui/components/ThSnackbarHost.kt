package net.sydelor.core.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Shows [hostState]'s snackbars in the app's colours. Given [content], it wraps that content and
 * shows the snackbars over it at the bottom; without, it is the host alone (e.g. a Scaffold's
 * snackbarHost slot).
 */
@Composable
fun ThSnackbarHost(
    hostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    content: (@Composable () -> Unit)? = null,
) {
    if (content == null) {
        ThSnackbarHostOnly(hostState, modifier)
        return
    }
    Box(modifier = modifier) {
        content()
        ThSnackbarHostOnly(
            hostState,
            Modifier
                .align(Alignment.BottomCenter)
                .navigationBarsPadding(),
        )
    }
}

@Composable
private fun ThSnackbarHostOnly(hostState: SnackbarHostState, modifier: Modifier) {
    SnackbarHost(hostState = hostState, modifier = modifier) { data ->
        Snackbar(
            snackbarData = data,
            containerColor = MaterialTheme.colorScheme.inverseSurface,
            contentColor = MaterialTheme.colorScheme.inverseOnSurface,
            actionColor = MaterialTheme.colorScheme.inversePrimary,
        )
    }
}
