/*
 * Fills the injected fields of a TLogDetailsActivity from six providers, one per field. The
 * constructor and create take the providers in the same order. Each time injectMembers runs, it
 * calls get() on every provider, so the activity receives whatever each provider returns at that
 * moment.
 */
package net.sydelor.app.tlog.activity;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.sydelor.app.common.activity.SydelorSessionActivity_MembersInjector;
import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.helper.CommonActivityActions;
import net.sydelor.app.tlog.service.TLogService;
import net.sydelor.app.util.PermissionHandler;

/**
 * Fills the injected fields of TLogDetailsActivity. The three set through
 * SydelorSessionActivity_MembersInjector come first, then sharedPreferences, tlogService and
 * commonService.
 */
public final class TLogDetailsActivity_MembersInjector implements MembersInjector<TLogDetailsActivity> {
  /**
   * Providers for the three values handed to SydelorSessionActivity_MembersInjector.
   */
  private final Provider<CommonActivityActions> commonActivityActionsProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<PermissionHandler> permissionHandlerProvider;

  /**
   * Providers for the fields that TLogDetailsActivity declares itself.
   */
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<TLogService> tlogServiceProvider;

  private final Provider<CommonService> commonServiceProvider;

  public TLogDetailsActivity_MembersInjector(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TLogService> tlogServiceProvider,
      Provider<CommonService> commonServiceProvider) {
    this.commonActivityActionsProvider = commonActivityActionsProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.permissionHandlerProvider = permissionHandlerProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    this.tlogServiceProvider = tlogServiceProvider;
    this.commonServiceProvider = commonServiceProvider;
  }

  /**
   * Returns a new injector on each call; no instance is cached.
   */
  public static MembersInjector<TLogDetailsActivity> create(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<TLogService> tlogServiceProvider,
      Provider<CommonService> commonServiceProvider) {
    return new TLogDetailsActivity_MembersInjector(commonActivityActionsProvider, locationServiceProvider, permissionHandlerProvider, sharedPreferencesProvider, tlogServiceProvider, commonServiceProvider);
  }

  @Override
  public void injectMembers(TLogDetailsActivity instance) {
    SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, commonActivityActionsProvider.get());
    SydelorSessionActivity_MembersInjector.injectLocationService(instance, locationServiceProvider.get());
    SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, permissionHandlerProvider.get());
    injectSharedPreferences(instance, sharedPreferencesProvider.get());
    injectTlogService(instance, tlogServiceProvider.get());
    injectCommonService(instance, commonServiceProvider.get());
  }

  /**
   * The static inject methods assign the fields directly, which works because this class shares
   * TLogDetailsActivity's package and those fields are not private.
   */
  public static void injectSharedPreferences(TLogDetailsActivity instance,
      SharedPreferences sharedPreferences) {
    instance.sharedPreferences = sharedPreferences;
  }

  public static void injectTlogService(TLogDetailsActivity instance, TLogService tlogService) {
    instance.tlogService = tlogService;
  }

  public static void injectCommonService(TLogDetailsActivity instance,
      CommonService commonService) {
    instance.commonService = commonService;
  }
}
