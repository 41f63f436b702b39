/*
 * Renders a searchable list of password-reset logins in Compose. The caller owns the query and the
 * user list, and a sticky search bar passes text edits and clears back to it. While loading,
 * shimmering placeholder rows stand in for entries; otherwise each login becomes a row that
 * reports its index and item when clicked. A scroll-to-top button shares the list's scroll state,
 * and an empty-list message covers the list once loading ends with no users.
 */
package net.sydelor.passwordreset.ui.reset.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import net.sydelor.clientlist.R
import net.sydelor.core.model.password.PasswordResetLogin
import net.sydelor.core.ui.components.EmptyListContent
import net.sydelor.core.ui.components.ThSearchBar
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.core.ui.widget.details.DetailsRow
import net.sydelor.core.ui.widget.list.ListTopFAB

@Composable
public fun UserSelectionList(
    isLoading: Boolean,
    selectedId: Int,
    highlightBackground: Boolean,
    users: List<PasswordResetLogin>,
    query: String,
    onSearchQuery: (String) -> Unit,
    onClickQueryClear: () -> Unit,
    onUserSelection: (Int, PasswordResetLogin) -> Unit,
) {
    // One scroll state is shared by the LazyColumn and ListTopFAB, so the button reads and moves
    // the same position the list shows.
    val state = rememberLazyListState()
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopCenter,
    ) {
        // imePadding keeps the rows above the on-screen keyboard while the search bar is being
        // typed in.
        LazyColumn(
            modifier = Modifier.imePadding(),
            state = state,
        ) {
            // The sticky header keeps the search bar pinned while rows scroll beneath it; results
            // change only through onSearchQuery, since the search and active callbacks do nothing.
            stickyHeader {
                ThSearchBar(
                    placeholder = stringResource(id = R.string.search),
                    query = query,
                    onQueryChange = onSearchQuery,
                    onSearch = {},
                    onActiveChange = {},
                    onClickQueryClear = onClickQueryClear,
                    modifier = Modifier
                        .padding(horizontal = 12.dp, vertical = 0.dp)
                        .fillMaxWidth(),
                )
            }

            // With no users yet there are 10 placeholders; with 25 users already held there are
            // 25. Loaded rows are keyed by id, so duplicate ids make LazyColumn throw. A row is
            // tinted only when highlightBackground is set and its id equals selectedId, and the
            // row at lastIndex gets no divider.
            if (isLoading) {
                // Placeholder rows shown while the users are loading
                items(
                    count = if (users.isEmpty()) 10 else users.size,
                ) {
                    DetailsRow(
                        label = "",
                        value = "",
                        showDivider = false,
                        showShimmering = true,
                    )
                }
            } else itemsIndexed(
                items = users,
                key = { _, item -> item.id },
            ) { index, item ->
                DetailsRow(
                    modifier = if (highlightBackground && selectedId == item.id)
                        Modifier.background(
                            color = MaterialTheme.colorScheme.primaryContainer.copy(
                                alpha = 0.5f
                            )
                        )
                    else Modifier,
                    label = item.displayNameWithTitleForList,
                    value = item.loginName,
                    showDivider = (users.lastIndex != index),
                    onClick = {
                        onUserSelection(index, item)
                    },
                )
            }
        }

        // ListTopFAB is declared after the list, so the Box draws it on top.
        ListTopFAB(listState = state)

        // Requiring !isLoading means the placeholders and the empty message never show together.
        if (!isLoading && users.isEmpty()) {
            EmptyListContent(
                message = stringResource(id = R.string.list_empty_msg),
                modifier = Modifier.fillMaxSize(),
            )
        }
    }
}

@Preview
@Composable
private fun UserSelectionListPreview() {
    SydelorTheme {

    }
}
