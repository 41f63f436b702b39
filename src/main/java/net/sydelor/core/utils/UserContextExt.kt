/*
 * Exposes the logged-in user's provider id as an extension function on UserContext.
 */
package net.sydelor.core.utils

import net.sydelor.core.preferences.UserContext

object UserContextExt {
    fun UserContext.getProviderId(): Int {
        return loggedInUser.providerId
    }
}
