/*
 * Creates TLogEntryViewModel objects from a CoroutineDispatcher provider and a TLogRepository
 * provider. create stores both. Each get asks each provider once, dispatcher first, and passes the
 * results to newInstance, which calls the constructor. Unlike the details view model, this one
 * takes no SavedStateHandle or settings.
 */
package net.sydelor.tlog.ui.entry;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.sydelor.tlog.data.TLogRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TLogEntryViewModel_Factory implements Factory<TLogEntryViewModel> {
    private final Provider<CoroutineDispatcher> ioDispatcherProvider;

    private final Provider<TLogRepository> repositoryProvider;

    private TLogEntryViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
            Provider<TLogRepository> repositoryProvider) {
        this.ioDispatcherProvider = ioDispatcherProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public TLogEntryViewModel get() {
        return newInstance(ioDispatcherProvider.get(), repositoryProvider.get());
    }

    public static TLogEntryViewModel_Factory create(
            Provider<CoroutineDispatcher> ioDispatcherProvider,
            Provider<TLogRepository> repositoryProvider) {
        return new TLogEntryViewModel_Factory(ioDispatcherProvider, repositoryProvider);
    }

    // Callable directly with ready-made dependencies, bypassing the providers; each call yields a
    // new view model.
    public static TLogEntryViewModel newInstance(CoroutineDispatcher ioDispatcher,
            TLogRepository repository) {
        return new TLogEntryViewModel(ioDispatcher, repository);
    }
}
