/*
 * Renders one row of a lazy list of video search results and is meant to be used as an itemContent
 * function. It looks up the row's summary by index in items and shows it in a card. Clicking the
 * card opens the detail screen through the navigator. Whether to draw a trailing divider depends
 * on the observed searchResults state.
 */
package net.sydelor.videolibrary.ui.searchresult

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import net.sydelor.core.network.data.domain.videolibrary.VideoFileSummary
import net.sydelor.core.ui.components.ThDivider
import net.sydelor.core.ui.components.VSpace

@OptIn(ExperimentalMaterial3Api::class)
class VideoSearchResultItemContent(
    private val items: List<VideoFileSummary>,
    private val navigator: VideoSearchResultScreenNavigator,
    private val lifecycleOwner: LifecycleOwner,
    private val searchResults: State<List<VideoFileSummary>>,
) : @Composable LazyItemScope.(index: Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within the bounds of items, or this throws IndexOutOfBoundsException.
        val item = items[index]
        // The click lambda is remembered with navigator, lifecycleOwner and item as keys, so it is
        // rebuilt only when one of them changes.
        Card(
            shape = RectangleShape,
            onClick = remember(navigator, lifecycleOwner, item) {
                { navigator.navigateToVideoFileDetailsScreen(lifecycleOwner, item) }
            },
            colors = CardDefaults.cardColors(
                containerColor = MaterialTheme.colorScheme.surface,
            ),
        ) {
            VSpace()
            VideoSearchResultItem(
                modifier = Modifier.padding(horizontal = 12.dp),
                video = item,
            )
            VSpace()
            // Reading searchResults.value subscribes the row to that state. With 5 results,
            // lastIndex is 4, so rows 0 to 3 get a divider and row 4 does not.
            if (index < searchResults.value.lastIndex) {
                ThDivider(
                    modifier = Modifier.background(ListItemDefaults.containerColor),
                )
            }
        }
    }
}
