/*
 * Navigation destinations for the PRN follow-up graph, each wrapping a destination id from the
 * graph.
 */
package net.sydelor.app.mar.ui.followup

import androidx.annotation.IdRes
import net.sydelor.app.R

sealed class PrnNavDestination(@IdRes val resId: Int) {
    data object FollowupList : PrnNavDestination(R.id.prnFollowupListFragment)
    data object FollowupDetails : PrnNavDestination(R.id.prnFollowupDetailsFragment)
    data object FollowupAdd : PrnNavDestination(R.id.prnFollowupAddFragment)
}
