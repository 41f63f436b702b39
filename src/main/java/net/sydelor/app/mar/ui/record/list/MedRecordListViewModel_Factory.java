/*
 * Produces MedRecordListViewModel objects for dependency injection. A coroutine context provider
 * and a MAR data repository are held as providers. On each get they are resolved and passed
 * through newInstance to the view model constructor, in that order.
 */
package net.sydelor.app.mar.ui.record.list;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.app.common.util.handler.CoroutineContextProvider;
import net.sydelor.mar.data.repo.MarDataRepository;

public final class MedRecordListViewModel_Factory implements Factory<MedRecordListViewModel> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<MarDataRepository> dataRepositoryProvider;

  /**
   * Private; create is the sole way to build the factory, and storing providers keeps lookup lazy.
   */
  private MedRecordListViewModel_Factory(Provider<CoroutineContextProvider> contextProvider,
      Provider<MarDataRepository> dataRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public MedRecordListViewModel get() {
    // Queries both providers on every call, so callers receive a separate view model each time.
    return newInstance(contextProvider.get(), dataRepositoryProvider.get());
  }

  public static MedRecordListViewModel_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<MarDataRepository> dataRepositoryProvider) {
    return new MedRecordListViewModel_Factory(contextProvider, dataRepositoryProvider);
  }

  /**
   * Shared construction point for get and for callers holding already-resolved dependencies.
   */
  public static MedRecordListViewModel newInstance(CoroutineContextProvider contextProvider,
      MarDataRepository dataRepository) {
    return new MedRecordListViewModel(contextProvider, dataRepository);
  }
}
