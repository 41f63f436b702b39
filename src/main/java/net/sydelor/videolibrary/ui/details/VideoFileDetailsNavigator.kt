/*
 * Declares the navigation actions the video details screen needs on top of CommonNavigator: back
 * to the library, or on to the update, player or description screens. Every call takes a
 * LifecycleOwner along with the target's data.
 */
package net.sydelor.videolibrary.ui.details

import androidx.lifecycle.LifecycleOwner
import net.sydelor.core.network.data.domain.videolibrary.VideoFileSummary
import net.sydelor.core.network.data.domain.videolibrary.VideoFileUpdateInfo
import net.sydelor.videolibrary.ui.CommonNavigator

interface VideoFileDetailsNavigator : CommonNavigator {

    fun navigateBackToVideoLibraryScreen(lifecycleOwner: LifecycleOwner)

    fun navigateToVideoUpdateScreen(
        lifecycleOwner: LifecycleOwner,
        videoFileSummary: VideoFileSummary,
        videoFileUpdateInfo: VideoFileUpdateInfo
    )

    fun navigateToVideoPlayerScreen(lifecycleOwner: LifecycleOwner, videoLink: String)

    fun navigateToDescriptionDetailsScreen(lifecycleOwner: LifecycleOwner, titleResId: Int, body: String)
}
