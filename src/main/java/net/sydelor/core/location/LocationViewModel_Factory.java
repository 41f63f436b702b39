/*
 * Builds LocationViewModel instances for Dagger. Each get() pulls a SavedStateHandle and a
 * LocationService from the two providers and passes them to newInstance, which calls the
 * constructor. The constructor is private, so create is the only way to build the factory.
 */
package net.sydelor.core.location;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LocationViewModel_Factory implements Factory<LocationViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<LocationService> locationServiceProvider;

  private LocationViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LocationService> locationServiceProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.locationServiceProvider = locationServiceProvider;
  }

  @Override
  public LocationViewModel get() {
    // Providers are resolved on each get() call rather than once at construction, so the objects
    // handed in depend on each provider's own scope.
    return newInstance(savedStateHandleProvider.get(), locationServiceProvider.get());
  }

  public static LocationViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<LocationService> locationServiceProvider) {
    return new LocationViewModel_Factory(savedStateHandleProvider, locationServiceProvider);
  }

  public static LocationViewModel newInstance(SavedStateHandle savedStateHandle,
      LocationService locationService) {
    return new LocationViewModel(savedStateHandle, locationService);
  }
}
