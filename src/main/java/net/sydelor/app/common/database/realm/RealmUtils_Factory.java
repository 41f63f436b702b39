/*
 * A Dagger factory that builds a RealmUtils. get takes a Context from the provider on each call
 * and passes it to the constructor.
 */
package net.sydelor.app.common.database.realm;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RealmUtils_Factory implements Factory<RealmUtils> {
  private final Provider<Context> contextProvider;

  public RealmUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RealmUtils get() {
    return newInstance(contextProvider.get());
  }

  public static RealmUtils_Factory create(Provider<Context> contextProvider) {
    return new RealmUtils_Factory(contextProvider);
  }

  /**
   * Each call creates a new RealmUtils, which replaces the static Context held by RealmUtils.
   */
  public static RealmUtils newInstance(Context context) {
    return new RealmUtils(context);
  }
}
