/*
 * Extends CommonNavigator with two moves from the attached-video details screen: to a description
 * view given a title resource and body, and to the player given a link.
 */
package net.sydelor.videolibrary.ui.attachment

import androidx.lifecycle.LifecycleOwner
import net.sydelor.videolibrary.ui.CommonNavigator

interface AttachedVideoFileDetailsNavigator : CommonNavigator {
    fun navigateToDescriptionDetailsScreen(
        lifecycleOwner: LifecycleOwner,
        titleResId: Int,
        body: String,
    )

    fun navigateToVideoPlayerScreen(
        lifecycleOwner: LifecycleOwner,
        videoLink: String,
    )
}
