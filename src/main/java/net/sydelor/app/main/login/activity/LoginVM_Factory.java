/*
 * Builds LoginVM instances for Dagger from seven providers. create stores the providers. get pulls
 * one value from each provider and passes them to newInstance, which calls the LoginVM constructor
 * with the same argument order. Nothing is cached here: each get call constructs a fresh LoginVM,
 * and the provider bindings decide whether its dependencies are shared.
 */
package net.sydelor.app.main.login.activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.app.auth.data.repository.AuthRepository;
import net.sydelor.app.common.network.HttpClient;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.handler.CoroutineContextProvider;
import net.sydelor.app.common.util.helper.CommonActivityActions;
import net.sydelor.app.util.UserSession;
import net.sydelor.core.preferences.UserContext;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginVM_Factory implements Factory<LoginVM> {
    // Unlike the other fields, this name does not end in Provider, but it still holds a
    // Provider<CoroutineContextProvider>; get() must be called on it to obtain the context
    // provider itself.
    private final Provider<CoroutineContextProvider> coroutineContextProvider;

    private final Provider<AuthRepository> authRepositoryProvider;

    private final Provider<HttpClient> httpClientProvider;

    private final Provider<CommonActivityActions> commonActivityActionsProvider;

    private final Provider<LocationService> locationServiceProvider;

    private final Provider<UserContext> userContextProvider;

    private final Provider<UserSession> userSessionProvider;

    // The private constructor only stores the providers and queries none of them, so creating the
    // factory never builds a dependency.
    private LoginVM_Factory(Provider<CoroutineContextProvider> coroutineContextProvider,
        Provider<AuthRepository> authRepositoryProvider, Provider<HttpClient> httpClientProvider,
        Provider<CommonActivityActions> commonActivityActionsProvider,
        Provider<LocationService> locationServiceProvider, Provider<UserContext> userContextProvider,
        Provider<UserSession> userSessionProvider) {
        this.coroutineContextProvider = coroutineContextProvider;
        this.authRepositoryProvider = authRepositoryProvider;
        this.httpClientProvider = httpClientProvider;
        this.commonActivityActionsProvider = commonActivityActionsProvider;
        this.locationServiceProvider = locationServiceProvider;
        this.userContextProvider = userContextProvider;
        this.userSessionProvider = userSessionProvider;
    }

    // Java evaluates arguments left to right, so the providers are queried in constructor order.
    // If one throws, no LoginVM is built and the exception reaches the caller.
    @Override
    public LoginVM get() {
        return newInstance(coroutineContextProvider.get(), authRepositoryProvider.get(),
            httpClientProvider.get(), commonActivityActionsProvider.get(), locationServiceProvider.get(),
            userContextProvider.get(), userSessionProvider.get());
    }

    // The static entry point used in place of the private constructor. Its parameter order matches
    // get and newInstance, so a provider swapped between two positions would go undetected only if
    // the types matched, which they do not here.
    public static LoginVM_Factory create(Provider<CoroutineContextProvider> coroutineContextProvider,
        Provider<AuthRepository> authRepositoryProvider, Provider<HttpClient> httpClientProvider,
        Provider<CommonActivityActions> commonActivityActionsProvider,
        Provider<LocationService> locationServiceProvider, Provider<UserContext> userContextProvider,
        Provider<UserSession> userSessionProvider) {
        return new LoginVM_Factory(coroutineContextProvider, authRepositoryProvider, httpClientProvider,
            commonActivityActionsProvider, locationServiceProvider, userContextProvider, userSessionProvider);
    }

    // Lets a caller that already holds all seven dependencies build a LoginVM directly, bypassing
    // the providers. The arguments go to the LoginVM constructor unchanged and in the same order.
    public static LoginVM newInstance(CoroutineContextProvider coroutineContextProvider,
        AuthRepository authRepository, HttpClient httpClient,
        CommonActivityActions commonActivityActions, LocationService locationService,
        UserContext userContext, UserSession userSession) {
        return new LoginVM(coroutineContextProvider, authRepository, httpClient, commonActivityActions,
            locationService, userContext, userSession);
    }
}
