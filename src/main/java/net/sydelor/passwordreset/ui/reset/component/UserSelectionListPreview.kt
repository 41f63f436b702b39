/*
 * Renders a full-device Compose preview of UserSelectionList in PasswordResetTheme, showing it not
 * loading, without errors, with no results, an empty search key and callbacks that do nothing.
 */
package net.sydelor.passwordreset.ui.reset.component

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun UserSelectionListPreview() = PasswordResetTheme {
    UserSelectionList(
        isLoading = false,
        loadedItemCount = 0,
        isLoadMoreError = false,
        searchResults = emptyList(),
        searchKey = "",
        onSearchKeyChange = { },
        affiliatesListHeader = { },
        onRetryLoadMore = { _, _ -> },
    )
}
