/*
 * Hosts the timesheet screens in a Compose navigation graph, starting at the timesheet list, and
 * keeps the user session checked while the activity is visible. Theme and accessibility flags come
 * from the launching intent and are passed to SydelorTheme. SessionManager.refreshSession runs
 * each time the activity reaches STARTED and again on every navigation destination change. The
 * sessionExpired state is observed, and while it is true an error dialog is shown whose dismissal
 * logs out through the app-level navigator and then clears the session.
 */
package net.sydelor.timesheet.ui

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.currentBackStackEntryAsState
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.navigation.dependency
import com.ramcosta.composedestinations.animations.rememberAnimatedNavHostEngine
import com.ramcosta.composedestinations.utils.currentDestinationFlow
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.common.navigator.NavigatorProvider
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.navigation.ScreenTransitionAnimation
import net.sydelor.core.network.session.SessionManager
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.core.ui.util.ThemeUtils
import net.sydelor.timesheet.R
import net.sydelor.timesheet.ui.destinations.TimesheetListScreenDestination
import javax.inject.Inject

@AndroidEntryPoint
class TimesheetActivity : Hilt_TimesheetActivity() {

    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * Set in onCreate before setContent, so the composition and the dismiss callback can use it.
     */
    private lateinit var appNavigator: AppNavigator

    @OptIn(ExperimentalAnimationApi::class, ExperimentalMaterialNavigationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // The application object must implement NavigatorProvider, otherwise this cast throws a
        // ClassCastException.
        appNavigator = (applicationContext as NavigatorProvider)
            .provideNavigator()

        // A missing extra reads as false, so a bare launch gets the non-accessibility, light,
        // non-system theme inputs.
        val isAppInAccessibilityMode = intent.getBooleanExtra("accessibility-enabled", false)
        val isDarkModeEnabled = intent.getBooleanExtra("dark-mode-enabled", false)
        val isSystemThemeModeEnabled = intent.getBooleanExtra("system-theme-mode-enabled", false)

        // repeatOnLifecycle restarts the block on each move into STARTED and cancels it when the
        // activity drops below STARTED, so a return from the background triggers a fresh refresh.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                sessionManager.refreshSession()
            }
        }

        setContent {
            SydelorTheme(
                ThemeUtils.isDarkThemeEnabled(
                    isDarkModeEnabled,
                    isSystemThemeModeEnabled
                ),
                isAppInAccessibilityMode
            ) {
                val activity = LocalContext.current as Activity
                // collectAsStateWithLifecycle only collects while the lifecycle is at least
                // STARTED, so expiry is noticed only while the activity is visible.
                val isSessionExpired by sessionManager.sessionExpired.collectAsStateWithLifecycle()

                val navHostEngine = rememberAnimatedNavHostEngine(
                    navHostContentAlignment = Alignment.TopCenter,
                    rootDefaultAnimations = ScreenTransitionAnimation.slidingInOut
                )
                val navController = navHostEngine.rememberNavController()
                val navBackStackEntry by navController.currentBackStackEntryAsState()
                // remember without keys builds this navigator once per composition and keeps the
                // back stack entry read at that first pass.
                val navigator = remember {
                    AppDestinationsNavigator(
                        navController = navController,
                        navBackStackEntry = navBackStackEntry
                    )
                }

                // A Unit key starts this collector once. collectLatest cancels an unfinished block
                // when a new destination arrives, so only the newest navigation's refresh runs to
                // the end.
                LaunchedEffect(Unit) {
                    navController.currentDestinationFlow.collectLatest {
                        sessionManager.refreshSession()
                    }
                }

                // Both navigators are registered as dependencies so destination composables can
                // receive them as parameters.
                DestinationsNavHost(
                    modifier = Modifier.fillMaxSize(),
                    navGraph = NavGraphs.root,
                    navController = navController,
                    engine = navHostEngine,
                    startRoute = TimesheetListScreenDestination,
                    dependenciesContainerBuilder = {
                        dependency(appNavigator)
                        dependency(navigator)
                    }
                )

                // The dialog is drawn after the nav host, so it appears above the current screen
                // for as long as the flag stays true.
                if (isSessionExpired) {
                    ThErrorDialog(
                        message = stringResource(R.string.error_session_expired),
                        onDismiss = remember(this, activity) {
                            {
                                // The logout call comes first, then the local session is cleared.
                                appNavigator.onSessionLogout(activity)
                                sessionManager.clear()
                            }
                        }
                    )
                }
            }
        }
    }
}
