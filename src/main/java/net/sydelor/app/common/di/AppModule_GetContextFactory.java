/*
 * Supplies the Context binding by pulling the Application from its provider and passing it to
 * AppModule.getContext, which returns it unchanged. A null result raises an exception via
 * checkNotNullFromProvides.
 */
package net.sydelor.app.common.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_GetContextFactory implements Factory<Context> {
  private final Provider<Application> applicationProvider;

  private AppModule_GetContextFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    // The Application is read on each get, so this factory holds only the provider, not the
    // instance.
    return getContext(applicationProvider.get());
  }

  public static AppModule_GetContextFactory create(Provider<Application> applicationProvider) {
    return new AppModule_GetContextFactory(applicationProvider);
  }

  public static Context getContext(Application application) {
    return Preconditions.checkNotNullFromProvides(AppModule.getContext(application));
  }
}
