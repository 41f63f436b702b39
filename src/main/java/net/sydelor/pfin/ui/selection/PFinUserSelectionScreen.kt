/*
 * Shows the shared user selection screen in one of two forms, chosen by whether a client id is
 * given, and passes the result navigator, title and request identifier through unchanged.
 */
package net.sydelor.pfin.ui.selection

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.result.ResultBackNavigator
import net.sydelor.clientlist.ui.user.UserSelection
import net.sydelor.clientlist.ui.user.UserSelectionDataBundle
import net.sydelor.core.network.core.RequestParams

@Composable
fun PFinUserSelectionScreen(
    resultNavigator: ResultBackNavigator<UserSelectionDataBundle>,
    @StringRes titleRes: Int,
    requestIdentifier: String,
    clientId: Int? = null,
    selectedId: Int? = null,
) {
    // -1 means no user is preselected
    if (clientId == null) {
        // Without a client id, no clientId or params are passed, so UserSelection uses its own
        // defaults for both.
        UserSelection(
            resultNavigator = resultNavigator,
            requestIdentifier = requestIdentifier,
            titleRes = titleRes,
            selectedItemId = selectedId ?: -1,
        )
    } else {
        // With a client id, the request also carries roles set to pfin; for example, clientId 7
        // and selectedId null give clientId 7 and selectedItemId -1.
        UserSelection(
            resultNavigator = resultNavigator,
            requestIdentifier = requestIdentifier,
            titleRes = titleRes,
            clientId = clientId,
            params = RequestParams().apply { put("roles", "pfin") },
            selectedItemId = selectedId ?: -1
        )
    }
}
