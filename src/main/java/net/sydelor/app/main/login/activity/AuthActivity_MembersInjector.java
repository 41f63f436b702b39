/*
 * Sets AuthActivity's two injected fields, loginService and entryActions, from Dagger providers.
 * injectMembers takes one value from each provider per call and assigns it directly to the
 * package-private field. The public static setters let subclass injectors set these inherited
 * fields the same way.
 */
package net.sydelor.app.main.login.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.main.login.EntryActions;
import net.sydelor.app.main.login.Service.LoginService;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthActivity_MembersInjector implements MembersInjector<AuthActivity> {
    private final Provider<LoginService> loginServiceProvider;

    private final Provider<EntryActions> entryActionsProvider;

    private AuthActivity_MembersInjector(Provider<LoginService> loginServiceProvider,
        Provider<EntryActions> entryActionsProvider) {
        this.loginServiceProvider = loginServiceProvider;
        this.entryActionsProvider = entryActionsProvider;
    }

    public static MembersInjector<AuthActivity> create(
        Provider<LoginService> loginServiceProvider, Provider<EntryActions> entryActionsProvider) {
        return new AuthActivity_MembersInjector(loginServiceProvider, entryActionsProvider);
    }

    @Override
    public void injectMembers(AuthActivity instance) {
        // Providers are queried at injection time, not when the injector is created, so each call
        // gets whatever the binding supplies at that moment.
        injectLoginService(instance, loginServiceProvider.get());
        injectEntryActions(instance, entryActionsProvider.get());
    }

    public static void injectLoginService(AuthActivity instance, LoginService loginService) {
        instance.loginService = loginService;
    }

    public static void injectEntryActions(AuthActivity instance, EntryActions entryActions) {
        instance.entryActions = entryActions;
    }
}
