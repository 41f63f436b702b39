/*
 * Builds a password-reset login from an existing Login through fromLogin, which copies identity,
 * name, title, SSO, time-zone and provider fields onto a new instance; its filter text joins the
 * login name and the titled display name.
 */
package net.sydelor.core.model.password

import java.io.Serializable

import net.sydelor.core.model.Login

// A login used for password reset requests; copies the relevant fields of a regular login.
class PasswordResetLogin : Login(), Serializable {

    override fun getFilterableText() = "$loginName, $displayNameWithTitle"

    companion object {

        @JvmStatic
        fun fromLogin(login: Login) = PasswordResetLogin().apply {
            setId(login.id)
            setProviderId(login.providerId)
            setLoginName(login.loginName)
            setFirstName(login.firstName)
            setLastName(login.lastName)
            setUserInitial(login.userInitial)
            setTitle(login.title)
            setSsoEnabled(login.ssoEnabled)
            setTz(login.tz)
            setProviderCode(login.providerCode)
        }
    }
}
