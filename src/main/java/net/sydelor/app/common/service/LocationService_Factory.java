/*
 * Builds LocationService objects for dependency injection from two providers, one for a
 * LocationManager and one for a CommonService. create stores the providers. Each get() call asks
 * both providers for a value and passes them to newInstance, which calls the LocationService
 * constructor; whether those values are shared between calls depends on the providers. newInstance
 * can also be called directly with ready objects.
 */
package net.sydelor.app.common.service;

import android.location.LocationManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("all")
public final class LocationService_Factory implements Factory<LocationService> {
    private final Provider<LocationManager> locationManagerProvider;

    private final Provider<CommonService> commonServiceProvider;

    private LocationService_Factory(Provider<LocationManager> locationManagerProvider,
            Provider<CommonService> commonServiceProvider) {
        this.locationManagerProvider = locationManagerProvider;
        this.commonServiceProvider = commonServiceProvider;
    }

    @Override
    public LocationService get() {
        return newInstance(locationManagerProvider.get(), commonServiceProvider.get());
    }

    public static LocationService_Factory create(
            Provider<LocationManager> locationManagerProvider,
            Provider<CommonService> commonServiceProvider) {
        return new LocationService_Factory(locationManagerProvider, commonServiceProvider);
    }

    public static LocationService newInstance(LocationManager locationManager,
            CommonService commonService) {
        return new LocationService(locationManager, commonService);
    }
}
