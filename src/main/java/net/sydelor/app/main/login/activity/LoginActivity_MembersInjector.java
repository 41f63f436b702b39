/*
 * Sets the eight injected fields of LoginActivity from Dagger providers. create stores the
 * providers in a fixed order. injectMembers then reads one value from each provider and assigns
 * it. The two fields inherited from AuthActivity are set through AuthActivity_MembersInjector's
 * static setters. The other six are set through this class's own static setters, which write the
 * package-private fields directly.
 */
package net.sydelor.app.main.login.activity;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.common.network.HttpClient;
import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.main.login.EntryActions;
import net.sydelor.app.main.login.Service.LoginService;
import net.sydelor.app.offline.database.OfflineRepository;
import net.sydelor.core.preferences.SharedPrefsUtils;
import net.sydelor.core.preferences.UserContext;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
    private final Provider<LoginService> loginServiceProvider;

    private final Provider<EntryActions> entryActionsProvider;

    private final Provider<CommonService> commonServiceProvider;

    private final Provider<SharedPrefsUtils> sharedPrefsUtilsProvider;

    private final Provider<OfflineRepository> offlineRepositoryProvider;

    private final Provider<HttpClient> httpClientProvider;

    private final Provider<UserContext> userContextProvider;

    // Supplies the ViewModelProvider.Factory assigned to LoginActivity.viewModelFactory; androidx
    // uses such a factory to construct ViewModel instances.
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    // The constructor is private, so instances come only from create. The parameter order there
    // must match this constructor, because all eight arguments are providers of different types
    // passed by position.
    private LoginActivity_MembersInjector(Provider<LoginService> loginServiceProvider,
        Provider<EntryActions> entryActionsProvider, Provider<CommonService> commonServiceProvider,
        Provider<SharedPrefsUtils> sharedPrefsUtilsProvider,
        Provider<OfflineRepository> offlineRepositoryProvider, Provider<HttpClient> httpClientProvider,
        Provider<UserContext> userContextProvider,
        Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.loginServiceProvider = loginServiceProvider;
        this.entryActionsProvider = entryActionsProvider;
        this.commonServiceProvider = commonServiceProvider;
        this.sharedPrefsUtilsProvider = sharedPrefsUtilsProvider;
        this.offlineRepositoryProvider = offlineRepositoryProvider;
        this.httpClientProvider = httpClientProvider;
        this.userContextProvider = userContextProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<LoginActivity> create(
        Provider<LoginService> loginServiceProvider, Provider<EntryActions> entryActionsProvider,
        Provider<CommonService> commonServiceProvider,
        Provider<SharedPrefsUtils> sharedPrefsUtilsProvider,
        Provider<OfflineRepository> offlineRepositoryProvider, Provider<HttpClient> httpClientProvider,
        Provider<UserContext> userContextProvider,
        Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new LoginActivity_MembersInjector(loginServiceProvider, entryActionsProvider,
            commonServiceProvider, sharedPrefsUtilsProvider, offlineRepositoryProvider, httpClientProvider,
            userContextProvider, viewModelFactoryProvider);
    }

    // Inherited fields are set first, then LoginActivity's own, in declaration order. If a
    // provider's get throws partway through, fields set earlier stay assigned and the later ones
    // stay unset.
    @Override
    public void injectMembers(LoginActivity instance) {
        // Reusing AuthActivity's setters keeps the assignment of inherited fields in one place for
        // every subclass injector.
        AuthActivity_MembersInjector.injectLoginService(instance, loginServiceProvider.get());
        AuthActivity_MembersInjector.injectEntryActions(instance, entryActionsProvider.get());
        injectCommonService(instance, commonServiceProvider.get());
        injectSharedPrefsUtils(instance, sharedPrefsUtilsProvider.get());
        injectOfflineRepository(instance, offlineRepositoryProvider.get());
        injectHttpClient(instance, httpClientProvider.get());
        injectUserContext(instance, userContextProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    // The setters are public static and take a ready value rather than a provider, so a caller
    // that already holds the dependency can assign it without building this injector.
    public static void injectCommonService(LoginActivity instance, CommonService commonService) {
        instance.commonService = commonService;
    }

    public static void injectSharedPrefsUtils(LoginActivity instance, SharedPrefsUtils sharedPrefsUtils) {
        instance.sharedPrefsUtils = sharedPrefsUtils;
    }

    public static void injectOfflineRepository(LoginActivity instance,
        OfflineRepository offlineRepository) {
        instance.offlineRepository = offlineRepository;
    }

    public static void injectHttpClient(LoginActivity instance, HttpClient httpClient) {
        instance.httpClient = httpClient;
    }

    public static void injectUserContext(LoginActivity instance, UserContext userContext) {
        instance.userContext = userContext;
    }

    public static void injectViewModelFactory(LoginActivity instance,
        ViewModelProvider.Factory viewModelFactory) {
        // The field assigned here is the one LoginActivity reads when it asks ViewModelProvider
        // for a ViewModel through this factory.
        instance.viewModelFactory = viewModelFactory;
    }
}
