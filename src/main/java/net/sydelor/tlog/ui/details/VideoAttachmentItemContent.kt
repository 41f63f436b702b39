/*
 * Renders one video-attachment row of a lazy list as a DetailsRow. On click, it opens
 * VideoLibraryActivity with the hosting activity's extras plus the chosen attachment. The class is
 * itself the item-content lambda, so an instance can be passed wherever a LazyItemScope.(Int) ->
 * Unit is expected.
 */
package net.sydelor.tlog.ui.details

import android.app.Activity
import android.content.Intent
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextOverflow
import net.sydelor.core.network.data.domain.tlog.TLog
import net.sydelor.core.network.data.domain.videolibrary.VideoAttachment
import net.sydelor.core.ui.widget.details.DetailsRow
import net.sydelor.core.navigation.util.ActivityUtils
import net.sydelor.videolibrary.VideoLibraryActivity

class VideoAttachmentItemContent<T>(
    private val items: List<T>,
    private val log: TLog,
    private val isLoading: Boolean,
    private val activity: Activity,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The cast requires every element of items to be a VideoAttachment; any other type throws
        // ClassCastException.
        val item = items[index] as VideoAttachment

        // The divider is checked against log.videoAttachments rather than items, so with three
        // attachments only index 2 is drawn without a divider.
        DetailsRow(
            modifier = Modifier
                .testTag("VideoAttachmentItem_${item.formId}"),
            key = item.title,
            value = item.formId,
            valueTrailingContent = { TLogDetailsScreenElement.ContinueIcon() },
            showDivider = log.videoAttachments.lastIndex != index,
            isLoading = isLoading,
            keyMaxLines = 2,
            valueMaxLines = 1,
            textOverflow = TextOverflow.Ellipsis,
            onRowClick = remember(activity, item) {
                {
                    // remember keeps the same click lambda across recompositions while activity
                    // and item stay equal. If the launching intent has no extras, the click does
                    // nothing.
                    activity.intent.extras?.let { bundle ->
                        ActivityUtils.startActivity(
                            activity,
                            Intent(activity, VideoLibraryActivity::class.java)
                                .putExtras(bundle)
                                .putExtra("BundleKey_EXTRA_VIDEO_ATTACHMENT", item)
                        )
                    }
                }
            }
        )
    }
}
