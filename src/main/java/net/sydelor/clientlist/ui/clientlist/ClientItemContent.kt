/*
 * Renders one row of a lazy client list by index. It looks up the client, wraps its ClientItem in
 * a divider, and marks the row selected when the client's id equals selectedClientId.
 */
package net.sydelor.clientlist.ui.clientlist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.ui.components.ContentWrapWithDivider

private class ClientItemContent(
    private val items: List<Client>,
    private val onClickClientItem: (Client) -> Unit,
    private val selectedClientId: Int,
    private val showTrailingIcon: Boolean
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        // Throws if index is outside items, so the lazy list's item count must equal items.size.
        val item = items[index]
        ContentWrapWithDivider {
            ClientItem(item, onClickClientItem, selectedClientId == item.id, showTrailingIcon)
        }
    }
}
