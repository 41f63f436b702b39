/*
 * Builds PasswordResetViewModel objects for Dagger from three dependencies: a coroutine
 * dispatcher, the UserContext and a PasswordResetRepository. create stores one provider per
 * dependency, get resolves all three on each call, and newInstance passes them to the constructor
 * in that fixed order.
 */
package net.sydelor.passwordreset.ui.reset;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

import net.sydelor.core.preferences.UserContext;
import net.sydelor.passwordreset.data.repo.PasswordResetRepository;

public final class PasswordResetViewModel_Factory implements Factory<PasswordResetViewModel> {
  private final Provider<CoroutineDispatcher> ioDispatcherProvider;

  private final Provider<UserContext> userContextProvider;

  private final Provider<PasswordResetRepository> passwordResetRepositoryProvider;

  private PasswordResetViewModel_Factory(Provider<CoroutineDispatcher> ioDispatcherProvider,
      Provider<UserContext> userContextProvider,
      Provider<PasswordResetRepository> passwordResetRepositoryProvider) {
    this.ioDispatcherProvider = ioDispatcherProvider;
    this.userContextProvider = userContextProvider;
    this.passwordResetRepositoryProvider = passwordResetRepositoryProvider;
  }

  @Override
  public PasswordResetViewModel get() {
    // The three providers are read left to right on every call, so each view model receives
    // whatever instances those bindings yield at that moment; if a provider throws, the
    // constructor is never reached.
    return newInstance(ioDispatcherProvider.get(), userContextProvider.get(), passwordResetRepositoryProvider.get());
  }

  public static PasswordResetViewModel_Factory create(
      Provider<CoroutineDispatcher> ioDispatcherProvider, Provider<UserContext> userContextProvider,
      Provider<PasswordResetRepository> passwordResetRepositoryProvider) {
    return new PasswordResetViewModel_Factory(ioDispatcherProvider, userContextProvider, passwordResetRepositoryProvider);
  }

  public static PasswordResetViewModel newInstance(CoroutineDispatcher ioDispatcher,
      UserContext userContext, PasswordResetRepository passwordResetRepository) {
    return new PasswordResetViewModel(ioDispatcher, userContext, passwordResetRepository);
  }
}
