/*
 * Produces PrnMedicationListViewModel objects for dependency injection. It holds providers for the
 * coroutine context provider and the MAR data repository. get resolves both and hands them through
 * newInstance to the view model constructor, so the parameter order is fixed at context, then
 * repository.
 */
package net.sydelor.app.mar.ui.medication.list.prn;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.app.common.util.handler.CoroutineContextProvider;
import net.sydelor.mar.data.repo.MarDataRepository;

public final class PrnMedicationListViewModel_Factory implements Factory<PrnMedicationListViewModel> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<MarDataRepository> marDataRepositoryProvider;

  /**
   * Reachable only through create; the constructor only stores the two providers and calls
   * neither.
   */
  private PrnMedicationListViewModel_Factory(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<MarDataRepository> marDataRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.marDataRepositoryProvider = marDataRepositoryProvider;
  }

  @Override
  public PrnMedicationListViewModel get() {
    // Each call resolves both providers again and constructs a fresh PrnMedicationListViewModel.
    return newInstance(contextProvider.get(), marDataRepositoryProvider.get());
  }

  public static PrnMedicationListViewModel_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<MarDataRepository> marDataRepositoryProvider) {
    return new PrnMedicationListViewModel_Factory(contextProvider, marDataRepositoryProvider);
  }

  /**
   * Lets a caller build the view model from concrete dependencies, skipping provider resolution.
   */
  public static PrnMedicationListViewModel newInstance(CoroutineContextProvider contextProvider,
      MarDataRepository marDataRepository) {
    return new PrnMedicationListViewModel(contextProvider, marDataRepository);
  }
}
