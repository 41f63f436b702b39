/*
 * Hosts the time-tracking navigation graph inside a themed Compose surface. It starts at the
 * client list and gives every destination the app-wide `AppNavigator` as an injectable dependency.
 * The session is refreshed each time the activity reaches STARTED and on every destination change.
 * When `sessionManager.sessionExpired` becomes true, an error dialog is shown whose dismissal logs
 * the user out and clears the session. The theme comes from boolean intent extras, and
 * `criteriaCommandId` is carried across recreation through the saved-instance Bundle.
 */
package net.sydelor.timetracking.ui

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavHostController
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.navigation.dependency
import com.ramcosta.composedestinations.animations.rememberAnimatedNavHostEngine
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
import net.sydelor.timetracking.R
import net.sydelor.timetracking.common.TimeTrackingStateManager
import net.sydelor.timetracking.ui.destinations.ClientListScreenDestination

/**
 * An explicit dark mode wins, then following the system theme, then light. For example, dark=false
 * and system=true on a device in dark mode returns true, while both flags false returns false
 * whatever the device setting.
 */
@Composable
fun isDarkThemeEnabled(
    darkModeSettingsEnabled: Boolean,
    systemThemeModeSettingsEnabled: Boolean
) = when {
    darkModeSettingsEnabled -> true
    systemThemeModeSettingsEnabled -> isSystemInDarkTheme()
    else -> false
}

@AndroidEntryPoint
class TimeTrackingActivity : Hilt_TimeTrackingActivity() {

    @Inject
    lateinit var sessionManager: SessionManager

    @Inject
    lateinit var timeTrackingStateManager: TimeTrackingStateManager

    private lateinit var appNavigator: AppNavigator

    @OptIn(ExperimentalAnimationApi::class, ExperimentalMaterialNavigationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Requires the Application class to implement `NavigatorProvider`, otherwise the cast
        // throws at startup.
        appNavigator = (applicationContext as NavigatorProvider).provideNavigator()

        // Each of the three extras falls back to false when the launching intent omits it.
        val accessibilityEnabled = intent.getBooleanExtra("accessibility-enabled", false)
        val darkThemeExtra = intent.getBooleanExtra("dark-mode-enabled", false)
        val systemThemeModeExtra = intent.getBooleanExtra("system-theme-mode-enabled", false)

        // Refresh the session every time the activity comes to the foreground
        lifecycleScope.launch {
            // The block re-runs on every transition into STARTED and is cancelled when the
            // lifecycle drops below it.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                sessionManager.refreshSession()
            }
        }

        setContent {
            SydelorTheme(isDarkThemeEnabled(darkThemeExtra, systemThemeModeExtra), accessibilityEnabled) {
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    // Collected as State so the expiry dialog below appears and disappears on
                    // recomposition.
                    val sessionExpired = sessionManager.sessionExpired.collectAsState()

                    val engine = rememberAnimatedNavHostEngine(
                        Alignment.TopCenter,
                        ScreenTransitionAnimation.slidingInOut
                    )
                    // Taken from the animated engine so the host's sliding transitions apply to
                    // this controller.
                    val navController: NavHostController = engine.rememberNavController()

                    // Refresh the session on every destination change
                    LaunchedEffect(Unit) {
                        // `LaunchedEffect(Unit)` starts this collector once per entry into
                        // composition; `collectLatest` cancels an unfinished refresh when a newer
                        // destination is emitted.
                        navController.appCurrentDestinationFlow.collectLatest {
                            sessionManager.refreshSession()
                        }
                    }

                    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                        // `dependency(appNavigator)` lets destination composables declare an
                        // `AppNavigator` parameter and receive this instance.
                        DestinationsNavHost(
                            navGraph = NavGraphs.root,
                            modifier = Modifier,
                            startRoute = ClientListScreenDestination,
                            engine = engine,
                            navController = navController,
                            dependenciesContainerBuilder = {
                                dependency(appNavigator)
                            }
                        )
                    }

                    // Drawn after the nav host inside the same surface, so it stays visible until
                    // dismissed and `sessionExpired` turns false.
                    if (sessionExpired.value) {
                        val sessionExpiredMessage = stringResource(R.string.error_session_expired)
                        // On dismiss, logout navigation runs before `sessionManager.clear()`, and
                        // `this` passes the activity to the navigator.
                        ThErrorDialog(
                            message = sessionExpiredMessage,
                            onDismiss = {
                                appNavigator.onSessionLogout(this)
                                sessionManager.clear()
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Stores the command id so it survives activity recreation, since the injected manager may
        // be a new instance.
        outState.putString(EXTRA_COMMAND_ID, timeTrackingStateManager.criteriaCommandId)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // `getString` yields null when the key was never saved, which overwrites any existing id
        // with null.
        timeTrackingStateManager.criteriaCommandId = savedInstanceState.getString(EXTRA_COMMAND_ID)
    }

    companion object {
        private const val EXTRA_COMMAND_ID = "command-id"
    }
}
