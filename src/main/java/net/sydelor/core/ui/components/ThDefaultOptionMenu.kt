/*
 * Shows an overflow icon button that toggles a dropdown menu of optional Dashboard and Logout
 * items, followed by items the caller supplies. One remembered flag, showMenu, controls whether
 * the menu is open, and every built-in action clears it. Logout is confirmed in two steps: the
 * menu item only raises a confirmation dialog, and the navigator's logout runs only when the user
 * confirms.
 */
package net.sydelor.core.ui.components

import android.app.Activity
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import net.sydelor.core.common.navigator.AppNavigator
import net.sydelor.core.ui.R

@Composable
fun ThDefaultOptionMenu(
    appNavigator: AppNavigator,
    showDashboardMenu: Boolean = true,
    showLogoutMenu: Boolean = true,
    otherDropdownMenus: @Composable ColumnScope.() -> Unit = { }
) {

    // Kept across recompositions; the icon toggles it and dismissal or any completed action sets
    // it back to false.
    var showMenu by remember { mutableStateOf(false) }

    IconButton(onClick = { showMenu = !showMenu }) {
        Icon(
            imageVector = Icons.Default.MoreVert,
            contentDescription = stringResource(id = R.string.more_option)
        )
        DropdownMenu(expanded = showMenu, onDismissRequest = { showMenu = false }) {
            if (showDashboardMenu) {
                // The hosting context must be an Activity, otherwise this cast throws.
                val context = LocalContext.current as Activity

                // Keyed on navigator and context, so the lambda is rebuilt only when one of them
                // changes.
                val onDashboard = remember(appNavigator, context) {
                    {
                        showMenu = false
                        appNavigator.onNavigateToDashboard(context)
                    }
                }

                DropdownMenuItem(text = { Text(text = "Dashboard") }, onClick = onDashboard)
            }


            if (showLogoutMenu) {
                val context = LocalContext.current as Activity

                var showConfirm by remember { mutableStateOf(false) }

                if (showConfirm) {
                    ThDialog(
                        title = stringResource(R.string.confirmation),
                        message = stringResource(R.string.confirm_logout),
                        messageAlignment = TextAlign.Center,
                        confirmText = stringResource(R.string.yes),
                        dismissText = stringResource(R.string.no),
                        onDismiss = {
                            showConfirm = false
                            showMenu = false
                        },
                        onConfirm = remember(appNavigator, context) {
                            {
                                // Reads the live state value, so logout runs only while the dialog
                                // is still marked as shown.
                                if (showConfirm) {
                                    appNavigator.onManualLogout(context)
                                }
                                // Clears both flags after confirming, which closes the dialog and
                                // the menu together.
                                showConfirm = false
                                showMenu = false
                            }
                        },
                    )
                }

                // Only opens the dialog; logging out waits for the confirm callback.
                DropdownMenuItem(text = { Text(text = "Logout") }, onClick = { showConfirm = true })
            }

            // Caller items come after the built-in ones in the same column.
            otherDropdownMenus()
        }
    }

}
