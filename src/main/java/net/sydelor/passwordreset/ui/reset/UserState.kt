package net.sydelor.passwordreset.ui.reset

import net.sydelor.core.model.password.PasswordResetLogin

/**
 * The users the password-reset list shows (all, or those matching the search).
 */
data class UserState(val users: List<PasswordResetLogin> = emptyList())
