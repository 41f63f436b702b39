/*
 * Produces MedicalDiagnosisViewModel objects for Dagger. create() stores a coroutine context
 * provider and a MarDataRepository provider. Each get() call resolves both and forwards them to
 * newInstance(), which builds the view model with a direct constructor call.
 */
package net.sydelor.app.mar.ui.client.details.diagnoses;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.app.common.util.handler.CoroutineContextProvider;
import net.sydelor.mar.data.repo.MarDataRepository;

public final class MedicalDiagnosisViewModel_Factory implements Factory<MedicalDiagnosisViewModel> {
  private final Provider<CoroutineContextProvider> coroutineContextProvider;

  private final Provider<MarDataRepository> marDataRepositoryProvider;

  private MedicalDiagnosisViewModel_Factory(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<MarDataRepository> marDataRepositoryProvider) {
    this.coroutineContextProvider = coroutineContextProvider;
    this.marDataRepositoryProvider = marDataRepositoryProvider;
  }

  @Override
  public MedicalDiagnosisViewModel get() {
    // Every call resolves both providers anew and returns a fresh view model. Nothing is cached in
    // this factory.
    return newInstance(coroutineContextProvider.get(), marDataRepositoryProvider.get());
  }

  public static MedicalDiagnosisViewModel_Factory create(
      Provider<CoroutineContextProvider> coroutineContextProvider,
      Provider<MarDataRepository> marDataRepositoryProvider) {
    return new MedicalDiagnosisViewModel_Factory(coroutineContextProvider, marDataRepositoryProvider);
  }

  /**
   * Lets code that already holds the two dependencies build the view model without any providers.
   */
  public static MedicalDiagnosisViewModel newInstance(CoroutineContextProvider coroutineContextProvider,
      MarDataRepository marDataRepository) {
    return new MedicalDiagnosisViewModel(coroutineContextProvider, marDataRepository);
  }
}
