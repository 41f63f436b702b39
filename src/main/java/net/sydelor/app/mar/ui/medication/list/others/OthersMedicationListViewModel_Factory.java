/*
 * Supplies OthersMedicationListViewModel instances to Dagger. The factory captures a coroutine
 * context provider source and a MAR data repository source. On each request it resolves one value
 * from each and forwards them, context first, through newInstance to the constructor.
 */
package net.sydelor.app.mar.ui.medication.list.others;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.app.common.util.handler.CoroutineContextProvider;
import net.sydelor.mar.data.repo.MarDataRepository;

public final class OthersMedicationListViewModel_Factory implements Factory<OthersMedicationListViewModel> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<MarDataRepository> marDataRepositoryProvider;

  /**
   * Only create calls this; storing the Provider objects rather than their values defers
   * dependency lookup until a view model is actually requested.
   */
  private OthersMedicationListViewModel_Factory(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<MarDataRepository> marDataRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.marDataRepositoryProvider = marDataRepositoryProvider;
  }

  @Override
  public OthersMedicationListViewModel get() {
    // The lookup is repeated per call, so a second get constructs a second view model; whether the
    // two share a repository depends on the provider, not on this class.
    return newInstance(contextProvider.get(), marDataRepositoryProvider.get());
  }

  public static OthersMedicationListViewModel_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<MarDataRepository> marDataRepositoryProvider) {
    return new OthersMedicationListViewModel_Factory(contextProvider, marDataRepositoryProvider);
  }

  /**
   * get delegates here, so both construction paths share this one constructor call.
   */
  public static OthersMedicationListViewModel newInstance(CoroutineContextProvider contextProvider,
      MarDataRepository marDataRepository) {
    return new OthersMedicationListViewModel(contextProvider, marDataRepository);
  }
}
