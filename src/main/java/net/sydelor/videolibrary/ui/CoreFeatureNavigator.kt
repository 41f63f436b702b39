/*
 * Translates navigation requests from the video library screens into destination objects and hands
 * them to a shared AppDestinationsNavigator. One CoreFeatureNavigator implements every screen
 * navigator interface, so each screen sees only its own narrow interface while all calls go to the
 * same wrapped navigator. Each method passes the caller's LifecycleOwner through unchanged along
 * with the destination it builds. The class keeps no state beyond that navigator.
 */
package net.sydelor.videolibrary.ui

import android.net.Uri

import androidx.lifecycle.LifecycleOwner

import net.sydelor.clientlist.ui.destinations.DetailsScreenDestination
import net.sydelor.clientlist.ui.destinations.OptionSelectorScreenDestination
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.navigation.navigateOnce
import net.sydelor.core.navigation.navigateUpOnce
import net.sydelor.core.navigation.popBackStackOnce
import net.sydelor.core.network.data.domain.videolibrary.VideoFileSummary
import net.sydelor.core.network.data.domain.videolibrary.VideoFileUpdateInfo
import net.sydelor.core.network.data.domain.videolibrary.VideoSearchResult
import net.sydelor.videolibrary.ui.attachment.AttachedVideoFileDetailsNavigator
import net.sydelor.videolibrary.ui.destinations.VideoFileDetailsScreenDestination
import net.sydelor.videolibrary.ui.destinations.VideoLibraryScreenDestination
import net.sydelor.videolibrary.ui.destinations.VideoPlayerScreenDestination
import net.sydelor.videolibrary.ui.destinations.VideoSearchResultScreenDestination
import net.sydelor.videolibrary.ui.destinations.VideoUpdateScreenDestination
import net.sydelor.videolibrary.ui.destinations.VideoUploadScreenDestination
import net.sydelor.videolibrary.ui.details.VideoFileDetailsNavigator
import net.sydelor.videolibrary.ui.searchresult.VideoSearchResultScreenNavigator
import net.sydelor.videolibrary.ui.update.VideoUpdateScreenNavigator
import net.sydelor.videolibrary.ui.upload.VideoUploadScreenNavigator
import net.sydelor.videolibrary.ui.videolibrary.VideoLibraryScreenNavigator

/**
 * Every override does one step: it builds a destination from its arguments and calls navigateOnce,
 * navigateUpOnce or popBackStackOnce on the wrapped navigator with the same lifecycle owner. Any
 * screen navigator interface added to this list needs its overrides in this class.
 */
class CoreFeatureNavigator(private val appDestinationsNavigator: AppDestinationsNavigator) : CommonNavigator,
    VideoLibraryScreenNavigator,
    VideoSearchResultScreenNavigator,
    VideoFileDetailsNavigator,
    VideoUploadScreenNavigator,
    VideoUpdateScreenNavigator,
    AttachedVideoFileDetailsNavigator {

    override fun navigateUpOnce(lifecycleOwner: LifecycleOwner) {
        appDestinationsNavigator.navigateUpOnce(lifecycleOwner)
    }

    override fun navigateToUploadScreen(lifecycleOwner: LifecycleOwner, mobileCaptureMaxLengthInMillis: Long) {
        appDestinationsNavigator.navigateOnce(
            lifecycleOwner,
            VideoUploadScreenDestination(mobileCaptureMaxLengthInMillis)
        )
    }

    /**
     * A null selectedId becomes an empty string, so the selector destination never gets null. The
     * destination's parameters come in a different order from this method's, and the named
     * arguments keep them matched.
     */
    override fun navigateToOptionScreen(lifecycleOwner: LifecycleOwner, titleRes: Int, urlResId: Int, selectedId: String?) {
        appDestinationsNavigator.navigateOnce(
            lifecycleOwner,
            OptionSelectorScreenDestination(
                urlResId = urlResId,
                titleRes = titleRes,
                selectedItemId = selectedId ?: "",
            )
        )
    }

    override fun navigateToVideoSearchResultScreen(lifecycleOwner: LifecycleOwner, videoSearchResult: VideoSearchResult) {
        appDestinationsNavigator.navigateOnce(
            lifecycleOwner,
            VideoSearchResultScreenDestination(videoSearchResult)
        )
    }

    /**
     * This overload and the String overload below both open the player screen. Here the Uri is
     * flattened with toString() and paired with false, while a videoLink string is passed as-is
     * with true, so the flag is what tells the player which caller it came from.
     */
    override fun navigateToVideoPlayerScreen(lifecycleOwner: LifecycleOwner, uri: Uri) {
        appDestinationsNavigator.navigateOnce(
            lifecycleOwner,
            VideoPlayerScreenDestination(uri.toString(), false)
        )
    }

    override fun navigateToVideoFileDetailsScreen(lifecycleOwner: LifecycleOwner, videoFileSummary: VideoFileSummary) {
        appDestinationsNavigator.navigateOnce(
            lifecycleOwner,
            VideoFileDetailsScreenDestination(videoFileSummary)
        )
    }

    override fun navigateToVideoPlayerScreen(lifecycleOwner: LifecycleOwner, videoLink: String) {
        appDestinationsNavigator.navigateOnce(
            lifecycleOwner,
            VideoPlayerScreenDestination(videoLink, true)
        )
    }

    override fun navigateToDescriptionDetailsScreen(lifecycleOwner: LifecycleOwner, titleResId: Int, body: String) {
        appDestinationsNavigator.navigateOnce(
            lifecycleOwner,
            DetailsScreenDestination(
                titleResId = titleResId,
                body = body
            )
        )
    }

    /**
     * Both the summary and the update info travel as destination arguments, and they come back out
     * through the VideoUpdateScreenDestination branch of navArgs.
     */
    override fun navigateToVideoUpdateScreen(
        lifecycleOwner: LifecycleOwner,
        videoFileSummary: VideoFileSummary,
        videoFileUpdateInfo: VideoFileUpdateInfo
    ) {
        appDestinationsNavigator.navigateOnce(
            lifecycleOwner,
            VideoUpdateScreenDestination(videoFileSummary, videoFileUpdateInfo)
        )
    }

    override fun navigateBackToVideoLibraryScreen(lifecycleOwner: LifecycleOwner) {
        // Returns to the library screen by popping toward its route instead of pushing a new
        // destination. The route string must therefore match the one registered under
        // videoLibraryModule in CustomNavGraphs.
        appDestinationsNavigator.popBackStackOnce(lifecycleOwner, VideoLibraryScreenDestination.route, false, true)
    }
}
