/*
 * Dagger factory for SessionManager. create wraps a provider for the IO coroutine dispatcher and
 * one for CommonRepository. Each get call pulls a value from both providers and passes them to
 * newInstance, which calls the constructor directly.
 */
package net.sydelor.core.network.session;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.sydelor.core.network.data.source.repo.CommonRepository;

public final class SessionManager_Factory implements Factory<SessionManager> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<CommonRepository> commonRepositoryProvider;

  private SessionManager_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.commonRepositoryProvider = commonRepositoryProvider;
  }

  @Override
  public SessionManager get() {
    // This factory caches nothing, so any sharing of one SessionManager must come from whatever
    // wraps it.
    return newInstance(ioDispatcherProvider.get(), commonRepositoryProvider.get());
  }

  public static SessionManager_Factory create(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<CommonRepository> commonRepositoryProvider) {
    return new SessionManager_Factory(ioDispatcherProvider, commonRepositoryProvider);
  }

  /**
   * Callers that already hold both dependencies can use this without going through providers.
   */
  public static SessionManager newInstance(CoroutineDispatcher ioDispatcher,
      CommonRepository commonRepository) {
    return new SessionManager(ioDispatcher, commonRepository);
  }
}
