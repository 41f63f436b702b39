/*
 * Hosts the tlog screens: it reads theme and accessibility flags from the launching intent, wraps
 * a Compose Destinations nav graph that starts at the list screen, and keeps the session fresh.
 * The injected SessionManager is refreshed each time the activity starts and on every navigation
 * change, and its expired flag drives a dialog. Closing that dialog logs out through the
 * application-provided navigator and then clears the session. The navigator must be resolved in
 * onCreate before setContent, because both the dialog and the nav host dependencies read it.
 */
package net.sydelor.tlog

import android.app.Activity
import android.os.Bundle
import androidx.compose.animation.ExperimentalAnimationApi
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi

import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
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
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.currentBackStackEntryAsState

import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.animations.rememberAnimatedNavHostEngine
import com.ramcosta.composedestinations.navigation.dependency
import com.ramcosta.composedestinations.utils.currentDestinationFlow

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.common.navigator.NavigatorProvider
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.navigation.ScreenTransitionAnimation
import net.sydelor.core.network.session.SessionManager
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.core.ui.util.ThemeUtils
import net.sydelor.tlog.ui.NavGraphs
import net.sydelor.tlog.ui.destinations.TLogListScreenDestination

/**
 * Entry Activity of tlog
 */

@AndroidEntryPoint
class TLogActivity : Hilt_TLogActivity() {

    /**
     * Hilt fills this during super.onCreate, so it can only be used after that call.
     */
    @Inject
    lateinit var sessionManager: SessionManager

    private lateinit var appNavigator: AppNavigator

    @OptIn(ExperimentalAnimationApi::class, ExperimentalMaterialNavigationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Throws ClassCastException unless the Application implements NavigatorProvider.
        appNavigator = (applicationContext as NavigatorProvider).provideNavigator()

        // Missing extras fall back to false, so a bare launch gets accessibility mode off and both
        // theme flags off.
        val accessibilityMode = intent.getBooleanExtra("accessibility-enabled", false)
        val isDarkThemeEnabled = intent.getBooleanExtra("dark-mode-enabled", false)
        val isSystemThemeEnabled = intent.getBooleanExtra("system-theme-mode-enabled", false)

        // repeatOnLifecycle runs the block each time the activity reaches STARTED and cancels it
        // when it drops below. The session is therefore refreshed on every return to the
        // foreground, and this coroutine stays suspended until the activity is destroyed.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                sessionManager.refreshSession()
            }
        }

        setContent {
            SydelorTheme(
                darkTheme = ThemeUtils.isDarkThemeEnabled(
                    darkModeSettingsEnabled = isDarkThemeEnabled,
                    systemThemeModeSettingsEnabled = isSystemThemeEnabled,
                ),
                accessibilityEnabled = accessibilityMode,
            ) {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background,
                ) {
                    val activity = LocalContext.current as Activity

                    // Collects only while the lifecycle is at least STARTED, and recomposes this
                    // surface when the flag flips.
                    val sessionExpired by sessionManager.sessionExpired.collectAsStateWithLifecycle()

                    val engine = rememberAnimatedNavHostEngine(
                        navHostContentAlignment = Alignment.TopCenter,
                        rootDefaultAnimations = ScreenTransitionAnimation.slidingInOut,
                    )
                    // The controller comes from the animated engine, so the sliding transitions
                    // set above apply to its navigations.
                    val navController = engine.rememberNavController()

                    val currentNavBackStackEntry by navController.currentBackStackEntryAsState()
                    // remember has no keys, so the navigator is built once with the back stack
                    // entry seen on first composition. Later entry changes don't rebuild it.
                    val navigator = remember { AppDestinationsNavigator(navController, currentNavBackStackEntry) }

                    // Refresh the session every time the current destination changes
                    LaunchedEffect(key1 = Unit) {
                        // collectLatest cancels a refresh still in progress when a newer
                        // destination arrives. Keying the effect on Unit starts this collector
                        // only once for the life of the composition.
                        navController.currentDestinationFlow.collectLatest {
                            sessionManager.refreshSession()
                        }
                    }
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background,
                    ) {
                        // The two dependencies let destination composables receive appNavigator
                        // and navigator by type.
                        DestinationsNavHost(
                            modifier = Modifier,
                            startRoute = TLogListScreenDestination,
                            engine = engine,
                            navController = navController,
                            dependenciesContainerBuilder = {
                                dependency(appNavigator)
                                dependency(navigator)
                            },
                            navGraph = NavGraphs.root,
                        )
                    }

                    // The dialog stays shown while the flag is true. On dismiss, logout runs with
                    // the current activity before the session is cleared.
                    if (sessionExpired) {
                        ThErrorDialog(
                            message = stringResource(id = R.string.error_session_expired),
                            onDismiss = {
                                appNavigator.onSessionLogout(activity)
                                sessionManager.clear()
                            },
                        )
                    }
                }
            }
        }
    }
}
