/*
 * Shows a searchable list of programs to pick from, driven by the view model's UI state. The
 * public composable collects that state, asks the view model to load programs once it enters
 * composition, and shows a loading popup, the list or an error dialog. The private overload keeps
 * the typed query locally and passes each change to the view model's filterList, then draws
 * whatever list the current Success state holds. Tapping a row hands the chosen Program to the
 * caller's callback.
 */
package net.sydelor.clientlist.ui.program

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.sydelor.clientlist.R
import net.sydelor.core.model.common.Program
import net.sydelor.core.ui.components.EmptyListContent
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.components.ThLoadingPopup
import net.sydelor.core.ui.components.ThSearchBar

@Composable
fun ProgramListContent(
    @StringRes titleRes: Int = R.string.select_program,
    viewModel: ProgramListViewModel = hiltViewModel(),
    onClickClientItem: (program: Program) -> Unit,
) {
    // Null when no back-dispatcher owner is provided, in which case the back button and the error
    // dialog's dismiss do nothing.
    val onBackPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

    // Collection only runs while the lifecycle is at least STARTED, so updates arriving in the
    // background are picked up on return.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // A constant key means the load runs once per entry into composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.retrievePrograms()
    }

    Scaffold(
        topBar = {
            ThAppBar(
                title = { Text(stringResource(titleRes)) },
                showBackButton = true,
                onBackClick = {
                    onBackPressedDispatcher?.onBackPressed()
                },
            )
        },
        containerColor = MaterialTheme.colorScheme.surface,
        content = { paddingValues ->
            Column(modifier = Modifier.padding(paddingValues)) {
                // Copying the delegated state into a local val lets the branches smart-cast it to
                // Success or Error.
                when (val state = uiState) {
                    ProgramListUIState.Loading -> ThLoadingPopup()

                    is ProgramListUIState.Success -> ProgramListContent(
                        list = state.programList,
                        onSearchQuery = {
                            viewModel.filterList(it)
                        },
                        onClickProgramItem = onClickClientItem
                    )

                    is ProgramListUIState.Error -> ThErrorDialog(
                        message = state.errorMessage,
                        onDismiss = {
                            onBackPressedDispatcher?.onBackPressed()
                        }
                    )
                }
            }
        }
    )
}

@Composable
private fun ProgramListContent(
    list: List<Program>,
    onSearchQuery: (query: String) -> Unit,
    onClickProgramItem: (item: Program) -> Unit
) {
    // The scroll position survives recompositions, including those caused by each filtered list.
    val state = rememberLazyListState()
    // The query lives only while this overload is composed, so a switch to Loading or Error and
    // back starts it empty.
    var searchQuery by remember { mutableStateOf("") }

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier.fillMaxSize()
    ) {
        LazyColumn(
            state = state,
            content = {
                stickyHeader {
                    // Being a sticky header keeps the search bar pinned at the top while rows
                    // scroll under it; both typing and clearing update the local text and the view
                    // model together.
                    ThSearchBar(
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .fillMaxWidth(),
                        placeholder = stringResource(R.string.search),
                        query = searchQuery,
                        onQueryChange = {
                            searchQuery = it
                            onSearchQuery(it)
                        },
                        onSearch = {},
                        onActiveChange = { },
                        onClickQueryClear = {
                            searchQuery = ""
                            onSearchQuery("")
                        }
                    )
                }
                itemsIndexed(
                    items = list,
                    key = { _, item -> item.id }
                ) { _, item ->
                    ProgramListItem(
                        program = item,
                        onClickProgramItem = onClickProgramItem
                    )
                }
            }
        )
        // The column stays composed when nothing matches, so the search header and its query
        // remain alongside the empty-list content.
        if (list.isEmpty()) {
            EmptyListContent()
        }
    }
}
