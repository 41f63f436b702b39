/*
 * Hosts the notification alert flow in one activity. It reads theme, accessibility and alert-id
 * extras from the launching intent, then either runs a navigation graph that starts at the alert
 * screen or shows the details screen for one alert directly. The session is refreshed each time
 * the activity reaches STARTED and again on every destination change. An expiry flag from the
 * session manager drives a non-cancelable dialog whose confirmation logs out and clears the
 * session.
 */
package net.sydelor.notification.ui

import android.app.NotificationManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ramcosta.composedestinations.DestinationsNavHost
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.ramcosta.composedestinations.animations.rememberAnimatedNavHostEngine
import com.ramcosta.composedestinations.navigation.dependency
import com.ramcosta.composedestinations.utils.currentDestinationFlow
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.common.navigator.NavigatorProvider
import net.sydelor.core.navigation.ScreenTransitionAnimation
import net.sydelor.core.network.session.SessionManager
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.core.ui.util.ThemeUtils
import net.sydelor.notification.R
import net.sydelor.notification.ui.destinations.AlertScreenDestination
import net.sydelor.notification.ui.details.AlertDetailsScreen
import net.sydelor.notification.ui.details.AlertDetailsViewModel

@AndroidEntryPoint
class NotificationAlertActivity : Hilt_NotificationAlertActivity() {

    /**
     * Obtained from the application in onCreate rather than injected, so it is usable only after
     * onCreate has run; the cast throws ClassCastException if the Application does not implement
     * NavigatorProvider.
     */
    private lateinit var appNavigator: AppNavigator

    @Inject lateinit var sessionManager: SessionManager

    @OptIn(ExperimentalAnimationApi::class, ExperimentalMaterialNavigationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Edge-to-edge is enabled before super.onCreate, so the window is configured before any
        // content is set.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        appNavigator = (applicationContext as NavigatorProvider).provideNavigator()

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Any missing flag defaults to false, so a bare intent passes false for accessibility,
        // dark mode and system theme mode.
        val isAccessibilityEnabled = intent.getBooleanExtra("accessibility-enabled", false)
        val isDarkModeEnabled = intent.getBooleanExtra("dark-mode-enabled", false)
        val isSystemThemeModeEnabled = intent.getBooleanExtra("system-theme-mode-enabled", false)
        // A null id selects the navigation graph branch below; any non-null id, even an empty one,
        // opens the details screen directly.
        val alertId = intent.getStringExtra("BundleKey_form_id")

        lifecycleScope.launch {
            // repeatOnLifecycle relaunches this block each time the activity enters STARTED and
            // cancels it on stop, so coming back from the background refreshes the session again.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                sessionManager.refreshSession()
            }
        }

        setContent {
            SydelorTheme(
                ThemeUtils.isDarkThemeEnabled(isDarkModeEnabled, isSystemThemeModeEnabled),
                isAccessibilityEnabled,
                false
            ) {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    val isSessionExpired by sessionManager.sessionExpired.collectAsStateWithLifecycle()
                    val navHostEngine = rememberAnimatedNavHostEngine(
                        navHostContentAlignment = Alignment.TopCenter,
                        rootDefaultAnimations = ScreenTransitionAnimation.slidingInOut
                    )

                    val navController = navHostEngine.rememberNavController()

                    // Keyed on Unit, so the collector starts once while this composable stays in
                    // composition. If refreshSession suspends, collectLatest cancels an unfinished
                    // refresh when the destination changes again.
                    LaunchedEffect(key1 = Unit) {
                        navController.currentDestinationFlow.collectLatest {
                            sessionManager.refreshSession()
                        }
                    }

                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background
                    ) {

                        if (alertId == null) {
                            // Only this branch registers the navigator and NotificationManager as
                            // dependencies that graph destinations can receive.
                            DestinationsNavHost(
                                navGraph = NavGraphs.root,
                                engine = navHostEngine,
                                navController = navController,
                                dependenciesContainerBuilder = {
                                    dependency(appNavigator)
                                    dependency(notificationManager)
                                },
                                startRoute = AlertScreenDestination,
                                modifier = Modifier
                            )
                        } else {
                            // With no navigation back stack entry here, hiltViewModel takes its
                            // store owner from the composition, which is this activity.
                            val alertDetailsViewModel: AlertDetailsViewModel = hiltViewModel()
                            AlertDetailsScreen(appNavigator = appNavigator, viewModel = alertDetailsViewModel, formId = alertId)
                        }

                    }

                    // The dialog is composed after the inner Surface, so it appears over both the
                    // graph and the details branch.
                    if (isSessionExpired) {
                        val expiredMessage = stringResource(R.string.error_session_expired)

                        ThErrorDialog(cancelable = false, message = expiredMessage) {
                            // Logout is given this activity first, and only after it returns is
                            // the session cleared.
                            appNavigator.onSessionLogout(this@NotificationAlertActivity)
                            sessionManager.clear()
                        }
                    }
                }
            }
        }
    }
}
