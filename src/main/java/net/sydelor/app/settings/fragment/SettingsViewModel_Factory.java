/*
 * Dagger factory for SettingsViewModel. get takes a coroutine context provider and an
 * AuthRepository from their providers and passes them to newInstance, which calls the constructor.
 * newInstance can also be called directly with values already in hand.
 */
package net.sydelor.app.settings.fragment;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.app.auth.data.repository.AuthRepository;
import net.sydelor.app.common.util.handler.CoroutineContextProvider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
    private final Provider<CoroutineContextProvider> coroutineContextProvider;

    private final Provider<AuthRepository> authRepositoryProvider;

    private SettingsViewModel_Factory(
            Provider<CoroutineContextProvider> coroutineContextProvider,
            Provider<AuthRepository> authRepositoryProvider) {
        this.coroutineContextProvider = coroutineContextProvider;
        this.authRepositoryProvider = authRepositoryProvider;
    }

    @Override
    public SettingsViewModel get() {
        // Nothing is cached, so every get call builds a new SettingsViewModel.
        return newInstance(coroutineContextProvider.get(), authRepositoryProvider.get());
    }

    public static SettingsViewModel_Factory create(
            Provider<CoroutineContextProvider> coroutineContextProvider,
            Provider<AuthRepository> authRepositoryProvider) {
        return new SettingsViewModel_Factory(coroutineContextProvider, authRepositoryProvider);
    }

    /**
     * The arguments are passed to the constructor in the same order they are declared here:
     * context provider first, then repository.
     */
    public static SettingsViewModel newInstance(CoroutineContextProvider coroutineContextProvider,
            AuthRepository authRepository) {
        return new SettingsViewModel(coroutineContextProvider, authRepository);
    }
}
