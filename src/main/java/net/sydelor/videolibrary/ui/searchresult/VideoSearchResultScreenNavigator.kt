/*
 * Declares the navigation callbacks a search result screen needs: opening a selected video's
 * details and returning to the library screen.
 */
package net.sydelor.videolibrary.ui.searchresult

import androidx.lifecycle.LifecycleOwner

import net.sydelor.core.network.data.domain.videolibrary.VideoFileSummary

interface VideoSearchResultScreenNavigator {
    fun navigateToVideoFileDetailsScreen(lifecycleOwner: LifecycleOwner, videoFileSummary: VideoFileSummary)
    fun navigateBackToVideoLibraryScreen(lifecycleOwner: LifecycleOwner)
}
