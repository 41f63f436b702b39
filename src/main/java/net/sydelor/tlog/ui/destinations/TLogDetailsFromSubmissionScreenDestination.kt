/*
 * Registers the navigation entry for TLogDetailsFromSubmissionScreen, which carries a whole TLog
 * object as its single required argument. invoke serializes the TLog into the route path with
 * tLogNavType. The arguments list, and both argsFrom overloads, rely on that same nav type to
 * restore it. Content hands the restored TLog to the screen, along with two dependencies taken
 * from the container. Their types are inferred from the screen's parameters.
 */
package net.sydelor.tlog.ui.destinations

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NamedNavArgument
import androidx.navigation.navArgument
import com.ramcosta.composedestinations.navigation.require
import com.ramcosta.composedestinations.scope.DestinationScope
import com.ramcosta.composedestinations.spec.Direction
import net.sydelor.core.network.data.domain.tlog.TLog
import net.sydelor.tlog.ui.details.TLogDetailsFromSubmissionScreen
import net.sydelor.tlog.ui.navtype.tLogNavType

public object TLogDetailsFromSubmissionScreenDestination : TypedDestination<TLogDetailsFromSubmissionScreenDestination.NavArgs> {

    public override val baseRoute: String = "t_log_details_from_submission_screen"

    public override val route: String = "$baseRoute/{tlog}"

    public override operator fun invoke(
        navArgs: NavArgs,
    ): Direction = invoke(
        tlog = navArgs.tlog
    )

    public operator fun invoke(
        tlog: TLog,
    ): Direction {
        // The entire TLog is encoded into the path segment, so the route's length grows with the
        // object's contents.
        return Direction("$baseRoute/${tLogNavType.serializeValue(tlog)}")
    }

    public override val arguments: List<NamedNavArgument>
        get() = listOf(
            navArgument("tlog") {
                type = tLogNavType
            }
        )

    @Composable
    public override fun DestinationScope<NavArgs>.Content() {
        val container = buildDependencies()
        val (tlog) = navArgs

        // Each require call resolves its type from the matching screen parameter, so the argument
        // order must follow the screen's signature.
        TLogDetailsFromSubmissionScreen(
            container.require(false),
            container.require(false),
            tlog
        )
    }

    public data class NavArgs(
        public val tlog: TLog,
    )

    override fun argsFrom(bundle: Bundle?): NavArgs {
        val tlog = tLogNavType.safeGet(bundle, "tlog")
        /**
         * If the key is absent, safeGet yields null, which becomes a RuntimeException; there is no
         * fallback TLog.
         */
        return tlog?.let { NavArgs(tlog = tlog) }
            ?: throw RuntimeException("'tlog' argument is mandatory, but was not present!")
    }

    override fun argsFrom(savedStateHandle: SavedStateHandle): NavArgs {
        val tlog = tLogNavType.get(savedStateHandle, "tlog")
        return tlog?.let { NavArgs(tlog = tlog) }
            ?: throw RuntimeException("'tlog' argument is mandatory, but was not present!")
    }
}
