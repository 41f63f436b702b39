/*
 * Builds a MarAlertLinkViewModel for Dagger from a CoroutineContextProvider and a
 * MarDataRepository, read from two providers held since create. get calls newInstance with fresh
 * values each time, and newInstance is also public for code that already has both arguments.
 */
package net.sydelor.app.mar.ui.alertlink;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.app.common.util.handler.CoroutineContextProvider;
import net.sydelor.mar.data.repo.MarDataRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MarAlertLinkViewModel_Factory implements Factory<MarAlertLinkViewModel> {
  // Holds a provider of CoroutineContextProvider; the name refers to that type, not to an Android
  // Context.
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<MarDataRepository> marDataRepositoryProvider;

  private MarAlertLinkViewModel_Factory(Provider<CoroutineContextProvider> contextProvider,
      Provider<MarDataRepository> marDataRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.marDataRepositoryProvider = marDataRepositoryProvider;
  }

  @Override
  public MarAlertLinkViewModel get() {
    // Both providers are read on every call and nothing is cached here, so each get yields a
    // separate view model.
    return newInstance(contextProvider.get(), marDataRepositoryProvider.get());
  }

  public static MarAlertLinkViewModel_Factory create(
      Provider<CoroutineContextProvider> contextProvider,
      Provider<MarDataRepository> marDataRepositoryProvider) {
    return new MarAlertLinkViewModel_Factory(contextProvider, marDataRepositoryProvider);
  }

  public static MarAlertLinkViewModel newInstance(CoroutineContextProvider contextProvider,
      MarDataRepository marDataRepository) {
    return new MarAlertLinkViewModel(contextProvider, marDataRepository);
  }
}
