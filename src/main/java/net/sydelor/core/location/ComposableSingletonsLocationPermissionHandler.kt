/*
 * Holds a Compose lambda for a RowScope slot, such as a button's content, showing the localized
 * okay string.
 */
package net.sydelor.core.location

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

object ComposableSingletonsLocationPermissionHandler {
    val textButtonLabel: @Composable (RowScope.() -> Unit) =
        {
            Text(text = stringResource(id = R.string.okay))
        }
}
