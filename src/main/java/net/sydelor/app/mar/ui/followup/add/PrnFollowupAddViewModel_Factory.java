/*
 * Builds PrnFollowupAddViewModel objects for Dagger from three providers: coroutine context,
 * MarDataRepository and UserContext. create() stores them. get() resolves all three and forwards
 * the values to newInstance(), which calls the view model constructor. No state beyond the three
 * provider references is kept.
 */
package net.sydelor.app.mar.ui.followup.add;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.app.common.util.handler.CoroutineContextProvider;
import net.sydelor.core.preferences.UserContext;
import net.sydelor.mar.data.repo.MarDataRepository;

public final class PrnFollowupAddViewModel_Factory implements Factory<PrnFollowupAddViewModel> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<MarDataRepository> marDataRepositoryProvider;

  private final Provider<UserContext> userContextProvider;

  /**
   * Private, so the factory is reached only through create().
   */
  private PrnFollowupAddViewModel_Factory(Provider<CoroutineContextProvider> contextProvider,
      Provider<MarDataRepository> marDataRepositoryProvider,
      Provider<UserContext> userContextProvider) {
    this.contextProvider = contextProvider;
    this.marDataRepositoryProvider = marDataRepositoryProvider;
    this.userContextProvider = userContextProvider;
  }

  @Override
  public PrnFollowupAddViewModel get() {
    // Resolves the providers in the order context, repository, user context, matching the
    // parameter order of newInstance() and of the constructor. Because the three types differ, a
    // reordering would fail to compile rather than pass wrong values.
    return newInstance(contextProvider.get(), marDataRepositoryProvider.get(), userContextProvider.get());
  }

  public static PrnFollowupAddViewModel_Factory create(Provider<CoroutineContextProvider> contextProvider,
      Provider<MarDataRepository> marDataRepositoryProvider,
      Provider<UserContext> userContextProvider) {
    return new PrnFollowupAddViewModel_Factory(contextProvider, marDataRepositoryProvider, userContextProvider);
  }

  public static PrnFollowupAddViewModel newInstance(CoroutineContextProvider contextProvider,
      MarDataRepository marDataRepository, UserContext userContext) {
    return new PrnFollowupAddViewModel(contextProvider, marDataRepository, userContext);
  }
}
