/*
 * Provides two Material 3 search inputs: a pill-shaped text field whose text is held entirely by
 * the caller, and a docked search bar that keeps its own query text and shows caller-supplied
 * content below it while expanded. In the first, each keystroke goes out through onQueryChange,
 * and the caller must pass the new value back as query for it to appear. In the second, each
 * keystroke updates local state and is then forwarded to onSearchQuery. The caller owns the
 * expanded flag and must feed back what onExpandedChange reports. A preview renders the first with
 * an empty query.
 */
package net.sydelor.core.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.DockedSearchBar
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.sydelor.core.ui.R

/**
 * Stateless: nothing here stores the text, so if the caller ignores onQueryChange the field keeps
 * showing the old query. The keyboard's search action calls onSearch with the query value passed
 * in on the current composition.
 */
@Composable
fun ThSearchBar(
    modifier: Modifier = Modifier,
    placeholder: String,
    query: String,
    onQueryChange: (String) -> Unit,
    onSearch: (String) -> Unit,
    active: Boolean = false,
    onActiveChange: (Boolean) -> Unit,
    onClickQueryClear: () -> Unit,
    content: @Composable ColumnScope.() -> Unit = {}
) {
    // Shadows the parameter so that 8dp horizontal padding, 12dp vertical padding and full width
    // are appended after whatever the caller chained. The field receives this combined modifier.
    val modifier =
        modifier
            .padding(horizontal = 8.dp, vertical = 12.dp)
            .fillMaxWidth()
    // CircleShape rounds the corners fully, so the field is drawn as a pill.
    val shape = CircleShape
    // Both container colors match the theme background and every indicator line is transparent, so
    // gaining or losing focus shows no underline and does not change the fill.
    val colors =
        TextFieldDefaults.colors(
            focusedContainerColor = MaterialTheme.colorScheme.background,
            unfocusedContainerColor = MaterialTheme.colorScheme.background,
            cursorColor = MaterialTheme.colorScheme.onBackground,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent,
            disabledIndicatorColor = Color.Transparent
        )
    // Sets the IME action to Search so the keyboard shows a search key. The KeyboardActions
    // onSearch handler below is what responds to that key.
    val keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Search)

    TextField(
        value = query,
        onValueChange = onQueryChange,
        modifier = modifier,
        placeholder = {
            Text(
                text = placeholder,
                modifier = Modifier,
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.7f),
                style = MaterialTheme.typography.titleMedium,
                textAlign = TextAlign.Center
            )
        },
        leadingIcon = {
            Icon(
                imageVector = Icons.Filled.Search,
                contentDescription = null
            )
        },
        trailingIcon = {
            if (query.isNotBlank()) {
                // Shown only while the query has a non-whitespace character: "ab" shows it, but "
                // " does not. Clearing is left to onClickQueryClear, and the field empties only
                // once the caller passes an empty query back.
                IconButton(onClick = onClickQueryClear, modifier = Modifier) {
                    Icon(
                        imageVector = Icons.Filled.Close,
                        contentDescription = stringResource(R.string.clear)
                    )
                }
            }
        },
        keyboardOptions = keyboardOptions,
        keyboardActions = KeyboardActions(onSearch = { onSearch(query) }),
        maxLines = 1,
        shape = shape,
        colors = colors
    )
}

/**
 * A custom search bar component with customizable search functionality.
 *
 * @param modifier Modifier to apply to the search bar.
 * @param content The content to display when search is active.
 * @param onSearchQuery Lambda to handle search queries.
 * @param onClickQueryClear Lambda to handle query clearing.
 * @param placeHolderText Placeholder text displayed in the search bar.
 * @param onSearch Lambda to handle search action.
 * @param active Whether the search bar is active (expanded).
 * @param onExpandedChange Lambda to handle expanded state changes.
 * @param contentBackgroundColor Background color for the content area.
 *
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ThDockedSearchBar(
    modifier: Modifier = Modifier,
    onSearchQuery: (String) -> Unit,
    onClickQueryClear: () -> Unit,
    placeHolderText: String = stringResource(R.string.search),
    onSearch: (String) -> Unit = {},
    active: Boolean,
    onExpandedChange: (Boolean) -> Unit,
    contentBackgroundColor: Color = MaterialTheme.colorScheme.background,
    content: @Composable ColumnScope.() -> Unit
) {
    // May be null when no software keyboard controller is available, hence the safe call when
    // hiding the keyboard on search.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Kept across recompositions by remember but lost if this composable leaves the composition.
    // The caller never passes the text in; it only receives each change through onSearchQuery.
    var searchText by remember { mutableStateOf("") }

    // Re-runs every time active changes. When the bar collapses, the local text is wiped without
    // calling onSearchQuery, so the caller's last reported query may still be non-empty.
    LaunchedEffect(active) {
        if (!active) {
            searchText = ""
        }
    }

    // Expanded state belongs to the caller: the input field and the bar both report requested
    // changes through onExpandedChange and render only what active says. Submitting hides the soft
    // keyboard before passing the typed text to onSearch. Caller content is laid out top-start in
    // a full-width column painted with contentBackgroundColor.
    DockedSearchBar(
        inputField = {
            SearchBarDefaults.InputField(
                query = searchText,
                onQueryChange = {
                    searchText = it
                    onSearchQuery(it)
                },
                onSearch = {
                    keyboardController?.hide()
                    onSearch(it)
                },
                expanded = active,
                onExpandedChange = onExpandedChange,
                modifier = Modifier.fillMaxWidth(),
                enabled = true,
                placeholder = {
                    Text(
                        text = placeHolderText
                    )
                },
                leadingIcon = {
                    Icon(
                        imageVector = Icons.Filled.Search,
                        contentDescription = null
                    )
                },
                trailingIcon = {
                    if (active) {
                        // Appears whenever the bar is expanded, even if nothing has been typed
                        // yet.
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = stringResource(R.string.clear),
                            modifier =
                                Modifier
                                    .size(24.dp)
                                    .clickable {
                                        // Order matters: the local text is cleared first, then the
                                        // caller is told to clear, then asked to collapse. If the
                                        // caller sets active to false, the LaunchedEffect above
                                        // runs and finds the text already empty. onSearchQuery is
                                        // not called with the empty string here.
                                        searchText = ""
                                        onClickQueryClear()
                                        onExpandedChange(false)
                                    },
                            tint = MaterialTheme.colorScheme.onBackground
                        )
                    }
                }
            )
        },
        expanded = active,
        onExpandedChange = { onExpandedChange(it) },
        modifier =
            modifier
                .fillMaxWidth()
                .padding(16.dp),
        shape = SearchBarDefaults.dockedShape,
        colors = SearchBarDefaults.colors(containerColor = MaterialTheme.colorScheme.surface),
        tonalElevation = SearchBarDefaults.TonalElevation,
        shadowElevation = SearchBarDefaults.ShadowElevation,
        content = {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(
                        contentBackgroundColor
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                content = content
            )
        }
    )
}

/*****************************************************************************************
 *     P R E V I E W
 ******************************************************************************************/
@Preview
@Composable
private fun ThSearchPreview() {
    // Renders the stateless field with an empty query, so the placeholder is visible and the clear
    // button is hidden.
    ThSearchBar(
        modifier = Modifier,
        placeholder = "Enter text",
        query = "",
        onActiveChange = {},
        onSearch = {},
        active = false,
        onClickQueryClear = {},
        onQueryChange = {},
        content = {}
    )
}
