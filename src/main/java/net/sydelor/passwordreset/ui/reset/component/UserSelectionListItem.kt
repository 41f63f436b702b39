/*
 * Declares a private LazyItemScope extension that draws one DetailsRow with empty text, the
 * default-provider flag on, no selection action and zero elevation.
 */
package net.sydelor.passwordreset.ui.reset.component

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import net.sydelor.core.ui.widget.details.DetailsRow

@Composable
private fun LazyItemScope.UserSelectionListItem(index: Int) {
    DetailsRow(
        data = "",
        userName = "",
        isDefaultProvider = true,
        onDetailsSelected = { },
        elevation = 0.dp,
    )
}
