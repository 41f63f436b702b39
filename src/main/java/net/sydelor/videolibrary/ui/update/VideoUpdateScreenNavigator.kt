/*
 * Navigation for the video update screen: back to the library, an option picker given resource ids
 * and an optional preselected id, and video playback.
 */
package net.sydelor.videolibrary.ui.update

import androidx.lifecycle.LifecycleOwner

import net.sydelor.videolibrary.ui.CommonNavigator

interface VideoUpdateScreenNavigator : CommonNavigator {
    fun navigateBackToVideoLibraryScreen(lifecycleOwner: LifecycleOwner)

    fun navigateToOptionScreen(
        lifecycleOwner: LifecycleOwner,
        titleRes: Int,
        urlResId: Int,
        selectedId: String?
    )

    fun navigateToVideoPlayerScreen(lifecycleOwner: LifecycleOwner, videoLink: String)
}
