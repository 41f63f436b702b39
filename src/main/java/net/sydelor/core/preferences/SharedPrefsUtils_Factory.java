/*
 * Dagger factory for SharedPrefsUtils. Each get call takes a Context from the provider and builds
 * the instance through newInstance. newInstance uses the injected constructor, so instances from
 * this factory always open the file named by PREFERENCES_KEY.
 */
package net.sydelor.core.preferences;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SharedPrefsUtils_Factory implements Factory<SharedPrefsUtils> {
  private final Provider<Context> contextProvider;

  private SharedPrefsUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPrefsUtils get() {
    return newInstance(contextProvider.get());
  }

  public static SharedPrefsUtils_Factory create(Provider<Context> contextProvider) {
    return new SharedPrefsUtils_Factory(contextProvider);
  }

  public static SharedPrefsUtils newInstance(Context ctx) {
    return new SharedPrefsUtils(ctx);
  }
}
