/*
 * Hosts a client picker that reads its settings from the launching Intent and returns the chosen
 * client to the caller through the activity result. onCreate reads the extras, sets up Compose
 * with the theme, a navigation engine and ClientListScreen, then finishes with RESULT_OK when an
 * item is clicked. SessionManager is shared by three paths. The lifecycle coroutine and the
 * destination collector both call refreshSession. The expired-session dialog reacts to the
 * sessionExpired state and ends in clear().
 */
package net.sydelor.clientlist.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.ramcosta.composedestinations.animations.rememberAnimatedNavHostEngine
import com.ramcosta.composedestinations.utils.currentDestinationFlow
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.sydelor.clientlist.R
import net.sydelor.clientlist.data.model.ClientURLModule
import net.sydelor.clientlist.ui.clientlist.ClientListScreen
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.common.navigator.NavigatorProvider
import net.sydelor.core.model.data.domain.common.Client
import net.sydelor.core.navigation.ScreenTransitionAnimation
import net.sydelor.core.network.session.SessionManager
import net.sydelor.core.ui.components.ThErrorDialog
import net.sydelor.core.ui.theme.SydelorTheme
import net.sydelor.core.ui.util.ThemeUtils

@AndroidEntryPoint
class ClientListActivity : Hilt_ClientListActivity() {

    /**
     * Injected by Hilt before onCreate runs, so it can be used throughout onCreate.
     */
    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * Set in onCreate from the application context, so it is only usable after that point.
     */
    private lateinit var appNavigator: AppNavigator

    @OptIn(ExperimentalAnimationApi::class, ExperimentalMaterialNavigationApi::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)
        // The application object must implement NavigatorProvider, or this cast throws
        // ClassCastException.
        appNavigator = (applicationContext as NavigatorProvider).provideNavigator()
        val accessibilityEnabled = intent.getBooleanExtra("accessibility-enabled", false)
        val titleResId = intent.getIntExtra(EXTRA_CLIENT_LIST_TITLE, R.string.select_individual)
        val urlModuleOrdinal = intent.getIntExtra(EXTRA_CLIENT_LIST_URL_MODULE_ORDINAL, ClientURLModule.ALL.ordinal)
        // -1 stands for no current selection. The click handler compares against it.
        val selectedClientId = intent.getIntExtra(EXTRA_SELECTED_CLIENT_ID, -1)
        // hasExtra keeps an absent extra (null) apart from one explicitly set to -1.
        val existingClientIdParam = if (intent.hasExtra(EXTRA_EXISTING_CLIENT_ID_PARAM)) {
            intent.getIntExtra(EXTRA_EXISTING_CLIENT_ID_PARAM, -1)
        } else {
            null
        }
        // The ordinal must index ClientURLModule.entries, or the lookup throws. When the extra is
        // missing it falls back to ALL.
        val urlModule = ClientURLModule.entries[urlModuleOrdinal]
        val isDarkModeEnabled = intent.getBooleanExtra("dark-mode-enabled", false)
        val isSystemThemeModeEnabled = intent.getBooleanExtra("system-theme-mode-enabled", false)

        // repeatOnLifecycle restarts the block each time the activity reaches STARTED and cancels
        // it when the activity stops. The session is therefore refreshed on every return to the
        // foreground.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                sessionManager.refreshSession()
            }
        }

        setContent {
            SydelorTheme(
                darkTheme = ThemeUtils.isDarkThemeEnabled(isDarkModeEnabled, isSystemThemeModeEnabled),
                accessibilityEnabled = accessibilityEnabled
            ) {
                Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                    // Reading this state recomposes the surface when the session expires, which
                    // shows the dialog below.
                    val sessionExpiredState = sessionManager.sessionExpired.collectAsState()
                    val navHostEngine = rememberAnimatedNavHostEngine(
                        navHostContentAlignment = Alignment.TopCenter,
                        rootDefaultAnimations = ScreenTransitionAnimation.slidingInOut
                    )
                    val navController = navHostEngine.rememberNavController()
                    // Refresh the session whenever the current destination changes
                    LaunchedEffect(Unit) {
                        // LaunchedEffect(Unit) starts this collector once per composition.
                        // collectLatest cancels a refresh that is still running when a newer
                        // destination arrives.
                        navController.currentDestinationFlow
                            .collectLatest {
                                sessionManager.refreshSession()
                            }
                    }
                    Surface(modifier = Modifier.fillMaxSize(), color = MaterialTheme.colorScheme.background) {
                        ClientListScreen(
                            appNavigator = appNavigator,
                            titleRes = titleResId,
                            selectedClientId = selectedClientId,
                            existingClientId = existingClientIdParam,
                            clientURLModule = urlModule,
                            onClickClientItem = { client: Client ->
                                val intent = Intent()
                                val clientId = client.id
                                // Only return the client when it differs from the current selection
                                if (clientId == null || selectedClientId != clientId) {
                                    intent.putExtra("BundleKey_client", client)
                                }
                                setResult(Activity.RESULT_OK, intent)
                                finish()
                            }
                        )
                    }

                    // The dialog cannot be cancelled, so onDismiss is the only way out. It runs
                    // onSessionLogout first and then clears the session.
                    if (sessionExpiredState.value) {
                        ThErrorDialog(
                            cancelable = false,
                            message = stringResource(R.string.error_session_expired),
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

    /**
     * Keys callers use to set up the picker. The title takes a string resource id, the URL module
     * takes an enum ordinal, and both client ids are Ints.
     */
    companion object {
        const val EXTRA_CLIENT_LIST_TITLE = "extra_client_list_title"
        const val EXTRA_CLIENT_LIST_URL_MODULE_ORDINAL = "extra_client_list_url_module"
        const val EXTRA_EXISTING_CLIENT_ID_PARAM = "extra_existing_client_id_param"
        const val EXTRA_SELECTED_CLIENT_ID = "extra_selected_client_id"
    }
}
