/*
 * Dagger factory that builds FusedLocationServiceImpl from three providers: a context, a
 * LocationManager and a CommonService. create only stores the providers, so nothing is resolved
 * until get. On each call, get asks every provider for a value and passes the three values, in
 * that order, to newInstance.
 */
package net.sydelor.app.common.service;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FusedLocationServiceImpl_Factory implements Factory<FusedLocationServiceImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<CommonService> commonServiceProvider;

  private FusedLocationServiceImpl_Factory(Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<CommonService> commonServiceProvider) {
    this.contextProvider = contextProvider;
    this.locationManagerProvider = locationManagerProvider;
    this.commonServiceProvider = commonServiceProvider;
  }

  @Override
  public FusedLocationServiceImpl get() {
    // Each call resolves the dependencies from the providers again and builds a new instance; any
    // reuse depends on how the providers are scoped.
    return newInstance(contextProvider.get(), locationManagerProvider.get(), commonServiceProvider.get());
  }

  public static FusedLocationServiceImpl_Factory create(Provider<Context> contextProvider,
      Provider<LocationManager> locationManagerProvider,
      Provider<CommonService> commonServiceProvider) {
    return new FusedLocationServiceImpl_Factory(contextProvider, locationManagerProvider, commonServiceProvider);
  }

  public static FusedLocationServiceImpl newInstance(Context context, LocationManager locationManager,
      CommonService commonService) {
    return new FusedLocationServiceImpl(context, locationManager, commonService);
  }
}
