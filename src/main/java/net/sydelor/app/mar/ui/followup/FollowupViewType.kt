/*
 * Integer view-type constants for follow-up rows, checked by IntDef and kept at runtime.
 */
package net.sydelor.app.mar.ui.followup

import androidx.annotation.IntDef

@Retention(AnnotationRetention.RUNTIME)
@IntDef(FollowupViewType.HEADER, FollowupViewType.RECORD)
annotation class FollowupViewType {
    companion object {
        const val HEADER = 0
        const val RECORD = 1
    }
}
