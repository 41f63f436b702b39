/*
 * Declares the moves away from the video library screen: to upload with a capture limit in
 * milliseconds, to an option picker with its title, URL resource and current choice, and to search
 * results.
 */
package net.sydelor.videolibrary.ui.videolibrary

import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import net.sydelor.core.network.data.domain.videolibrary.VideoSearchResult

interface VideoLibraryScreenNavigator {

    fun navigateToUploadScreen(
        lifecycleOwner: LifecycleOwner,
        mobileCaptureMaxLengthInMillis: Long
    )

    fun navigateToOptionScreen(
        lifecycleOwner: LifecycleOwner,
        @StringRes titleRes: Int,
        urlResId: Int,
        selectedId: String?,
    )

    fun navigateToVideoSearchResultScreen(
        lifecycleOwner: LifecycleOwner,
        videoSearchResult: VideoSearchResult,
    )
}
