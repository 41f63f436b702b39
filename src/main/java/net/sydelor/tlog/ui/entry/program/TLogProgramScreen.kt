/*
 * Start screen of the root navigation graph: it lists programs and, on a tap, navigates to the
 * client screen for that program's id, the first step toward the entry screen.
 */
package net.sydelor.tlog.ui.entry.program

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.annotation.RootNavGraph
import net.sydelor.clientlist.ui.program.ProgramListContent
import net.sydelor.core.navigation.AppDestinationsNavigator
import net.sydelor.core.navigation.navigateOnce
import net.sydelor.tlog.ui.destinations.TLogClientScreenDestination

@RootNavGraph(start = true)
@Destination
@Composable
fun TLogProgramScreen(navigator: AppDestinationsNavigator) {
    val lifecycleOwner = LocalLifecycleOwner.current

    ProgramListContent(
        onClickClientItem = { program ->
            navigator.navigateOnce(
                lifecycleOwner = lifecycleOwner,
                direction = TLogClientScreenDestination(program.id),
            )
        },
    )
}
