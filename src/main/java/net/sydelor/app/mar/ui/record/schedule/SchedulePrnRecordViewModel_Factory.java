/*
 * Creates SchedulePrnRecordViewModel instances for Dagger. create wraps providers for a coroutine
 * context provider and the MAR data repository. get resolves one value from each and forwards them
 * through newInstance to the constructor, context before repository.
 */
package net.sydelor.app.mar.ui.record.schedule;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.app.common.util.handler.CoroutineContextProvider;
import net.sydelor.mar.data.repo.MarDataRepository;

public final class SchedulePrnRecordViewModel_Factory implements Factory<SchedulePrnRecordViewModel> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<MarDataRepository> dataRepositoryProvider;

  /**
   * Reachable only through create; holding Provider objects rather than values postpones lookup
   * until get.
   */
  private SchedulePrnRecordViewModel_Factory(Provider<CoroutineContextProvider> contextProvider,
      Provider<MarDataRepository> dataRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public SchedulePrnRecordViewModel get() {
    // Each invocation resolves both providers again and constructs a new view model rather than
    // reusing one.
    return newInstance(contextProvider.get(), dataRepositoryProvider.get());
  }

  public static SchedulePrnRecordViewModel_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<MarDataRepository> dataRepositoryProvider) {
    return new SchedulePrnRecordViewModel_Factory(contextProvider, dataRepositoryProvider);
  }

  /**
   * Builds the view model from concrete dependencies, bypassing the providers; get also ends here.
   */
  public static SchedulePrnRecordViewModel newInstance(CoroutineContextProvider contextProvider,
      MarDataRepository dataRepository) {
    return new SchedulePrnRecordViewModel(contextProvider, dataRepository);
  }
}
