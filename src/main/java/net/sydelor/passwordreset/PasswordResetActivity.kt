/*
 * Hosts the password-reset flow in a Compose activity that takes its theme flags, selected user
 * and reason flags from the launching intent. It then shows either a single from-login reset
 * screen or a navigation host that starts at the reset screen. The injected session manager is
 * refreshed each time the activity reaches STARTED and on each navigation destination change. When
 * its sessionExpired state becomes true, a non-cancelable dialog logs out through the app
 * navigator and clears the session.
 */
package net.sydelor.passwordreset

import android.app.Activity
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.animation.ExperimentalAnimationApi
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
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
import androidx.navigation.NavHostController
import com.ramcosta.composedestinations.DestinationsNavHost
import com.ramcosta.composedestinations.animations.rememberAnimatedNavHostEngine
import com.ramcosta.composedestinations.navigation.dependency
import com.ramcosta.composedestinations.utils.currentDestinationFlow
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.common.navigator.NavigatorProvider
import net.sydelor.core.model.password.PasswordResetLogin
import net.sydelor.core.navigation.ScreenTransitionAnimation
import net.sydelor.core.network.session.SessionManager
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.core.ui.util.ThemeUtils
import net.sydelor.passwordreset.ui.reset.NavGraphs
import net.sydelor.passwordreset.ui.reset.destinations.PasswordResetScreenDestination
import net.sydelor.passwordreset.ui.reset.fromlogin.PasswordResetFromLoginScreen

@AndroidEntryPoint
class PasswordResetActivity : Hilt_PasswordResetActivity() {

    /**
     * Hilt fills this during super.onCreate, so nothing in onCreate may use it before that call.
     */
    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * Assigned in onCreate; reading it earlier throws because it is lateinit.
     */
    private lateinit var appNavigator: AppNavigator

    @OptIn(ExperimentalAnimationApi::class, ExperimentalMaterialNavigationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        // Lets content draw behind the system bars, so composables here must handle insets
        // themselves.
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        // Throws ClassCastException if the application class does not implement NavigatorProvider.
        appNavigator = (applicationContext as NavigatorProvider).provideNavigator()

        // Every boolean extra falls back to false when the launching intent does not set it.
        val isAccessibilityEnabled =
            intent.getBooleanExtra("accessibility-enabled", false)
        val isDarkModeEnabled = intent.getBooleanExtra("dark-mode-enabled", false)
        val isSystemThemeModeEnabled =
            intent.getBooleanExtra("system-theme-mode-enabled",false)
        val isExpiryWarning = intent.getBooleanExtra("BundleKey_expiry_warning", false)
        val isPasswordReset =
            intent.getBooleanExtra("BundleKey_from_login", false)
        // API 33 and later use the typed getter; older versions use the deprecated untyped one
        // with a safe cast. In both branches a missing or wrongly typed extra yields null.
        val selectedUser = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("BundleKey_selected_user",
                PasswordResetLogin::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra("BundleKey_selected_user") as? PasswordResetLogin
        }
        val hasSecurityReasonsToChangePassword =
            intent.getBooleanExtra(
                "BundleKey_has_security_reasons_to_change_password",
                false
            )

        // repeatOnLifecycle restarts this block each time the activity enters STARTED and cancels
        // it when it drops below. As a result, the session is refreshed on every return to the
        // foreground, not only once.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                sessionManager.refreshSession()
            }
        }

        setContent {
            SydelorTheme(
                darkTheme = ThemeUtils.isDarkThemeEnabled(
                    darkModeSettingsEnabled = isDarkModeEnabled,
                    systemThemeModeSettingsEnabled = isSystemThemeModeEnabled
                ),
                accessibilityEnabled = isAccessibilityEnabled
            ) {
                // A surface container using the 'background' color from the theme
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // Assumes the composition context is this Activity; it is handed to the
                    // navigator on logout.
                    val activity = LocalContext.current as Activity
                    // Lifecycle-aware collection, so an expiry flagged while the activity is
                    // stopped only shows the dialog once it is visible again.
                    val isSessionExpired by sessionManager
                        .sessionExpired.collectAsStateWithLifecycle()
                    val engine = rememberAnimatedNavHostEngine(
                        navHostContentAlignment = Alignment.TopCenter,
                        rootDefaultAnimations = ScreenTransitionAnimation.slidingInOut
                    )
                    val navController: NavHostController = engine.rememberNavController()
                    // Keyed on Unit, so it starts once and keeps running across recompositions.
                    // collectLatest cancels a refresh still in progress when a newer destination
                    // arrives.
                    LaunchedEffect(Unit) {
                        navController.currentDestinationFlow.collectLatest {
                            sessionManager.refreshSession()
                        }
                    }
                    Surface(
                        modifier = Modifier.fillMaxSize(),
                        color = MaterialTheme.colorScheme.background
                    ) {
                        // If the from-login flag is set but no user was passed, this surface stays
                        // empty, though the expiry dialog can still appear.
                        if (isPasswordReset) {
                            selectedUser?.let {
                                PasswordResetFromLoginScreen(
                                    navigator = appNavigator,
                                    user = selectedUser,
                                    hasExpiryWarning = isExpiryWarning,
                                    hasSecurityReasonsToChangePassword =
                                        hasSecurityReasonsToChangePassword
                                )
                            }
                        } else {
                            // Registering appNavigator as a dependency lets destinations in the
                            // root graph receive it as a parameter.
                            DestinationsNavHost(
                                navGraph = NavGraphs.root,
                                modifier = Modifier,
                                engine = engine,
                                navController = navController,
                                startRoute = PasswordResetScreenDestination,
                                dependenciesContainerBuilder = {
                                    dependency(appNavigator)
                                })
                        }
                    }
                    // Composed after the inner surface, so the dialog sits on top of whichever
                    // branch is showing.
                    if (isSessionExpired) {
                        ThErrorDialog(
                            cancelable = false,
                            message = stringResource(R.string.error_session_expired),
                            onDismiss = remember(this, activity) {
                                {
                                    // Logout through the navigator runs before the session is
                                    // cleared.
                                    appNavigator.onSessionLogout(activity = activity)
                                    sessionManager.clear()
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}
