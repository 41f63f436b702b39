/*
 * Builds SchedulingRemoteDataSourceImpl for Dagger from a provider of SchedulingAPI. create()
 * wraps the provider. Each get() fetches the API and passes it through newInstance to the
 * constructor, which can also be called directly with an API instance.
 */
package net.sydelor.scheduling.data;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.sydelor.core.network.data.source.remote.SchedulingAPI;

public final class SchedulingRemoteDataSourceImpl_Factory implements Factory<SchedulingRemoteDataSourceImpl> {
  private final Provider<SchedulingAPI> schedulingApiProvider;

  private SchedulingRemoteDataSourceImpl_Factory(Provider<SchedulingAPI> schedulingApiProvider) {
    this.schedulingApiProvider = schedulingApiProvider;
  }

  @Override
  public SchedulingRemoteDataSourceImpl get() {
    // Asks the provider on every call, so whether the API instance is shared depends on how it is
    // provided.
    return newInstance(schedulingApiProvider.get());
  }

  public static SchedulingRemoteDataSourceImpl_Factory create(
      Provider<SchedulingAPI> schedulingApiProvider) {
    return new SchedulingRemoteDataSourceImpl_Factory(schedulingApiProvider);
  }

  public static SchedulingRemoteDataSourceImpl newInstance(SchedulingAPI schedulingApi) {
    return new SchedulingRemoteDataSourceImpl(schedulingApi);
  }
}
