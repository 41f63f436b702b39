/*
 * Gives a TLogListFragment its TLogService. create wraps a Provider, and injectMembers asks it for
 * a service and passes that to the static injectTlogService, which sets the fragment's field
 * directly.
 */
package net.sydelor.app.tlog.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.sydelor.app.tlog.service.TLogService;

public final class TLogListFragment_MembersInjector implements MembersInjector<TLogListFragment> {
  private final Provider<TLogService> tlogServiceProvider;

  public TLogListFragment_MembersInjector(Provider<TLogService> tlogServiceProvider) {
    this.tlogServiceProvider = tlogServiceProvider;
  }

  public static MembersInjector<TLogListFragment> create(
      Provider<TLogService> tlogServiceProvider) {
    return new TLogListFragment_MembersInjector(tlogServiceProvider);
  }

  @Override
  public void injectMembers(TLogListFragment instance) {
    // Provider.get runs on every injection, so each fragment gets whatever instance the provider's
    // scope yields.
    injectTlogService(instance, tlogServiceProvider.get());
  }

  public static void injectTlogService(TLogListFragment instance, TLogService tlogService) {
    instance.tlogService = tlogService;
  }
}
