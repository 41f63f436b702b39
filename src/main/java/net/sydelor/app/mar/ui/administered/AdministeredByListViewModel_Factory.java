/*
 * Builds an AdministeredByListViewModel for Dagger from a CoroutineContextProvider and a
 * MarDataRepository. create keeps the two providers, and get reads both and calls newInstance.
 * newInstance is the plain constructor call, which code holding both values can use directly.
 */
package net.sydelor.app.mar.ui.administered;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.app.common.util.handler.CoroutineContextProvider;
import net.sydelor.mar.data.repo.MarDataRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdministeredByListViewModel_Factory implements Factory<AdministeredByListViewModel> {
  // A provider of CoroutineContextProvider, not of a Context; its get yields the
  // CoroutineContextProvider the view model receives.
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<MarDataRepository> dataRepositoryProvider;

  private AdministeredByListViewModel_Factory(Provider<CoroutineContextProvider> contextProvider,
      Provider<MarDataRepository> dataRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
  }

  @Override
  public AdministeredByListViewModel get() {
    // Builds a new view model on every call, since nothing here stores the last one.
    return newInstance(contextProvider.get(), dataRepositoryProvider.get());
  }

  public static AdministeredByListViewModel_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<MarDataRepository> dataRepositoryProvider) {
    return new AdministeredByListViewModel_Factory(contextProvider, dataRepositoryProvider);
  }

  public static AdministeredByListViewModel newInstance(CoroutineContextProvider contextProvider,
      MarDataRepository dataRepository) {
    return new AdministeredByListViewModel(contextProvider, dataRepository);
  }
}
