/*
 * Hosts the video library screens in one Compose Destinations nav host. The root graph is chosen
 * by whether a video attachment was passed. The AppNavigator and a CoreFeatureNavigator are
 * registered as dependencies. Each destination is also wired by hand, so its screen gets a
 * CoreFeatureNavigator built from the shared AppDestinationsNavigator plus its typed nav
 * arguments. Several screens also get a recipient for OptionItem results returned from
 * OptionSelectorScreenDestination.
 */
package net.sydelor.videolibrary.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.manualcomposablecalls.ManualComposableCallsBuilder
import com.ramcosta.composedestinations.manualcomposablecalls.composable
import com.ramcosta.composedestinations.navigation.DependenciesContainerBuilder
import com.ramcosta.composedestinations.navigation.dependency
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.NavGraphSpec
import com.ramcosta.composedestinations.spec.NavHostEngine
import net.sydelor.clientlist.ui.destinations.OptionSelectorScreenDestination
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.network.data.domain.videolibrary.VideoAttachment
import net.sydelor.core.network.data.dto.common.OptionItem
import net.sydelor.videolibrary.ui.attachment.AttachedVideoDetailsScreen
import net.sydelor.videolibrary.ui.destinations.AttachedVideoDetailsScreenDestination
import net.sydelor.videolibrary.ui.destinations.VideoFileDetailsScreenDestination
import net.sydelor.videolibrary.ui.destinations.VideoLibraryScreenDestination
import net.sydelor.videolibrary.ui.destinations.VideoSearchResultScreenDestination
import net.sydelor.videolibrary.ui.destinations.VideoUpdateScreenDestination
import net.sydelor.videolibrary.ui.destinations.VideoUploadScreenDestination
import net.sydelor.videolibrary.ui.details.VideoFileDetailsScreen
import net.sydelor.videolibrary.ui.searchresult.VideoSearchResultScreen
import net.sydelor.videolibrary.ui.update.VideoUpdateScreen
import net.sydelor.videolibrary.ui.upload.VideoUploadScreen
import net.sydelor.videolibrary.ui.videolibrary.VideoLibraryScreen

@Composable
fun AppNavigation(
    modifier: Modifier = Modifier,
    appDestinationsNavigator: AppDestinationsNavigator,
    navController: NavHostController,
    navHostEngine: NavHostEngine,
    appNavigator: AppNavigator,
    videoAttachment: VideoAttachment? = null,
) {
    // Without an attachment the root graph is used; with one, navigation starts from
    // videoAttachmentRoot instead.
    val spec: NavGraphSpec = if (videoAttachment == null) {
        CustomNavGraphs.root
    } else {
        CustomNavGraphs.videoAttachmentRoot
    }

    // Destinations that are not given a manual composable call receive these values by type from
    // this container.
    val dependenciesContainerBuilder: @Composable DependenciesContainerBuilder<*>.() -> Unit = {
        dependency(appNavigator)
        dependency(currentNavigator(appDestinationsNavigator))
    }

    // Keyed on the navigator and the attachment, so the builder lambda is rebuilt only when either
    // changes and is reused across other recompositions.
    val manualComposableCalls: ManualComposableCallsBuilder.() -> Unit =
        remember(appDestinationsNavigator, videoAttachment) {
            {
                // Each composable(...) call replaces the generated rendering for that destination,
                // so screen parameters can be passed directly.
                composable(VideoLibraryScreenDestination) {
                    // The result recipient delivers the OptionItem chosen on the option selector
                    // screen back to this screen.
                    VideoLibraryScreen(
                        CoreFeatureNavigator(appDestinationsNavigator),
                        resultRecipient = resultRecipient<OptionSelectorScreenDestination, OptionItem>(),
                    )
                }

                composable(VideoSearchResultScreenDestination) {
                    // navArgs is the destination's typed argument holder, and its fields are
                    // forwarded as screen parameters.
                    VideoSearchResultScreen(
                        CoreFeatureNavigator(appDestinationsNavigator),
                        navArgs.videoSearchResult,
                    )
                }

                composable(VideoFileDetailsScreenDestination) {
                    VideoFileDetailsScreen(
                        CoreFeatureNavigator(appDestinationsNavigator),
                        navArgs.videoFileSummary,
                    )
                }

                composable(VideoUploadScreenDestination) {
                    // The capture length limit comes from the upload destination's arguments.
                    VideoUploadScreen(
                        CoreFeatureNavigator(appDestinationsNavigator),
                        navArgs.mobileCaptureMaxLengthInMillis,
                        resultRecipient = resultRecipient<OptionSelectorScreenDestination, OptionItem>(),
                    )
                }

                composable(VideoUpdateScreenDestination) {
                    // The update screen receives both the file summary and the update info from
                    // its arguments.
                    VideoUpdateScreen(
                        CoreFeatureNavigator(appDestinationsNavigator),
                        navArgs.videoFileSummary,
                        navArgs.videoFileUpdateInfo,
                        resultRecipient = resultRecipient<OptionSelectorScreenDestination, OptionItem>(),
                    )
                }

                composable(AttachedVideoDetailsScreenDestination) {
                    // Opening this destination without an attachment throws at once. The
                    // attachment is only checked here, not passed to the screen.
                    if (videoAttachment == null) {
                        throw IllegalStateException("videoAttachment cannot be null")
                    }
                    AttachedVideoDetailsScreen(CoreFeatureNavigator(appDestinationsNavigator))
                }
            }
        }

    // navController and navHostEngine come from the caller, so the back stack is owned outside
    // this composable.
    DestinationsNavHost(
        navGraph = spec,
        modifier = modifier,
        navController = navController,
        engine = navHostEngine,
        dependenciesContainerBuilder = dependenciesContainerBuilder,
        manualComposableCallsBuilder = manualComposableCalls,
    )
}

/**
 * Wraps the given navigator in a new CoreFeatureNavigator on each call; the dependencies builder
 * above registers the result.
 */
fun DependenciesContainerBuilder<*>.currentNavigator(appDestinationsNavigator: AppDestinationsNavigator): CoreFeatureNavigator {
    return CoreFeatureNavigator(appDestinationsNavigator)
}
