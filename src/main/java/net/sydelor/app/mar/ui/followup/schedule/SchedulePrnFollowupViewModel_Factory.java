/*
 * Produces SchedulePrnFollowupViewModel objects for Dagger. It holds three providers: coroutine
 * context, MarDataRepository (stored as dataRepositoryProvider) and UserContext. get() resolves
 * all three and passes them to newInstance(), which calls the view model constructor directly.
 */
package net.sydelor.app.mar.ui.followup.schedule;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.app.common.util.handler.CoroutineContextProvider;
import net.sydelor.core.preferences.UserContext;
import net.sydelor.mar.data.repo.MarDataRepository;

public final class SchedulePrnFollowupViewModel_Factory implements Factory<SchedulePrnFollowupViewModel> {
  private final Provider<CoroutineContextProvider> contextProvider;

  private final Provider<MarDataRepository> dataRepositoryProvider;

  private final Provider<UserContext> userContextProvider;

  /**
   * Private constructor. create() is the only entry point, and it keeps the argument order
   * context, repository, user context.
   */
  private SchedulePrnFollowupViewModel_Factory(Provider<CoroutineContextProvider> contextProvider,
      Provider<MarDataRepository> dataRepositoryProvider,
      Provider<UserContext> userContextProvider) {
    this.contextProvider = contextProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.userContextProvider = userContextProvider;
  }

  @Override
  public SchedulePrnFollowupViewModel get() {
    // Each call resolves all three providers afresh and builds a new view model. Nothing is cached
    // here.
    return newInstance(contextProvider.get(), dataRepositoryProvider.get(), userContextProvider.get());
  }

  public static SchedulePrnFollowupViewModel_Factory create(Provider<CoroutineContextProvider> contextProvider,
      Provider<MarDataRepository> dataRepositoryProvider,
      Provider<UserContext> userContextProvider) {
    return new SchedulePrnFollowupViewModel_Factory(contextProvider, dataRepositoryProvider, userContextProvider);
  }

  /**
   * Usable directly when the three dependencies are already at hand.
   */
  public static SchedulePrnFollowupViewModel newInstance(CoroutineContextProvider contextProvider,
      MarDataRepository dataRepository, UserContext userContext) {
    return new SchedulePrnFollowupViewModel(contextProvider, dataRepository, userContext);
  }
}
