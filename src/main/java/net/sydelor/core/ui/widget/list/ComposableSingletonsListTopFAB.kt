/*
 * Keeps one shared composable lambda that draws an up-arrow icon labelled as going to the top.
 */
package net.sydelor.core.ui.widget.list

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.sydelor.core.ui.R

internal val gotoTopIconContent: @Composable () -> Unit = @Composable {
    // The label is resolved from resources on each composition, so it follows the current locale.
    Icon(
        imageVector = Icons.Default.KeyboardArrowUp,
        contentDescription = stringResource(id = R.string.goto_top)
    )
}
