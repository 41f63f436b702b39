/*
 * Sets the single injected field of a BaseLocationFragment, its SharedPrefsUtils. onMapReady reads
 * this field to decide whether to apply the dark map theme.
 */
package net.sydelor.app.common.fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.core.preferences.SharedPrefsUtils;

public final class BaseLocationFragment_MembersInjector implements MembersInjector<BaseLocationFragment> {
  private final Provider<SharedPrefsUtils> sharedPrefsUtilsProvider;

  private BaseLocationFragment_MembersInjector(Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
    this.sharedPrefsUtilsProvider = sharedPrefsUtilsProvider;
  }

  @Override
  public void injectMembers(BaseLocationFragment instance) {
    injectSharedPrefsUtils(instance, sharedPrefsUtilsProvider.get());
  }

  public static MembersInjector<BaseLocationFragment> create(
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
    return new BaseLocationFragment_MembersInjector(sharedPrefsUtilsProvider);
  }

  public static void injectSharedPrefsUtils(BaseLocationFragment instance,
      SharedPrefsUtils sharedPrefsUtils) {
    // Writes the field directly. It must be set before the map becomes ready, or onMapReady passes
    // null to the dark mode check.
    instance.sharedPrefsUtils = sharedPrefsUtils;
  }
}
