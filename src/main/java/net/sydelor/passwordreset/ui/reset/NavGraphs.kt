/*
 * Holds the root graph, which both starts on and contains only the password reset screen.
 */
package net.sydelor.passwordreset.ui.reset

import net.sydelor.passwordreset.ui.reset.destinations.PasswordResetScreenDestination

@Suppress("detekt:MaxLineLength")
object NavGraphs {
    val root = NavGraph("root", PasswordResetScreenDestination, listOf(PasswordResetScreenDestination))
}
