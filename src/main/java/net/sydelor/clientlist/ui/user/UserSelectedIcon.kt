/*
 * Draws a trailing check icon on a user row only when that login's id equals selectedId; any other
 * row gets no trailing content.
 */
package net.sydelor.clientlist.ui.user

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Done
import androidx.compose.runtime.Composable
import net.sydelor.core.model.Login
import net.sydelor.core.ui.components.TrailingIcon

private class UserSelectedIcon(
    private val login: Login,
    private val selectedId: Int
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        if (login.id == selectedId) {
            TrailingIcon(imageVector = Icons.Default.Done)
        }
    }
}
