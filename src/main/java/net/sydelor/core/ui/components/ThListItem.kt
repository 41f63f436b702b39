/*
 * Wraps the Material 3 ListItem so that callers fill three slots, which are laid out in one
 * vertically centered row inside the headline: header, then body, then trailing content.
 */
package net.sydelor.core.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.ListItem
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.core.ui.util.ScreenPreview

@Composable
fun ThListItem(
    modifier: Modifier = Modifier,
    header: @Composable () -> Unit = {},
    body: @Composable ColumnScope.() -> Unit = {},
    trailingContent: @Composable () -> Unit = {},
) {
    ListItem(
        headlineContent = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                header()
                // Weight 1f gives the body all the width left after the header and trailing
                // content, which pushes the trailing content to the row's end.
                Column(modifier = Modifier.weight(1f)) {
                    body()
                }
                trailingContent()
            }
        },
        modifier = modifier,
    )
}

@ScreenPreview
@Composable
private fun ThListItemPreview() {
    SydelorTheme {
    }
}
