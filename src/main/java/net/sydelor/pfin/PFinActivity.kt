/*
 * Hosts the personal finance feature as a Hilt-injected activity. It reads theme and accessibility
 * flags from its launching intent and builds an animated Compose navigation host that starts at
 * the personal finance screen. The session manager is refreshed each time the activity reaches
 * STARTED and again on every destination change. Its sessionExpired flow decides whether a
 * blocking error dialog is shown. The app-level navigator comes from the application context and
 * is handed, together with a destinations navigator that wraps the NavController, to destination
 * screens as injected dependencies.
 */
package net.sydelor.pfin

import android.app.Activity
import android.os.Bundle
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
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.compose.currentBackStackEntryAsState
import com.ramcosta.composedestinations.DestinationsNavHost
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.ramcosta.composedestinations.navigation.dependency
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
import net.sydelor.core.network.session.SessionManager
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.core.ui.util.ThemeUtils
import net.sydelor.pfin.ui.NavGraphs
import net.sydelor.pfin.ui.destinations.PersonalFinanceScreenDestination

@AndroidEntryPoint
class PFinActivity : Hilt_PFinActivity() {

    /**
     * Assigned in onCreate before setContent, so every composable and dialog callback below sees
     * it initialized; reading it earlier would throw UninitializedPropertyAccessException.
     */
    private lateinit var appNavigator: AppNavigator

    @Inject
    lateinit var sessionManager: SessionManager

    @OptIn(ExperimentalAnimationApi::class, ExperimentalMaterialNavigationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // The cast requires the Application class to implement NavigatorProvider; otherwise
        // launching this activity fails with ClassCastException.
        appNavigator = (applicationContext as NavigatorProvider).provideNavigator()

        // Each missing extra defaults to false, so an intent with no extras gives
        // accessibilityEnabled=false and passes false for both dark-mode inputs to ThemeUtils.
        val accessibilityEnabled = intent.getBooleanExtra("accessibility-enabled", false)
        val darkModeEnabled = intent.getBooleanExtra("dark-mode-enabled", false)
        val systemThemeModeEnabled = intent.getBooleanExtra("system-theme-mode-enabled", false)

        lifecycleScope.launch {
            // repeatOnLifecycle cancels this block when the activity drops below STARTED and runs
            // it again on each return to STARTED, so the session is refreshed every time the
            // screen comes back to the foreground.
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
                // A surface container using the 'background' color from the theme
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // The Compose context is cast to Activity because onSessionLogout needs it.
                    val activity = LocalContext.current as Activity
                    // With collectAsStateWithLifecycle, the flow is collected only while the
                    // lifecycle is at least STARTED; the last value is kept otherwise.
                    val sessionExpired by sessionManager.sessionExpired.collectAsStateWithLifecycle()
                    val navEngine = rememberAnimatedNavHostEngine(
                        navHostContentAlignment = Alignment.TopCenter,
                        rootDefaultAnimations = ScreenTransitionAnimation.slidingInOut
                    )
                    val navController = navEngine.rememberNavController()

                    val currentNavBackStackEntry by navController.currentBackStackEntryAsState()
                    // Without keys, remember builds one AppDestinationsNavigator and keeps it
                    // across recompositions, with the back stack entry as it was at first
                    // composition.
                    val appDestinationsNavigator = remember {
                        AppDestinationsNavigator(navController, currentNavBackStackEntry)
                    }

                    // The Unit key starts this collector once per composition. collectLatest
                    // cancels a still-running refresh when another destination arrives.
                    LaunchedEffect(Unit) {
                        navController.currentDestinationFlow.collectLatest {
                            sessionManager.refreshSession()
                        }
                    }

                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background
                    ) {
                        // dependenciesContainerBuilder makes both navigators available to
                        // destination composables that declare parameters of these types.
                        DestinationsNavHost(
                            navGraph = NavGraphs.root,
                            modifier = Modifier,
                            startRoute = PersonalFinanceScreenDestination,
                            engine = navEngine,
                            navController = navController,
                            dependenciesContainerBuilder = {
                                dependency(appNavigator)
                                dependency(appDestinationsNavigator)
                            }
                        )
                    }

                    // The dialog stays visible while sessionExpired is true. On dismissal, logout
                    // runs through the app navigator first, and only then is the session manager's
                    // state cleared.
                    if (sessionExpired) {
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
