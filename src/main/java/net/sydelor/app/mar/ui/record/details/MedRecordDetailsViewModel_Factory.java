/*
 * Supplies MedRecordDetailsViewModel instances to Dagger. create captures providers for a
 * coroutine context provider and the MAR data repository. get resolves both and passes them,
 * context first, through newInstance, which invokes the view model constructor.
 */
package net.sydelor.app.mar.ui.record.details;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.app.common.util.handler.CoroutineContextProvider;
import net.sydelor.mar.data.repo.MarDataRepository;

public final class MedRecordDetailsViewModel_Factory implements Factory<MedRecordDetailsViewModel> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<MarDataRepository> marDataRepositoryProvider;

  /**
   * Only create reaches this constructor; it just records the providers, deferring dependency
   * lookup until a view model is requested.
   */
  private MedRecordDetailsViewModel_Factory(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<MarDataRepository> marDataRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.marDataRepositoryProvider = marDataRepositoryProvider;
  }

  @Override
  public MedRecordDetailsViewModel get() {
    // A new MedRecordDetailsViewModel results from each call, since both providers are queried
    // again and newInstance uses new.
    return newInstance(contextProvider.get(), marDataRepositoryProvider.get());
  }

  public static MedRecordDetailsViewModel_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<MarDataRepository> marDataRepositoryProvider) {
    return new MedRecordDetailsViewModel_Factory(contextProvider, marDataRepositoryProvider);
  }

  /**
   * Builds from concrete values without provider lookup; get shares this path.
   */
  public static MedRecordDetailsViewModel newInstance(CoroutineContextProvider contextProvider,
      MarDataRepository marDataRepository) {
    return new MedRecordDetailsViewModel(contextProvider, marDataRepository);
  }
}
