/*
 * Creates TLogDetailsViewModel objects from four providers: a SavedStateHandle, a
 * CoroutineDispatcher, SettingsPrefUtils and a TLogRepository. create stores the providers. get
 * pulls one value from each, in constructor order, and calls newInstance, which builds the view
 * model. Adding a constructor parameter means adding a field, a create argument and a newInstance
 * argument in the same position.
 */
package net.sydelor.tlog.ui.details;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.sydelor.core.preferences.SettingsPrefUtils;
import net.sydelor.tlog.data.TLogRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TLogDetailsViewModel_Factory implements Factory<TLogDetailsViewModel> {
    // Each get asks this provider again, and the factory caches nothing, so every view model
    // receives whatever handle the provider returns at that moment.
    private final Provider<SavedStateHandle> savedStateHandleProvider;

    private final Provider<CoroutineDispatcher> ioDispatcherProvider;

    private final Provider<SettingsPrefUtils> settingsPrefUtilsProvider;

    private final Provider<TLogRepository> repositoryProvider;

    private TLogDetailsViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<CoroutineDispatcher> ioDispatcherProvider,
            Provider<SettingsPrefUtils> settingsPrefUtilsProvider,
            Provider<TLogRepository> repositoryProvider) {
        this.savedStateHandleProvider = savedStateHandleProvider;
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.settingsPrefUtilsProvider = settingsPrefUtilsProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public TLogDetailsViewModel get() {
        // Every call constructs a new view model. It asks each provider exactly once, in the order
        // handle, dispatcher, settings, repository.
        return newInstance(savedStateHandleProvider.get(), ioDispatcherProvider.get(), settingsPrefUtilsProvider.get(), repositoryProvider.get());
    }

    public static TLogDetailsViewModel_Factory create(
            Provider<SavedStateHandle> savedStateHandleProvider,
            Provider<CoroutineDispatcher> ioDispatcherProvider,
            Provider<SettingsPrefUtils> settingsPrefUtilsProvider,
            Provider<TLogRepository> repositoryProvider) {
        return new TLogDetailsViewModel_Factory(savedStateHandleProvider, ioDispatcherProvider, settingsPrefUtilsProvider, repositoryProvider);
    }

    // Usable without providers when all four dependencies already exist, for example when building
    // the view model by hand.
    public static TLogDetailsViewModel newInstance(SavedStateHandle savedStateHandle,
            CoroutineDispatcher ioDispatcher, SettingsPrefUtils settingsPrefUtils,
            TLogRepository repository) {
        return new TLogDetailsViewModel(savedStateHandle, ioDispatcher, settingsPrefUtils, repository);
    }
}
