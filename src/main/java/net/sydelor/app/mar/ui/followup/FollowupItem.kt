/*
 * Models follow-up list rows, either a pending or completed section header or one follow-up
 * record, each carrying its view type constant.
 */
package net.sydelor.app.mar.ui.followup

import net.sydelor.core.network.data.domain.mar.RecordFollowup

sealed class FollowupItem(@FollowupViewType val viewType: Int) {

    data class Header(
        val isPending: Boolean,
    ) : FollowupItem(FollowupViewType.HEADER)

    data class Record(
        val isPending: Boolean,
        val recordFollowup: RecordFollowup,
    ) : FollowupItem(FollowupViewType.RECORD)

}
