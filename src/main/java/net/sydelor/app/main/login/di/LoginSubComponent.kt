/*
 * Login-scoped Dagger subcomponent that combines LoginDiModule with ViewModelFactoryModule. It is
 * created through a no-argument Factory, and each inject overload fills the fields of one login
 * screen.
 */
package net.sydelor.app.main.login.di

import dagger.Subcomponent
import net.sydelor.app.common.di.ViewModelFactoryModule
import net.sydelor.app.main.login.activity.EntryActionIntermediateRedirectionActivity
import net.sydelor.app.main.login.activity.LoginActivity
import net.sydelor.app.main.login.activity.SignUpAgreementActivity

/**
 * Made through Factory by AuthActivity; it injects the login screens, which share its
 * LoginService and EntryActions.
 */
@LoginScope
@Subcomponent(modules = [LoginDiModule::class, ViewModelFactoryModule::class])
interface LoginSubComponent {
    /**
     * create takes no arguments, so every binding comes from these two modules or from the parent
     * component.
     */
    @Subcomponent.Factory
    interface Factory {
        fun create(): LoginSubComponent
    }

    /**
     * Screens injected by the same instance get the same LoginScope LoginService; a new
     * subcomponent gets a new one.
     */
    fun inject(loginActivity: LoginActivity)

    fun inject(signUpAgreementActivity: SignUpAgreementActivity)

    fun inject(entryActionIntermediateRedirectionActivity: EntryActionIntermediateRedirectionActivity)
}
