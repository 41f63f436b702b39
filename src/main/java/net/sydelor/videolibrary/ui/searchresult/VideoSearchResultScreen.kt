/*
 * Shows a search result's video file summaries as a filterable list and routes taps and back
 * actions through the navigator. The screen seeds the view model once with the passed result's
 * searchResults, then renders whatever list its listState emits. Typing in or clearing the sticky
 * search bar stores the text in saved state and sends it to viewModel.filter, so filtering happens
 * in the view model and the rows recompose from its state. Each row is built from private
 * composables: a thumbnail with a size and tag overlay, a body with date, status chip, title,
 * client name and form id, and a trailing arrow.
 */
package net.sydelor.videolibrary.ui.searchresult

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import net.sydelor.core.network.data.domain.videolibrary.VideoFileSummary
import net.sydelor.core.network.data.domain.videolibrary.VideoSearchResult
import net.sydelor.core.ui.components.EmptyListContent
import net.sydelor.core.ui.components.ThAppBar
import net.sydelor.core.ui.components.ThSearchBar
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.core.ui.theme.smallestRoundedCornerShape
import net.sydelor.core.ui.theme.toColor
import net.sydelor.videolibrary.R

@Composable
fun VideoSearchResultScreen(
    navigator: VideoSearchResultScreenNavigator,
    videoSearchResult: VideoSearchResult,
    viewModel: VideoSearchResultViewModel = hiltViewModel(),
) {
    // The lifecycle owner is read once here and passed to every navigator call, both back paths
    // and row taps.
    val owner = LocalLifecycleOwner.current

    // Keyed on Unit, so setResults runs only when the screen first enters composition, not on
    // recomposition; a different videoSearchResult passed while the screen stays composed is not
    // sent again.
    LaunchedEffect(key1 = Unit) {
        viewModel.setResults(videoSearchResult.searchResults)
    }

    // System back goes to the same navigator call as the app bar back button, so both lead to the
    // video library screen.
    BackHandler {
        navigator.navigateBackToVideoLibraryScreen(owner)
    }
    // rememberSaveable keeps the query across configuration changes, but only the search bar
    // callbacks below call filter, so restoring the text does not by itself re-filter.
    var searchBarText by rememberSaveable {
        mutableStateOf("")
    }

    // Reading listState as Compose state means each emission recomposes the rows and the empty
    // check below.
    val list by viewModel.listState.collectAsState()

    Scaffold(
        topBar = {
            ThAppBar(
                titleText = stringResource(id = R.string.video_search_results),
                showBackButton = true,
                onBackClick = {
                    navigator.navigateBackToVideoLibraryScreen(owner)
                }
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopCenter
            ) {
                LazyColumn {
                    // The sticky header keeps the search bar pinned while rows scroll under it;
                    // the surface background stops rows showing through.
                    stickyHeader {
                        // Each keystroke sends the full current text to filter, and clearing sends
                        // an empty query the same way; onSearch and onActiveChange do nothing.
                        ThSearchBar(
                            modifier = Modifier.background(MaterialTheme.colorScheme.surface),
                            placeholder = stringResource(id = R.string.search),
                            query = searchBarText,
                            onQueryChange = {
                                searchBarText = it
                                viewModel.filter(searchBarText)
                            },
                            onSearch = { },
                            onActiveChange = { },
                            onClickQueryClear = {
                                searchBarText = ""
                                viewModel.filter(searchBarText)
                            }
                        )
                    }

                    // The index is unused; only the summary is needed per row. Tapping a row opens
                    // its file details.
                    itemsIndexed(list) { _, reportItem ->
                        VideoSearchResultItem(
                            modifier = Modifier.clickable {
                                // The tapped row's whole summary is handed to the details screen.
                                navigator.navigateToVideoFileDetailsScreen(owner, reportItem)
                            },
                            summary = reportItem
                        )
                    }
                }
                // Drawn in the same Box as the list, so the search bar stays usable while the
                // message shows, whether the initial result was empty or a filter matched nothing.
                if (list.isEmpty()) {
                    EmptyListContent(
                        modifier = Modifier.padding(paddingValues),
                        message = stringResource(id = R.string.list_empty_msg)
                    )
                }
            }
        }
    }
}

/**
 * The caller's modifier, which carries the click handler, is applied to the inner Row rather than
 * the outer Column, so the tap area spans the full row width.
 */
@Composable
private fun VideoSearchResultItem(
    modifier: Modifier = Modifier,
    summary: VideoFileSummary
) {
    Column(
        horizontalAlignment = Alignment.Start
    ) {
        // IntrinsicSize.Min makes the row as tall as its tallest child needs, so thumbnail, body
        // and arrow share one center line.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            VideoItemListLeadingContent(summary)
            // weight(1f) gives the body all width left after the thumbnail and arrow, so long text
            // wraps or is cut off instead of pushing the arrow out.
            VideoItemListBody(modifier = Modifier.weight(1f), summary)

            VideoItemListTrailingIcon()
        }
    }
}

@Composable
private fun VideoItemListLeadingContent(summary: VideoFileSummary) {
    // Padding comes before size, so the 100 by 72 dp thumbnail takes 108 dp of row width, with the
    // 8 dp gap on its end side.
    Box(
        modifier = Modifier
            .padding(end = 8.dp)
            .size(width = 100.dp, height = 72.dp)
            .clip(MaterialTheme.shapes.small),
        contentAlignment = Alignment.BottomStart
    ) {
        // Every row shows the same bundled drawable, stretched with FillBounds; no image comes
        // from the summary.
        Image(
            painterResource(id = R.drawable.video_library_thumbnail),
            contentDescription = stringResource(id = R.string.thumbnail),
            modifier = Modifier
                .fillMaxSize()
                .clip(MaterialTheme.shapes.small),
            contentScale = ContentScale.FillBounds
        )
        // A black strip at 0.67 alpha, inset 2 dp at the bottom start, sits behind the white
        // labels so they stay readable over the image.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(2.dp)
                .clip(MaterialTheme.shapes.small)
                .background(
                    color = Color.Black.copy(alpha = 0.67f)
                ),
            contentAlignment = Alignment.BottomStart
        ) {
            Column(
                modifier = Modifier.padding(
                    horizontal = 4.dp,
                    vertical = 2.dp,
                ),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = summary.fileSize,
                    color = Color.White,
                    style = MaterialTheme.typography.labelSmall
                )
                // The tag is cut to one line with an ellipsis; the file size above has no line
                // limit.
                Text(
                    text = summary.tag,
                    color = Color.White,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}

@Composable
private fun VideoItemListBody(
    modifier: Modifier,
    summary: VideoFileSummary
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.Start
    ) {
        // The hex string goes through toColor and toULong into a Color, and the overline uses that
        // one value for both the chip text and its tinted background.
        VideoItemListOverLine(
            summary.created, summary.statusLabel, Color(summary.statusColorHex.toColor().toULong())
        )
        // Line limits differ per field: the title gets two lines, the client name has no limit,
        // and the form id gets one.
        Text(
            text = summary.title,
            color = MaterialTheme.colorScheme.onSurface,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.titleSmall
        )
        Text(
            text = summary.clientName,
            color = MaterialTheme.colorScheme.onSurface,
            style = MaterialTheme.typography.bodyMedium
        )
        Text(
            text = summary.formId,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

@Composable
private fun VideoItemListOverLine(created: String, statusLabel: String, statusColor: Color) {
    // Weights of 1 and 2 give the date one third of the row width and the status area two thirds,
    // with the chip pushed to the end.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = created,
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodySmall
            )
        }
        Box(
            modifier = Modifier.weight(2f),
            contentAlignment = Alignment.TopEnd
        ) {
            // The container uses the status color at alpha 0.2 behind text in the same color at
            // its own alpha, so the chip is a pale tint of the text color.
            Card(
                shape = smallestRoundedCornerShape,
                colors = CardDefaults.cardColors(
                    containerColor = statusColor.copy(alpha = 0.2f)
                )
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        modifier = Modifier.padding(horizontal = 4.dp),
                        text = statusLabel,
                        color = statusColor,
                        style = MaterialTheme.typography.bodySmall
                    )
                }
            }
        }
    }
}

@Composable
private fun VideoItemListTrailingIcon() {
    // The auto-mirrored arrow flips in right-to-left layouts.
    Icon(
        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
        contentDescription = stringResource(id = R.string.arrow_indicator),
        tint = MaterialTheme.colorScheme.onSurfaceVariant
    )
}

/**
 * Renders one row inside SydelorTheme with no view model or navigator; the positional arguments
 * map to fields by VideoFileSummary's constructor order.
 */
@Preview(showBackground = true)
@Composable
fun VideoSearchResultItemPreview() {
    val summary = VideoFileSummary(
        "DSFE-FGVSSDCAADSCCDC",
        "name",
        "tag",
        "The Video of drinking syrup",
        32,
        "Completed | GER",
        "#dc3545",
        "Cold and coughing everywhere",
        "",
        "2.0 MB",
        "12/10/23",
        "",
        "",
        "",
        "",
        "",
        ""
    )
    SydelorTheme {
        // The default Modifier carries no click handler, so the preview row cannot be tapped.
        VideoSearchResultItem(summary = summary)
    }
}
