/*
 * Resolves the LocationManager system service. get reads a Context from its provider and passes it
 * to AppModule.providesLocationManager, whose cast result is checked for null before being
 * returned.
 */
package net.sydelor.app.common.di;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AppModule_ProvidesLocationManagerFactory implements Factory<LocationManager> {
  private final Provider<Context> contextProvider;

  private AppModule_ProvidesLocationManagerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationManager get() {
    return providesLocationManager(contextProvider.get());
  }

  public static AppModule_ProvidesLocationManagerFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvidesLocationManagerFactory(contextProvider);
  }

  public static LocationManager providesLocationManager(Context context) {
    // getSystemService can yield null when the service is unavailable, and this check turns that
    // into an exception at injection time.
    return Preconditions.checkNotNullFromProvides(AppModule.providesLocationManager(context));
  }
}
