/*
 * Creates a UserSession by reading a Context from its provider and passing it to
 * AppModule.providesUserSession, which constructs the session; the result is checked for null.
 */
package net.sydelor.app.common.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.app.util.UserSession;

public final class AppModule_ProvidesUserSessionFactory implements Factory<UserSession> {
  private final Provider<Context> contextProvider;

  private AppModule_ProvidesUserSessionFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public UserSession get() {
    // Every get builds a new UserSession; sharing one session depends on the @Singleton scope at
    // the component level.
    return providesUserSession(contextProvider.get());
  }

  public static AppModule_ProvidesUserSessionFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvidesUserSessionFactory(contextProvider);
  }

  public static UserSession providesUserSession(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.providesUserSession(context));
  }
}
