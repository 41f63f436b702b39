/*
 * Builds SchedulingRepositoryImpl for Dagger from a provider of SchedulingRemoteDataSource.
 * create() wraps the provider. Each get() fetches a data source and passes it through newInstance
 * to the repository constructor.
 */
package net.sydelor.scheduling.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SchedulingRepositoryImpl_Factory implements Factory<SchedulingRepositoryImpl> {
  /**
   * Typed to the SchedulingRemoteDataSource type rather than a concrete class. The instance
   * received is therefore whatever the dependency graph binds to that type.
   */
  private final Provider<SchedulingRemoteDataSource> schedulingRemoteDataSourceProvider;

  private SchedulingRepositoryImpl_Factory(
      Provider<SchedulingRemoteDataSource> schedulingRemoteDataSourceProvider) {
    this.schedulingRemoteDataSourceProvider = schedulingRemoteDataSourceProvider;
  }

  @Override
  public SchedulingRepositoryImpl get() {
    // A new repository is built on every call. Reuse across calls depends on how this factory
    // itself is scoped.
    return newInstance(schedulingRemoteDataSourceProvider.get());
  }

  public static SchedulingRepositoryImpl_Factory create(
      Provider<SchedulingRemoteDataSource> schedulingRemoteDataSourceProvider) {
    return new SchedulingRepositoryImpl_Factory(schedulingRemoteDataSourceProvider);
  }

  public static SchedulingRepositoryImpl newInstance(
      SchedulingRemoteDataSource schedulingRemoteDataSource) {
    return new SchedulingRepositoryImpl(schedulingRemoteDataSource);
  }
}
