/*
 * Adapts a NavController to the DestinationsNavigator interface. The two route-based navigate
 * calls do nothing when onlyIfResumed is set and the given back-stack entry is not resumed.
 * navigateUp, popBackStack and clearBackStack pass straight through to the controller and return
 * its result.
 */
package net.sydelor.core.navigation

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigator

import com.ramcosta.composedestinations.navigation.DestinationsNavigator

class AppDestinationsNavigator(
    private val navController: NavController,
    private val navBackStackEntry: NavBackStackEntry?
) : DestinationsNavigator {
    /**
     * A null back-stack entry yields false here, so every onlyIfResumed navigation is skipped when
     * no entry was supplied.
     */
    private val isResumed: Boolean
        get() = navBackStackEntry?.lifecycle?.currentState == Lifecycle.State.RESUMED

    @Deprecated("This might never be part of the static API")
    override fun navigate(
        route: String,
        onlyIfResumed: Boolean,
        builder: NavOptionsBuilder.() -> Unit,
    ) {
        if (onlyIfResumed && isResumed.not()) return
        navController.navigate(route, builder)
    }

    override fun navigate(
        route: String,
        onlyIfResumed: Boolean,
        navOptions: NavOptions?,
        navigatorExtras: Navigator.Extras?
    ) {
        if (onlyIfResumed && isResumed.not()) return
        navController.navigate(route, navOptions, navigatorExtras)
    }

    /**
     * These calls ignore lifecycle state entirely, unlike the navigate overloads above.
     */
    override fun navigateUp(): Boolean = navController.navigateUp()
    override fun popBackStack(): Boolean = navController.popBackStack()
    override fun popBackStack(
        route: String,
        inclusive: Boolean,
        saveState: Boolean
    ): Boolean = navController.popBackStack(route, inclusive, saveState)

    override fun clearBackStack(route: String): Boolean = navController.clearBackStack(route)
}
