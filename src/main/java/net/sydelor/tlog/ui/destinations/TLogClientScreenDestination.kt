/*
 * Registers the navigation entry for TLogClientScreen, which carries one required Int, programId,
 * inside its route path. Callers build a Direction with invoke, which serializes programId into
 * the path after baseRoute. The library matches that path against route's placeholder and decodes
 * it with the type given in arguments. On display, Content reads the decoded NavArgs, looks up
 * AppDestinationsNavigator in the dependency container, and passes both to the screen. Both
 * argsFrom overloads read the same key back from saved state and throw if it is missing.
 */
package net.sydelor.tlog.ui.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.navargs.primitives.DestinationsIntNavType
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.tlog.ui.entry.client.TLogClientScreen

public object TLogClientScreenDestination : TypedDestination<TLogClientScreenDestination.NavArgs> {

    public override val baseRoute: String = "TLogClientScreen"

    /**
     * The placeholder name must match the navArgument name and the keys read in both argsFrom
     * methods, or the value will not be found.
     */
    public override val route: String = "$baseRoute/{programId}"

    /**
     * Delegates to the Int overload, so both entry points produce the same route string.
     */
    public override operator fun invoke(
        navArgs: NavArgs,
    ): Direction = invoke(
        programId = navArgs.programId
    )

    public operator fun invoke(
        programId: Int,
    ): Direction {
        return Direction("$baseRoute/${DestinationsIntNavType.serializeValue(programId)}")
    }

    public override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("programId") {
                // Must be the same nav type that invoke uses to serialize, so the value written
                // into the path can be parsed back.
                type = DestinationsIntNavType
            }
        )

    @Composable
    public override fun DestinationScope<NavArgs>.Content() {
        val container = buildDependencies()
        // Destructuring takes NavArgs' first component, programId.
        val (programId) = navArgs

        TLogClientScreen(
            container.require<AppDestinationsNavigator>(),
            programId
        )
    }

    public data class NavArgs(
        public val programId: Int,
    )

    override fun argsFrom(bundle: Bundle?): NavArgs {
        val programId = DestinationsIntNavType.safeGet(bundle, "programId")
        /**
         * A null result, meaning the key is absent, ends in a RuntimeException rather than a
         * default id.
         */
        return programId?.let { NavArgs(programId = programId) }
            ?: throw RuntimeException("'programId' argument is mandatory, but was not present!")
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        val programId = DestinationsIntNavType.get(savedStateHandle, "programId")
        return programId?.let { NavArgs(programId = programId) }
            ?: throw RuntimeException("'programId' argument is mandatory, but was not present!")
    }
}
