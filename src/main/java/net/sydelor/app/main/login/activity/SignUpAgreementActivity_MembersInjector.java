/*
 * Sets the three injected fields of SignUpAgreementActivity from Dagger providers. The two fields
 * inherited from AuthActivity are set through AuthActivity_MembersInjector's static setters. The
 * activity's own sharedPrefsUtils is set through this class's setter. injectMembers reads each
 * provider once per call, inherited fields first.
 */
package net.sydelor.app.main.login.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.main.login.EntryActions;
import net.sydelor.app.main.login.Service.LoginService;
import net.sydelor.core.preferences.SharedPrefsUtils;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignUpAgreementActivity_MembersInjector implements MembersInjector<SignUpAgreementActivity> {
    private final Provider<LoginService> loginServiceProvider;

    private final Provider<EntryActions> entryActionsProvider;

    private final Provider<SharedPrefsUtils> sharedPrefsUtilsProvider;

    private SignUpAgreementActivity_MembersInjector(Provider<LoginService> loginServiceProvider,
        Provider<EntryActions> entryActionsProvider, Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
        this.loginServiceProvider = loginServiceProvider;
        this.entryActionsProvider = entryActionsProvider;
        this.sharedPrefsUtilsProvider = sharedPrefsUtilsProvider;
    }

    public static MembersInjector<SignUpAgreementActivity> create(
        Provider<LoginService> loginServiceProvider, Provider<EntryActions> entryActionsProvider,
        Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
        return new SignUpAgreementActivity_MembersInjector(loginServiceProvider, entryActionsProvider,
            sharedPrefsUtilsProvider);
    }

    // If sharedPrefsUtils is not set before the agreement is displayed, updateTextView's dark-mode
    // check reads a null field. The activity's onCreate injects before showing the agreement for
    // this reason.
    @Override
    public void injectMembers(SignUpAgreementActivity instance) {
        AuthActivity_MembersInjector.injectLoginService(instance, loginServiceProvider.get());
        AuthActivity_MembersInjector.injectEntryActions(instance, entryActionsProvider.get());
        injectSharedPrefsUtils(instance, sharedPrefsUtilsProvider.get());
    }

    // Public and static so a subclass's injector can assign this inherited field, as this class
    // does with AuthActivity's setters.
    public static void injectSharedPrefsUtils(SignUpAgreementActivity instance,
        SharedPrefsUtils sharedPrefsUtils) {
        instance.sharedPrefsUtils = sharedPrefsUtils;
    }
}
