/*
 * Fills a search-result card with a TLogListItem for one TLog, which is never drawn as selected. A
 * click reads the current formIds from tlogListSearchState, closes search by setting searchActive
 * to false, and then navigates once, through lifecycleOwner, to the details screen with index and
 * those IDs.
 */
package net.sydelor.tlog.ui.list

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import coil.request.ImageRequest
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.navigation.navigateOnce
import net.sydelor.core.network.data.domain.tlog.TLog
import net.sydelor.core.network.data.domain.tlog.TLogFormIDListHolder
import net.sydelor.tlog.ui.components.TLogListItem
import net.sydelor.tlog.ui.destinations.TLogDetailsScreenDestination

/** ThCard content for `TLogListScreen` items. */
class TLogListScreenItemContent(
    private val imageModel: ImageRequest?,
    private val tlog: TLog,
    private val tlogListSearchState: State<TLogList>,
    private val searchActive: MutableState<Boolean>,
    private val navigator: AppDestinationsNavigator,
    private val lifecycleOwner: LifecycleOwner,
    private val index: Int,
) {

    @Composable
    fun ColumnScope.Content() {
        // The formId list is read inside the click handler, so it reflects the search results at
        // click time, not at composition; index goes to TLogDetailsScreenDestination unchanged.
        TLogListItem(
            imageModel = imageModel,
            tlog = tlog,
            selected = false,
            onItemClick = {
                val searchList = tlogListSearchState.value.list.map { it.formId }
                val tLogFormIDListHolder = TLogFormIDListHolder(searchList)
                searchActive.value = false
                navigator.navigateOnce(lifecycleOwner, TLogDetailsScreenDestination(index, tLogFormIDListHolder))
            }
        )
    }
}
