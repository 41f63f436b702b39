/*
 * Dagger factory for LogoutHelper. On each get it resolves the LocationService provider and passes
 * the result to the constructor, which also overwrites LogoutHelper's static service field.
 */
package net.sydelor.app.common.util.helper;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.app.common.service.LocationService;

/**
 * @see net.sydelor.app.common.util.helper.LogoutHelper
 */
public final class LogoutHelper_Factory implements Factory<LogoutHelper> {
  private final Provider<LocationService> locationServiceProvider;

  private LogoutHelper_Factory(Provider<LocationService> locationServiceProvider) {
    this.locationServiceProvider = locationServiceProvider;
  }

  @Override
  public LogoutHelper get() {
    // Every call creates a new LogoutHelper and so reassigns that static field.
    return newInstance(locationServiceProvider.get());
  }

  public static LogoutHelper_Factory create(Provider<LocationService> locationServiceProvider) {
    return new LogoutHelper_Factory(locationServiceProvider);
  }

  public static LogoutHelper newInstance(LocationService locationService) {
    return new LogoutHelper(locationService);
  }
}
