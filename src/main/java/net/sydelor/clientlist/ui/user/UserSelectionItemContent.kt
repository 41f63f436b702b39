/*
 * Renders one row of a lazy user list. It looks up the login by index, may tint the row's
 * background, and shows a DetailsRow with a check mark when the row is the selected user. Clicking
 * the row reports its index and login to onUserSelection.
 */
package net.sydelor.clientlist.ui.user

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.sydelor.core.model.Login
import net.sydelor.core.ui.components.TrailingIcon
import net.sydelor.core.ui.widget.details.DetailsRow

private class UserSelectionItemContent (
    private val items: List<Login>,
    private val highlightBackground: Boolean,
    private val selectedId: Int,
    private val users: List<Login>,
    private val onUserSelection: (Int, Login) -> Unit
) : (@Composable LazyItemScope.(Int) -> Unit) {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index comes from the lazy list, so it must lie within items, or this lookup throws.
        val user = items[index]

        // The tint needs both the flag and a matching id, so a selected row with
        // highlightBackground false still shows the check icon.
        val modifier = if (highlightBackground && selectedId == user.id) {
            Modifier.background(
                color = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f)
            )
        } else {
            Modifier
        }

        // The divider check compares the index with users, not items, so with three users the row
        // at index 2 draws no divider.
        DetailsRow(
            modifier = modifier,
            title = user.displayNameWithTitleForList,
            subtitle = user.loginName,
            trailingContent = {
                if (user.id == selectedId) {
                    TrailingIcon(imageVector = Icons.Default.Done)
                }
            },
            showDivider = users.lastIndex != index,
            horizontalPadding = 0.dp,
            onClick = { onUserSelection(index, user) }
        )
    }
}
