package net.sydelor.tlog.ui.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument

import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.navigation.DestinationDependenciesContainer
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.DestinationScopeWithNoDependencies
import com.ramcosta.composedestinations.scope.resultBackNavigator
import com.ramcosta.composedestinations.spec.Direction

import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.network.data.domain.tlog.TLogFormIDListHolder
import net.sydelor.tlog.ui.details.TLogDetailsScreen
import net.sydelor.tlog.ui.navtype.tLogFormIDListHolderNavType
import com.ramcosta.composedestinations.navigation.require

object TLogDetailsScreenDestination : TypedDestination<TLogDetailsScreenDestination.NavArgs> {

    override val baseRoute: String = "TLogDetailsScreen"

    /**
     * Placeholder names must equal the navArgument names and the keys read in both argsFrom
     * overloads, and the segment order must match the string built by invoke.
     */
    override val route: String = "$baseRoute/{selectedIndex}/{tlogFormIDListHolder}"

    /**
     * Delegates so both entry points build the route string the same way.
     */
    override operator fun invoke(navArgs: NavArgs): Direction {
        return invoke(navArgs.selectedIndex, navArgs.tlogFormIDListHolder)
    }

    /**
     * For index 2 this gives "TLogDetailsScreen/2/" followed by the holder's serialized form,
     * which must parse back through the same nav type.
     */
    operator fun invoke(
        selectedIndex: Int,
        tlogFormIDListHolder: TLogFormIDListHolder,
    ): Direction = Direction(
        "$baseRoute/${DestinationsIntNavType.serializeValue(selectedIndex)}/${tLogFormIDListHolderNavType.serializeValue(tlogFormIDListHolder)}"
    )

    override val arguments: List<NamedNavArgument> = listOf(
        navArgument("selectedIndex") { type = DestinationsIntNavType },
        navArgument("tlogFormIDListHolder") { type = tLogFormIDListHolderNavType },
    )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val providingContainer: DestinationDependenciesContainer = buildDependencies()
        // Destructuring is by position, so the field order in NavArgs decides which value lands in
        // which name.
        val (selectedIndex, tlogFormIDListHolder) = navArgs
        // require is reached through the Impl cast, so a container of any other type throws
        // ClassCastException here.
        val destinationsNavigator = providingContainer.require<AppDestinationsNavigator>()
        val appNavigator = providingContainer.require<AppNavigator>()
        // Lets this screen send a TLogFormIDListHolder back to the destination that opened it.
        val resultBackNavigator =  (this as DestinationScopeWithNoDependencies<NavArgs>).resultBackNavigator<TLogFormIDListHolder>()
        TLogDetailsScreen(destinationsNavigator = destinationsNavigator, appNavigator = appNavigator,  selectedIndex = selectedIndex, tlogFormIDListHolder = tlogFormIDListHolder,  resultNavigator = resultBackNavigator)
    }

    /**
     * A missing argument throws instead of falling back to a default, so every Direction must
     * carry both values.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        val selectedIndex = DestinationsIntNavType.safeGet(bundle, "selectedIndex")
            ?: throw RuntimeException("'selectedIndex' argument is mandatory, but was not present!")

        val tlogFormIDListHolder = tLogFormIDListHolderNavType.safeGet(bundle, "tlogFormIDListHolder")
            ?: throw RuntimeException("'tlogFormIDListHolder' argument is mandatory, but was not present!")

        return NavArgs(selectedIndex, tlogFormIDListHolder)
    }

    /**
     * This overload reads the same keys with the same checks as the Bundle overload, and the two
     * must stay in step.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        val selectedIndex = DestinationsIntNavType.get(savedStateHandle, "selectedIndex")
            ?: throw RuntimeException("'selectedIndex' argument is mandatory, but was not present!")
        val tlogFormIDListHolder = tLogFormIDListHolderNavType.get(savedStateHandle, "tlogFormIDListHolder")
            ?: throw RuntimeException("'tlogFormIDListHolder' argument is mandatory, but was not present!")
        return NavArgs(
            selectedIndex = selectedIndex,
            tlogFormIDListHolder = tlogFormIDListHolder
        )
    }

    data class NavArgs(
        val selectedIndex: Int,
        val tlogFormIDListHolder: TLogFormIDListHolder,
    )
}
