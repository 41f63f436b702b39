/*
 * Dagger factory for LegacyLocationServiceImpl. create stores a LocationManager provider and a
 * CommonService provider. Each get call resolves both and constructs a new instance through
 * newInstance, which passes them straight to the constructor.
 */
package net.sydelor.app.common.service;

import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LegacyLocationServiceImpl_Factory implements Factory<LegacyLocationServiceImpl> {
  private final Provider<LocationManager> locationManagerProvider;

  private final Provider<CommonService> commonServiceProvider;

  private LegacyLocationServiceImpl_Factory(Provider<LocationManager> locationManagerProvider,
      Provider<CommonService> commonServiceProvider) {
    this.locationManagerProvider = locationManagerProvider;
    this.commonServiceProvider = commonServiceProvider;
  }

  @Override
  public LegacyLocationServiceImpl get() {
    // A new object is built on every get; keeping the single instance that the @Singleton
    // annotation asks for depends on how the caller scopes this factory.
    return newInstance(locationManagerProvider.get(), commonServiceProvider.get());
  }

  public static LegacyLocationServiceImpl_Factory create(Provider<LocationManager> locationManagerProvider,
      Provider<CommonService> commonServiceProvider) {
    return new LegacyLocationServiceImpl_Factory(locationManagerProvider, commonServiceProvider);
  }

  public static LegacyLocationServiceImpl newInstance(LocationManager locationManager,
      CommonService commonService) {
    return new LegacyLocationServiceImpl(locationManager, commonService);
  }
}
