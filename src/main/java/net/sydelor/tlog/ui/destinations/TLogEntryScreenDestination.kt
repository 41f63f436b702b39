package net.sydelor.tlog.ui.destinations

import android.os.Bundle

import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument

import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.navigation.DestinationDependenciesContainer
import com.ramcosta.composedestinations.navigation.DestinationDependenciesContainerImpl
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.scope.DestinationScopeWithNoDependencies
import com.ramcosta.composedestinations.scope.resultRecipient
import com.ramcosta.composedestinations.spec.Direction

import net.sydelor.clientlist.ui.user.UserSelectionDataBundle
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.tlog.ui.entry.TLogEntryScreen
import com.ramcosta.composedestinations.navigation.require

object TLogEntryScreenDestination : TypedDestination<TLogEntryScreenDestination.NavArgs> {

    override val baseRoute: String = "TLogEntryScreen"

    /**
     * Both segments are Ints. For example, invoke(5, 17) gives "TLogEntryScreen/5/17". Placeholder
     * names must equal the navArgument names and the argsFrom keys.
     */
    override val route: String = "$baseRoute/{programId}/{clientId}"

    override operator fun invoke(navArgs: NavArgs): Direction {
        return invoke(navArgs.programId, navArgs.clientId)
    }

    operator fun invoke(
        programId: Int,
        clientId: Int,
    ): Direction = Direction(
        "$baseRoute/${DestinationsIntNavType.serializeValue(programId)}/${DestinationsIntNavType.serializeValue(clientId)}"
    )

    override val arguments: List<NamedNavArgument> = listOf(
        navArgument("programId") { type = DestinationsIntNavType },
        navArgument("clientId") { type = DestinationsIntNavType },
    )

    @Composable
    override fun DestinationScope<NavArgs>.Content() {
        val providingContainer: DestinationDependenciesContainer = buildDependencies()
        // Destructuring is by position, and both fields are Int, so swapping their order in
        // NavArgs would silently swap programId and clientId with no compile error.
        val (programId, clientId) = navArgs
        // The container must be a DestinationDependenciesContainerImpl, or this cast throws
        // ClassCastException.
        val destinationsNavigator = providingContainer.require<AppDestinationsNavigator>()
        val appNavigator = providingContainer.require<AppNavigator>()
        // Receives the UserSelectionDataBundle sent back by
        // TLogReporterSelectionScreenDestination.
        val resultRecipient =  resultRecipient<TLogReporterSelectionScreenDestination, UserSelectionDataBundle>()
        TLogEntryScreen(destinationsNavigator = destinationsNavigator, appNavigator = appNavigator,  programId = programId, clientId = clientId,  resultRecipient = resultRecipient)
    }

    /**
     * If either Int is missing this throws, because there is no default for programId or clientId.
     */
    override fun argsFrom(bundle: Bundle?): NavArgs {
        val programId = DestinationsIntNavType.safeGet(bundle, "programId")
            ?: throw RuntimeException("'programId' argument is mandatory, but was not present!")

        val clientId = DestinationsIntNavType.safeGet(bundle, "clientId")
            ?: throw RuntimeException("'clientId' argument is mandatory, but was not present!")

        return NavArgs(programId, clientId)
    }

    /**
     * Must read the same keys as the Bundle overload.
     */
    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        val programId = DestinationsIntNavType.get(savedStateHandle, "programId")
            ?: throw RuntimeException("'programId' argument is mandatory, but was not present!")
        val clientId = DestinationsIntNavType.get(savedStateHandle, "clientId")
            ?: throw RuntimeException("'clientId' argument is mandatory, but was not present!")
        return NavArgs(
            programId = programId,
            clientId = clientId
        )
    }

    /**
     * The destructuring in Content relies on this field order.
     */
    data class NavArgs(
        val programId: Int,
        val clientId: Int,
    )
}
