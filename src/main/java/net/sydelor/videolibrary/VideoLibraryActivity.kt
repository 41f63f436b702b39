/*
 * Starts the video library screens. After edge-to-edge and the superclass setup, it reads theme
 * flags and an optional VideoAttachment from the intent. It refreshes the session whenever the
 * activity is started and whenever the navigation destination changes, and composes AppNavigation
 * inside SydelorTheme. The app-wide navigator comes from the application, and sessionManager's
 * expired flag drives an error dialog whose dismissal logs out and clears the session.
 */
package net.sydelor.videolibrary

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.compose.currentBackStackEntryAsState
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.ramcosta.composedestinations.animations.rememberAnimatedNavHostEngine
import com.ramcosta.composedestinations.utils.currentDestinationFlow
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.common.navigator.NavigatorProvider
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.navigation.ScreenTransitionAnimation
import net.sydelor.core.network.data.domain.videolibrary.VideoAttachment
import net.sydelor.core.network.session.SessionManager
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.core.ui.util.ThemeUtils
import net.sydelor.videolibrary.ui.AppNavigation

/**
 * Hosts the video library graph, or, when started with a "BundleKey_EXTRA_VIDEO_ATTACHMENT" extra
 * (from a T-Log or ISP record), the attached video's details graph.
 */
@AndroidEntryPoint
class VideoLibraryActivity : Hilt_VideoLibraryActivity() {

    /**
     * Set in onCreate from the application; lateinit, so it must not be read before that.
     */
    private lateinit var appNavigator: AppNavigator

    @Inject
    lateinit var sessionManager: SessionManager

    @OptIn(ExperimentalAnimationApi::class, ExperimentalMaterialNavigationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // The application must implement NavigatorProvider; any other application class makes this
        // cast throw.
        appNavigator = (applicationContext as NavigatorProvider).provideNavigator()

        // Each flag is false when its extra is missing.
        val accessibilityEnabled = intent.getBooleanExtra("accessibility-enabled", false)
        val darkModeEnabled = intent.getBooleanExtra("dark-mode-enabled", false)
        val systemThemeModeEnabled = intent.getBooleanExtra("system-theme-mode-enabled", false)
        val videoAttachment: VideoAttachment? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("BundleKey_EXTRA_VIDEO_ATTACHMENT", VideoAttachment::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("BundleKey_EXTRA_VIDEO_ATTACHMENT") as? VideoAttachment
            }

        lifecycleScope.launch {
            // The block reruns each time the activity reaches STARTED and is cancelled when it
            // drops below that state, so returning to the foreground refreshes the session again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                sessionManager.refreshSession()
            }
        }

        setContent {
            SydelorTheme(
                darkTheme = ThemeUtils.isDarkThemeEnabled(
                    darkModeSettingsEnabled = darkModeEnabled,
                    systemThemeModeSettingsEnabled = systemThemeModeEnabled
                ),
                accessibilityEnabled = accessibilityEnabled
            ) {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // Kept for onSessionLogout in the dialog below; the cast throws if the context
                    // is not an Activity.
                    val activity = LocalContext.current as Activity
                    // Collection pauses while the activity is below STARTED, and each change
                    // recomposes this content.
                    val sessionExpired by sessionManager.sessionExpired.collectAsStateWithLifecycle()
                    val navEngine = rememberAnimatedNavHostEngine(
                        navHostContentAlignment = Alignment.TopCenter,
                        rootDefaultAnimations = ScreenTransitionAnimation.slidingInOut
                    )
                    val navController = navEngine.rememberNavController()

                    val currentNavBackStackEntry by navController.currentBackStackEntryAsState()
                    // Built once: later values of currentNavBackStackEntry do not rebuild it,
                    // since remember has no keys.
                    val appDestinationsNavigator = remember {
                        AppDestinationsNavigator(navController, currentNavBackStackEntry)
                    }

                    LaunchedEffect(Unit) {
                        // Started once for this composition. If refreshSession suspends,
                        // collectLatest cancels the refresh still running for an older destination
                        // when a newer one arrives.
                        navController.currentDestinationFlow.collectLatest {
                            sessionManager.refreshSession()
                        }
                    }

                    AppNavigation(
                        appDestinationsNavigator = appDestinationsNavigator,
                        navController = navController,
                        navHostEngine = navEngine,
                        appNavigator = appNavigator,
                        videoAttachment = videoAttachment,
                    )

                    if (sessionExpired) {
                        // Stays up while sessionExpired is true; on dismiss the navigator logs out
                        // before the session is cleared.
                        ThErrorDialog(
                            message = stringResource(R.string.error_session_expired),
                            onDismiss = {
                                appNavigator.onSessionLogout(activity)
                                sessionManager.clear()
                            }
                        )
                    }
                }
            }
        }
    }
}
