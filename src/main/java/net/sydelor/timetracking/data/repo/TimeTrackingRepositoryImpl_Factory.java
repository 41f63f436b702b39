/*
 * Constructs TimeTrackingRepositoryImpl from a remote data source taken from a provider. The
 * provider is typed with the TimeTrackingRemoteDataSource interface, so the repository receives
 * whatever implementation is bound to that interface. create() wraps the provider, get() resolves
 * it on each call, and newInstance calls the constructor.
 */
package net.sydelor.timetracking.data.repo;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.timetracking.data.TimeTrackingRemoteDataSource;

public final class TimeTrackingRepositoryImpl_Factory implements Factory<TimeTrackingRepositoryImpl> {
  private final Provider<TimeTrackingRemoteDataSource> remoteDataSourceProvider;

  private TimeTrackingRepositoryImpl_Factory(
      Provider<TimeTrackingRemoteDataSource> remoteDataSourceProvider) {
    this.remoteDataSourceProvider = remoteDataSourceProvider;
  }

  @Override
  public TimeTrackingRepositoryImpl get() {
    // A fresh repository is built on each call, and it uses whichever data source the provider
    // returns at that moment.
    return newInstance(remoteDataSourceProvider.get());
  }

  public static TimeTrackingRepositoryImpl_Factory create(
      Provider<TimeTrackingRemoteDataSource> remoteDataSourceProvider) {
    return new TimeTrackingRepositoryImpl_Factory(remoteDataSourceProvider);
  }

  public static TimeTrackingRepositoryImpl newInstance(
      TimeTrackingRemoteDataSource remoteDataSource) {
    return new TimeTrackingRepositoryImpl(remoteDataSource);
  }
}
