/*
 * Dagger members injector for SettingsActivity. It keeps one provider per injected field, and
 * injectMembers takes a value from each provider and assigns it. The three fields of the session
 * base class are set through SydelorSessionActivity_MembersInjector's static helpers, and
 * sharedPrefsUtils is then written directly. Instances come only from create, because the
 * constructor is private.
 */
package net.sydelor.app.settings.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.common.activity.SydelorSessionActivity_MembersInjector;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.helper.CommonActivityActions;
import net.sydelor.app.util.PermissionHandler;
import net.sydelor.core.preferences.SharedPrefsUtils;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
    private final Provider<CommonActivityActions> commonActivityActionsProvider;

    private final Provider<LocationService> locationServiceProvider;

    private final Provider<PermissionHandler> permissionHandlerProvider;

    private final Provider<SharedPrefsUtils> sharedPrefsUtilsProvider;

    private SettingsActivity_MembersInjector(
            Provider<CommonActivityActions> commonActivityActionsProvider,
            Provider<LocationService> locationServiceProvider,
            Provider<PermissionHandler> permissionHandlerProvider,
            Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
        this.commonActivityActionsProvider = commonActivityActionsProvider;
        this.locationServiceProvider = locationServiceProvider;
        this.permissionHandlerProvider = permissionHandlerProvider;
        this.sharedPrefsUtilsProvider = sharedPrefsUtilsProvider;
    }

    @Override
    public void injectMembers(SettingsActivity instance) {
        // Base-class fields are filled before the subclass's own field. get() is called on every
        // injection, so the provider decides whether an instance is new or shared.
        SydelorSessionActivity_MembersInjector.injectCommonActivityActions(instance, commonActivityActionsProvider.get());
        SydelorSessionActivity_MembersInjector.injectLocationService(instance, locationServiceProvider.get());
        SydelorSessionActivity_MembersInjector.injectPermissionHandler(instance, permissionHandlerProvider.get());
        injectSharedPrefsUtils(instance, sharedPrefsUtilsProvider.get());
    }

    public static MembersInjector<SettingsActivity> create(
            Provider<CommonActivityActions> commonActivityActionsProvider,
            Provider<LocationService> locationServiceProvider,
            Provider<PermissionHandler> permissionHandlerProvider,
            Provider<SharedPrefsUtils> sharedPrefsUtilsProvider) {
        // The arguments are passed in the same order as the constructor parameters, so a swapped
        // argument would be a compile error only where the types differ.
        return new SettingsActivity_MembersInjector(commonActivityActionsProvider, locationServiceProvider, permissionHandlerProvider, sharedPrefsUtilsProvider);
    }

    public static void injectSharedPrefsUtils(SettingsActivity instance, SharedPrefsUtils sharedPrefsUtils) {
        // The field write compiles because sharedPrefsUtils is reachable from this package.
        instance.sharedPrefsUtils = sharedPrefsUtils;
    }
}
