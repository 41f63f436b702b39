/*
 * Fills the injected fields of BaseScheduleLocationFragment from four Dagger providers. create
 * builds the injector, and injectMembers pulls one value from each provider and assigns it. The
 * shared-preferences field is delegated to the base class injector, while the three fields
 * declared here are set by static helpers that write them directly.
 */
package net.sydelor.app.scheduling.fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.common.fragment.BaseLocationFragment_MembersInjector;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.scheduling.service.ScheduleService;
import net.sydelor.app.util.PermissionHandler;
import net.sydelor.core.preferences.SharedPrefsUtils;

public final class BaseScheduleLocationFragment_MembersInjector implements MembersInjector<BaseScheduleLocationFragment> {
    private final Provider<SharedPrefsUtils> sharedPrefsUtilsProvider;

    private final Provider<ScheduleService> scheduleServiceProvider;

    private final Provider<LocationService> locationServiceProvider;

    private final Provider<PermissionHandler> permissionHandlerProvider;

    /**
     * Private, so instances come only from create.
     */
    private BaseScheduleLocationFragment_MembersInjector(
            Provider<SharedPrefsUtils> sharedPrefsUtilsProvider, Provider<ScheduleService> scheduleServiceProvider, Provider<LocationService> locationServiceProvider, Provider<PermissionHandler> permissionHandlerProvider) {

        this.sharedPrefsUtilsProvider = sharedPrefsUtilsProvider;
        this.scheduleServiceProvider = scheduleServiceProvider;
        this.locationServiceProvider = locationServiceProvider;
        this.permissionHandlerProvider = permissionHandlerProvider;
    }

    public static MembersInjector<BaseScheduleLocationFragment> create(
            Provider<SharedPrefsUtils> sharedPrefsUtilsProvider,
            Provider<ScheduleService> scheduleServiceProvider,
            Provider<LocationService> locationServiceProvider,
            Provider<PermissionHandler> permissionHandlerProvider) {
        return new BaseScheduleLocationFragment_MembersInjector(
                sharedPrefsUtilsProvider,
                scheduleServiceProvider,
                locationServiceProvider,
                permissionHandlerProvider);
    }

    @Override
    public void injectMembers(BaseScheduleLocationFragment instance) {
        // The base class field is filled first, then this class's fields in declaration order.
        // Each get() asks its provider again, and whether that returns a new object depends on the
        // provider's binding.
        BaseLocationFragment_MembersInjector.injectSharedPrefsUtils(instance, sharedPrefsUtilsProvider.get());
        injectScheduleService(instance, scheduleServiceProvider.get());
        injectLocationService(instance, locationServiceProvider.get());
        injectPermissionHandler(instance, permissionHandlerProvider.get());
    }

    /**
     * Writes the field directly, which works because scheduleService and locationService are
     * public and permissionHandler is package-private in the same package.
     */
    public static void injectScheduleService(BaseScheduleLocationFragment instance, ScheduleService scheduleService) {
        instance.scheduleService = scheduleService;
    }

    public static void injectLocationService(BaseScheduleLocationFragment instance, LocationService locationService) {
        instance.locationService = locationService;
    }

    public static void injectPermissionHandler(BaseScheduleLocationFragment instance, PermissionHandler permissionHandler) {
        instance.permissionHandler = permissionHandler;
    }
}
