/*
 * Shows a user picker titled with the select-user string and sends the chosen user back through
 * the result navigator as a UserSelectionDataBundle.
 */
package net.sydelor.mar.ui.drug.entry.countedby

import androidx.compose.runtime.Composable

import com.ramcosta.composedestinations.result.ResultBackNavigator

import net.sydelor.clientlist.ui.user.UserSelection
import net.sydelor.clientlist.ui.user.UserSelectionData
import net.sydelor.clientlist.ui.user.UserSelectionDataBundle
import net.sydelor.mar.R

@Composable
fun DrugCountedBySelectionScreen(
    resultNavigator: ResultBackNavigator<UserSelectionDataBundle>,
    userSelectionData: UserSelectionData,
    selectedId: Int? = null
) {
    // A null selectedId is passed on as -1, so UserSelection always receives an integer id even
    // when no user was preselected.
    UserSelection(
        titleRes = R.string.select_user,
        userSelectionData = userSelectionData,
        selectedItemId = selectedId ?: -1,
        resultNavigator = resultNavigator
    )
}
