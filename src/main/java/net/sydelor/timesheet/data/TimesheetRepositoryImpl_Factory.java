/*
 * Builds TimesheetRepositoryImpl objects by taking a TimesheetRemoteDataSource from a provider and
 * passing it to the repository's constructor; create() only wraps the provider, and get() resolves
 * it.
 */
package net.sydelor.timesheet.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TimesheetRepositoryImpl_Factory implements Factory<TimesheetRepositoryImpl> {
  /**
   * Typed on the TimesheetRemoteDataSource interface, so whichever implementation is bound for it
   * is what the repository receives.
   */
  private final Provider<TimesheetRemoteDataSource> remoteSourceProvider;

  private TimesheetRepositoryImpl_Factory(
      Provider<TimesheetRemoteDataSource> remoteSourceProvider) {
    this.remoteSourceProvider = remoteSourceProvider;
  }

  @Override
  public TimesheetRepositoryImpl get() {
    return newInstance(remoteSourceProvider.get());
  }

  public static TimesheetRepositoryImpl_Factory create(
      Provider<TimesheetRemoteDataSource> remoteSourceProvider) {
    return new TimesheetRepositoryImpl_Factory(remoteSourceProvider);
  }

  public static TimesheetRepositoryImpl newInstance(TimesheetRemoteDataSource remoteSource) {
    return new TimesheetRepositoryImpl(remoteSource);
  }
}
