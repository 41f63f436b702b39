/*
 * Builds LocationRemoteDataSourceImpl objects for Dagger from a LocationApi provider. Each get()
 * resolves the API through the provider and passes it to newInstance. The constructor is private,
 * so create is the only way to obtain a factory.
 */
package net.sydelor.core.location.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.core.network.data.source.remote.LocationApi;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationRemoteDataSourceImpl_Factory implements Factory<LocationRemoteDataSourceImpl> {
  private final Provider<LocationApi> locationApiProvider;

  private LocationRemoteDataSourceImpl_Factory(Provider<LocationApi> locationApiProvider) {
    this.locationApiProvider = locationApiProvider;
  }

  @Override
  public LocationRemoteDataSourceImpl get() {
    return newInstance(locationApiProvider.get());
  }

  public static LocationRemoteDataSourceImpl_Factory create(
      Provider<LocationApi> locationApiProvider) {
    return new LocationRemoteDataSourceImpl_Factory(locationApiProvider);
  }

  // Can be called directly with a LocationApi already in hand, bypassing the provider.
  public static LocationRemoteDataSourceImpl newInstance(LocationApi locationApi) {
    return new LocationRemoteDataSourceImpl(locationApi);
  }
}
