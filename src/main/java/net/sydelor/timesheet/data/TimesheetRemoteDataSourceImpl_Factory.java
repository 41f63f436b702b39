/*
 * Builds TimesheetRemoteDataSourceImpl objects for dependency injection by taking a TimesheetApi
 * from the stored provider and passing it to the constructor.
 */
package net.sydelor.timesheet.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.core.network.data.source.remote.TimesheetApi;

public final class TimesheetRemoteDataSourceImpl_Factory implements Factory<TimesheetRemoteDataSourceImpl> {
  private final Provider<TimesheetApi> apiProvider;

  private TimesheetRemoteDataSourceImpl_Factory(Provider<TimesheetApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public TimesheetRemoteDataSourceImpl get() {
    // The provider is queried on every call, so each get() builds a new data source around
    // whatever api the provider returns then.
    return newInstance(apiProvider.get());
  }

  public static TimesheetRemoteDataSourceImpl_Factory create(Provider<TimesheetApi> apiProvider) {
    return new TimesheetRemoteDataSourceImpl_Factory(apiProvider);
  }

  public static TimesheetRemoteDataSourceImpl newInstance(TimesheetApi api) {
    return new TimesheetRemoteDataSourceImpl(api);
  }
}
