/*
 * Screen for picking a reporter from the user selection list, with results going back through
 * resultNavigator and selectedId passed on as the current choice.
 */
package net.sydelor.tlog.ui.entry.reporter

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.annotation.Destination
import com.ramcosta.composedestinations.result.ResultBackNavigator
import net.sydelor.clientlist.ui.user.UserSelection
import net.sydelor.clientlist.ui.user.UserSelectionDataBundle
import net.sydelor.tlog.R

@Destination
@Composable
fun TLogReporterSelectionScreen(
    resultNavigator: ResultBackNavigator<UserSelectionDataBundle>,
    selectedId: Int? = null,
) {
    UserSelection(
        resultNavigator = resultNavigator,
        titleRes = R.string.select_reporter,
        // -1 marks that no reporter is selected
        selectedItemId = selectedId ?: -1,
    )
}
