/*
 * Overlays a button at the bottom-end of the enclosing Box that jumps a lazy list back to its
 * first item. Its visibility is derived from the list state, and the click runs the scroll on a
 * coroutine scope tied to this composition.
 */
package net.sydelor.core.ui.widget.list

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import net.sydelor.core.ui.components.ThFloatingActionButton

@Composable
fun BoxScope.ListTopFAB(
    listState: LazyListState
) {
    val coroutineScope = rememberCoroutineScope()

    // Only offer the jump once the user has settled past the first few items
    val showButton by remember {
        // Wrapping the check in derivedStateOf recomposes only when the boolean flips, not on
        // every scroll frame; with index > 2 the button shows from the fourth item on (index 3
        // shows it, index 2 hides it).
        derivedStateOf { !listState.isScrollInProgress && listState.firstVisibleItemIndex > 2 }
    }

    ThFloatingActionButton(
        modifier = Modifier
            .align(Alignment.BottomEnd)
            .navigationBarsPadding()
            .padding(horizontal = 8.dp, vertical = 12.dp),
        onClick = remember(coroutineScope, listState) {
            {
                // scrollToItem suspends, so it needs this remembered scope, which is cancelled
                // when the composable leaves; it jumps without animating.
                coroutineScope.launch {
                    listState.scrollToItem(0)
                }
            }
        },
        visible = showButton
    ) {
        Icon(imageVector = Icons.Filled.KeyboardArrowUp, contentDescription = null)
    }
}
