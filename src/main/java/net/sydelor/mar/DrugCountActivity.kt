/*
 * Hosts the drug count flow in a Compose activity whose start screen picks between a drug count
 * list and a medication history view. The activity reads theme flags from its launching intent,
 * wraps everything in SydelorTheme, and builds an animated navigation host over NavGraphs.root.
 * Both AppNavigator and AppDestinationsNavigator are registered as navigation dependencies, so
 * destinations such as DrugCountStartScreen receive them as parameters. The SessionManager is
 * refreshed each time the activity starts and each time the destination changes. Its
 * sessionExpired flag shows a blocking dialog that logs out and closes the task.
 */
package net.sydelor.mar

import android.app.Activity
import androidx.compose.animation.ExperimentalAnimationApi
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootNavGraph
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.mar.ui.drug.list.DrugCountListScreenFromMar
import net.sydelor.mar.ui.history.MedicationHistoryScreen
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.compose.currentBackStackEntryAsState
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.animations.rememberAnimatedNavHostEngine
import com.ramcosta.composedestinations.navigation.dependency
import com.ramcosta.composedestinations.utils.currentDestinationFlow
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.sydelor.core.common.navigator.NavigatorProvider
import net.sydelor.core.navigation.ScreenTransitionAnimation
import net.sydelor.core.network.session.SessionManager
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.core.ui.util.ThemeUtils
import net.sydelor.mar.destinations.DrugCountStartScreenDestination

/**
 * Root start destination: it reads the launch flag once and then delegates to one of two screens,
 * passing both navigators through.
 */
@Destination
@RootNavGraph(start = true)
@Composable
fun DrugCountStartScreen(
    navigator: AppDestinationsNavigator,
    appNavigator: AppNavigator,
) {

    // Inside DrugCountActivity's setContent the context is the activity itself, so its intent
    // carries the launch flag.
    val activity = LocalContext.current as Activity

    // Stays null, showing no screen, until the intent extra has been read
    val openDrugCountList = rememberSaveable {
        // Saved across recreation. After recreation the effect runs again and reads the same
        // extra, so the choice stays the same.
        mutableStateOf<Boolean?>(null)
    }

    // Runs once when this screen enters composition. A missing extra reads as false.
    LaunchedEffect(key1 = Unit) {
        openDrugCountList.value =
            activity.intent.getBooleanExtra("BundleKey_mar_open_drug_count_list", false)
    }

    // Example: an extra of true shows DrugCountListScreenFromMar, while false or absent shows
    // MedicationHistoryScreen. Nothing renders while the value is null.
    openDrugCountList.value?.let {
        if (it) {
            DrugCountListScreenFromMar(navigator, appNavigator)
        } else {
            MedicationHistoryScreen(navigator, appNavigator)
        }
    }
}

/**
 * Hilt injects sessionManager before onCreate runs, so it is ready for the lifecycle refresh and
 * the composition.
 */
@AndroidEntryPoint
class DrugCountActivity : Hilt_DrugCountActivity() {
    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * Assigned in onCreate before setContent, because the nav host dependencies and the logout
     * dialog both read it.
     */
    private lateinit var appNavigator: AppNavigator

    @OptIn(ExperimentalAnimationApi::class, ExperimentalMaterialNavigationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // The application class must implement NavigatorProvider, or this cast throws when the
        // activity is created.
        appNavigator = (applicationContext as NavigatorProvider).provideNavigator()

        // All three theme flags default to false when the launcher omits them.
        val accessibilityEnabled = intent.getBooleanExtra("accessibility-enabled", false)
        val darkModeEnabled = intent.getBooleanExtra("dark-mode-enabled", false)
        val systemThemeModeEnabled =
            intent.getBooleanExtra("system-theme-mode-enabled", false)

        // repeatOnLifecycle reruns the refresh each time the activity returns to STARTED and
        // cancels it when the activity stops.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                sessionManager.refreshSession()
            }
        }

        setContent {
            SydelorTheme(
                darkTheme = ThemeUtils.isDarkThemeEnabled(darkModeEnabled, systemThemeModeEnabled),
                accessibilityEnabled = accessibilityEnabled,
            ) {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background,
                ) {
                    val context = LocalContext.current
                    val activity = context as Activity
                    // A lifecycle-aware state that drives the expiry dialog at the bottom of this
                    // composition.
                    val sessionExpired by sessionManager.sessionExpired.collectAsStateWithLifecycle()

                    val engine = rememberAnimatedNavHostEngine(
                        navHostContentAlignment = Alignment.TopCenter,
                        rootDefaultAnimations = ScreenTransitionAnimation.slidingInOut,
                    )
                    val navController = engine.rememberNavController()
                    val currentNavBackStackEntry by navController.currentBackStackEntryAsState()
                    // Because remember has no keys, the navigator is built once, with the back
                    // stack entry that exists at first composition.
                    val navigator = remember {
                        AppDestinationsNavigator(navController, currentNavBackStackEntry)
                    }

                    // Refresh the session whenever the current destination changes
                    LaunchedEffect(Unit) {
                        // collectLatest cancels a refresh that is still running if the destination
                        // changes again before it finishes.
                        navController.currentDestinationFlow.collectLatest {
                            sessionManager.refreshSession()
                        }
                    }

                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background,
                    ) {
                        // The dependencies registered here are what DrugCountStartScreen and the
                        // other destinations receive as their navigator parameters.
                        DestinationsNavHost(
                            navGraph = NavGraphs.root,
                            startRoute = DrugCountStartScreenDestination,
                            engine = engine,
                            navController = navController,
                            dependenciesContainerBuilder = {
                                dependency(appNavigator)
                                dependency(navigator)
                            },
                        )
                    }

                    // The dialog cannot be cancelled, so dismissing it is the only way out.
                    // Dismissal clears the session first, then hands off to the logout flow, then
                    // finishes every activity in this task.
                    if (sessionExpired) {
                        ThErrorDialog(
                            cancelable = false,
                            message = stringResource(R.string.error_session_expired),
                            onDismiss = {
                                sessionManager.clear()
                                appNavigator.onSessionLogout(activity)
                                activity.finishAffinity()
                            }
                        )
                    }
                }
            }
        }
    }
}
