/*
 * Renders one TLog row of a lazy list inside a padded ThCard, taking the entry from items by
 * index. A click hands that index and the formIds of list, not of items, to onClick.
 */
package net.sydelor.tlog.ui.list

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import net.sydelor.clientlist.data.model.ClientImageModel
import net.sydelor.core.network.data.domain.tlog.TLog
import net.sydelor.core.ui.components.ThCard
import net.sydelor.tlog.ui.components.TLogListItem

/** item row + ThCard for `TLogList` items. */
class TLogListItemContent(
    private val items: List<TLog>,
    private val context: Context,
    private val selectedFormId: String?,
    private val isExpanded: Boolean,
    private val onClick: (index: Int, list: List<String>) -> Unit,
    private val list: List<TLog>,
) {

    /**
     * An extension on LazyItemScope, so it is called from a lazy list's item block; index must lie
     * within items or the lookup throws.
     */
    @Composable
    fun LazyItemScope.Content(
        index: Int,
    ) {
        val log = items[index]
        // Program-based logs get no client image; any other log loads the image model for its
        // clientId.
        val imageModel = if (!log.isProgramBasedTLog) {
            ClientImageModel.getClientImageModel(context, log.clientId)
        } else null

        val isSelected = selectedFormId == log.formId

        ThCard(
            modifier = Modifier
                .padding(vertical = 4.dp)
                .testTag("TLogListItem_${log.formId}")
        ) {
            // The row is drawn as selected only while its formId equals selectedFormId and
            // isExpanded is true.
            TLogListItem(
                imageModel,
                items[index],
                isSelected && isExpanded,
                { onClick(index, list.map { it.formId }) },
            )
        }
    }
}
