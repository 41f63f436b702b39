/*
 * Constructs TimeTrackingRemoteDataSourceImpl from a TimeTrackingApi taken from a provider.
 * create() stores the provider in a new factory, and get() fetches an API object from it at call
 * time and passes it to newInstance. newInstance calls the constructor directly, so it can also be
 * used with an API object obtained some other way.
 */
package net.sydelor.timetracking.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.core.network.data.source.remote.TimeTrackingApi;

public final class TimeTrackingRemoteDataSourceImpl_Factory implements Factory<TimeTrackingRemoteDataSourceImpl> {
  private final Provider<TimeTrackingApi> timeTrackingApiProvider;

  private TimeTrackingRemoteDataSourceImpl_Factory(
      Provider<TimeTrackingApi> timeTrackingApiProvider) {
    this.timeTrackingApiProvider = timeTrackingApiProvider;
  }

  @Override
  public TimeTrackingRemoteDataSourceImpl get() {
    // The API is resolved on each call, so every data source may receive a different API object,
    // depending on how the provider is scoped.
    return newInstance(timeTrackingApiProvider.get());
  }

  public static TimeTrackingRemoteDataSourceImpl_Factory create(
      Provider<TimeTrackingApi> timeTrackingApiProvider) {
    return new TimeTrackingRemoteDataSourceImpl_Factory(timeTrackingApiProvider);
  }

  public static TimeTrackingRemoteDataSourceImpl newInstance(TimeTrackingApi timeTrackingApi) {
    return new TimeTrackingRemoteDataSourceImpl(timeTrackingApi);
  }
}
