/*
 * Fills the dependencies of TLogEntryActivity from five providers. The three fields set up for the
 * session activity are filled through SydelorSessionActivity_MembersInjector's static methods, and
 * the two fields declared in TLogEntryActivity are assigned directly, which needs them to be
 * visible within the package. Each provider is asked for a value on every injectMembers call
 * rather than once at construction.
 */
package net.sydelor.app.tlog.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.sydelor.app.common.activity.SydelorSessionActivity_MembersInjector;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.helper.CommonActivityActions;
import net.sydelor.app.ispdata.service.ImageHolder;
import net.sydelor.app.tlog.service.TLogService;
import net.sydelor.app.util.PermissionHandler;

public final class TLogEntryActivity_MembersInjector implements MembersInjector<TLogEntryActivity> {
  private final Provider<CommonActivityActions> commonActivityActionsProvider;

  private final Provider<LocationService> locationServiceProvider;

  private final Provider<PermissionHandler> permissionHandlerProvider;

  private final Provider<ImageHolder> imageHolderProvider;

  private final Provider<TLogService> tlogServiceProvider;

  public TLogEntryActivity_MembersInjector(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<ImageHolder> imageHolderProvider,
      Provider<TLogService> tlogServiceProvider) {
    this.commonActivityActionsProvider = commonActivityActionsProvider;
    this.locationServiceProvider = locationServiceProvider;
    this.permissionHandlerProvider = permissionHandlerProvider;
    this.imageHolderProvider = imageHolderProvider;
    this.tlogServiceProvider = tlogServiceProvider;
  }

  /**
   * Static factory that does the same as calling the constructor with the same providers.
   */
  public static MembersInjector<TLogEntryActivity> create(
      Provider<CommonActivityActions> commonActivityActionsProvider,
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<ImageHolder> imageHolderProvider,
      Provider<TLogService> tlogServiceProvider) {
    return new TLogEntryActivity_MembersInjector(
        commonActivityActionsProvider,
        locationServiceProvider,
        permissionHandlerProvider,
        imageHolderProvider,
        tlogServiceProvider);
  }

  /**
   * Fills the session-activity fields first, then the ImageHolder and TLogService that
   * TLogEntryActivity declares.
   */
  @Override
  public void injectMembers(TLogEntryActivity instance) {
    SydelorSessionActivity_MembersInjector.injectCommonActivityActions(
        instance, commonActivityActionsProvider.get());
    SydelorSessionActivity_MembersInjector.injectLocationService(
        instance, locationServiceProvider.get());
    SydelorSessionActivity_MembersInjector.injectPermissionHandler(
        instance, permissionHandlerProvider.get());
    injectImageHolder(instance, imageHolderProvider.get());
    injectTlogService(instance, tlogServiceProvider.get());
  }

  /**
   * Public and static, so a single field can be set without building the whole injector.
   */
  public static void injectImageHolder(TLogEntryActivity instance, ImageHolder imageHolder) {
    instance.imageHolder = imageHolder;
  }

  public static void injectTlogService(TLogEntryActivity instance, TLogService tlogService) {
    instance.tlogService = tlogService;
  }
}
