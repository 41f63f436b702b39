/*
 * Produces the LocationService binding from three inputs: a Context, the LocationManager and a
 * CommonService. get resolves all three providers and hands them to
 * AppModule.providesLocationService. That method chooses the fused or legacy implementation
 * depending on Google Play services availability. The static method lets a caller supply the
 * dependencies directly.
 */
package net.sydelor.app.common.di;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.common.service.LocationService;

public final class AppModule_ProvidesLocationServiceFactory implements Factory<LocationService> {
  private final Provider<Context> contextProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<CommonService> commonServiceProvider;

  private AppModule_ProvidesLocationServiceFactory(Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<CommonService> commonServiceProvider) {
    this.contextProvider = contextProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.commonServiceProvider = commonServiceProvider;
  }

  @Override
  public LocationService get() {
    // Each dependency is requested from its provider on every call; whether those are shared
    // instances depends on their own scoping in the component.
    return providesLocationService(contextProvider.get(), locationManagerProvider.get(), commonServiceProvider.get());
  }

  public static AppModule_ProvidesLocationServiceFactory create(Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<CommonService> commonServiceProvider) {
    return new AppModule_ProvidesLocationServiceFactory(contextProvider, locationManagerProvider, commonServiceProvider);
  }

  public static LocationService providesLocationService(Context context,
      LocationManager locationManager, CommonService commonService) {
    return Preconditions.checkNotNullFromProvides(AppModule.providesLocationService(context, locationManager, commonService));
  }
}
