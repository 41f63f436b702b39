package net.sydelor.clientlist.ui.user

import androidx.compose.foundation.background
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.sydelor.core.model.Login
import net.sydelor.core.ui.components.TrailingIcon
import net.sydelor.core.ui.widget.AnimatedShimmer
import net.sydelor.core.ui.widget.ShimmerType
import net.sydelor.core.ui.widget.details.DetailsRow

/**
 * One user of the selection list: name with title over the login name, a check on the selected
 * user (tinted too when [highlightBackground]), no divider under the last row. A tap reports the
 * row index and the user.
 */
@Composable
fun UserSelectionListItem(
    index: Int,
    login: Login,
    users: List<Login>,
    isSelected: Boolean,
    highlightBackground: Boolean,
    onUserSelection: (Int, Login) -> Unit,
) {
    val modifier = if (highlightBackground && isSelected) {
        Modifier.background(color = MaterialTheme.colorScheme.primaryContainer.copy(alpha = 0.5f))
    } else {
        Modifier
    }

    DetailsRow(
        modifier = modifier,
        label = login.displayNameWithTitleForList,
        value = login.loginName.orEmpty(),
        trailingContent = if (isSelected) {
            { TrailingIcon(trailingIcon = Icons.Default.Done) }
        } else {
            null
        },
        showDivider = users.lastIndex != index,
        onClick = { onUserSelection(index, login) },
    )
}

/**
 * Placeholder row shown while the users load.
 */
@Composable
fun UserShimmerListItem() {
    AnimatedShimmer(shimmerType = ShimmerType.LIST_ITEM_NO_LEADING_ICON)
}
