/*
 * Builds MedRecordAddEditViewModel objects for Dagger from four dependencies: a coroutine context
 * provider, a string array of record types, the MAR data repository and a user context. create
 * stores a provider for each. get resolves all four in that order and passes them through
 * newInstance to the constructor. This is the one factory in this set that takes more than two
 * inputs.
 */
package net.sydelor.app.mar.ui.record.add;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.app.common.util.handler.CoroutineContextProvider;
import net.sydelor.core.preferences.UserContext;
import net.sydelor.mar.data.repo.MarDataRepository;

public final class MedRecordAddEditViewModel_Factory implements Factory<MedRecordAddEditViewModel> {
  private final Provider<CoroutineContextProvider> contextProvider;

  /**
   * The array is fetched from this provider on each get and handed on as the same reference; this
   * class neither copies nor checks it, so an empty or null array reaches the view model
   * unchanged.
   */
  private final Provider<String[]> recordTypesProvider;

  private final Provider<MarDataRepository> marDataRepositoryProvider;

  private final Provider<UserContext> userContextProvider;

  /**
   * Private so construction goes through create; no provider is queried here.
   */
  private MedRecordAddEditViewModel_Factory(Provider<CoroutineContextProvider> contextProvider,
      Provider<String[]> recordTypesProvider, Provider<MarDataRepository> marDataRepositoryProvider,
      Provider<UserContext> userContextProvider) {
    this.contextProvider = contextProvider;
    this.recordTypesProvider = recordTypesProvider;
    this.marDataRepositoryProvider = marDataRepositoryProvider;
    this.userContextProvider = userContextProvider;
  }

  @Override
  public MedRecordAddEditViewModel get() {
    // Argument order must match newInstance: context, record types, repository, user context. All
    // four providers are queried anew on every call, yielding a fresh view model.
    return newInstance(contextProvider.get(), recordTypesProvider.get(), marDataRepositoryProvider.get(), userContextProvider.get());
  }

  public static MedRecordAddEditViewModel_Factory create(
      Provider<CoroutineContextProvider> contextProvider, Provider<String[]> recordTypesProvider,
      Provider<MarDataRepository> marDataRepositoryProvider,
      Provider<UserContext> userContextProvider) {
    return new MedRecordAddEditViewModel_Factory(contextProvider, recordTypesProvider, marDataRepositoryProvider, userContextProvider);
  }

  /**
   * Takes already-resolved values, so a caller can supply its own record types array directly
   * instead of going through a provider.
   */
  public static MedRecordAddEditViewModel newInstance(CoroutineContextProvider contextProvider,
      String[] recordTypes, MarDataRepository marDataRepository, UserContext userContext) {
    return new MedRecordAddEditViewModel(contextProvider, recordTypes, marDataRepository, userContext);
  }
}
