package net.sydelor.tlog.ui.list

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import coil.request.ImageRequest
import net.sydelor.clientlist.data.model.ClientImageModel
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.network.data.domain.tlog.TLog
import net.sydelor.core.ui.components.ThCard

/**
 * Holds what each row needs, so a lazy list can render a row from its index alone.
 */
class TLogListItemContent(
    private val items: List<TLog>,
    private val context: Context,
    private val tlogListSearchState: State<TLogListSearchState>,
    private val searchActive: MutableState<Boolean>,
    private val navigator: AppDestinationsNavigator,
    private val lifecycleOwner: LifecycleOwner?
) {

    /**
     * index must be in 0 until items.size; otherwise items[index] throws
     * IndexOutOfBoundsException.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {

        val item = items[index]
        // Program-based logs have no client, so no client image is loaded
        val imageRequest: ImageRequest? = if (!item.isProgramBasedTLog()) ClientImageModel.getClientImageModel(context, item.clientId)
        else null

        ThCard(
            modifier = Modifier.padding(0.dp, 2.dp).testTag("TLogSearchListItem_${item.formId}")
        ) {
            TLogListItemCardContent(
                imageRequest = imageRequest,
                item = items[index],
                tlogListSearchState = tlogListSearchState,
                searchActive = searchActive,
                navigator = navigator,
                lifecycleOwner = lifecycleOwner,
                index = index
            )
        }
    }

}
