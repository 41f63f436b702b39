/*
 * Dagger members injector for OfflineBaseActivity that sets its locationService and
 * permissionHandler fields from two providers. Its static setters are also called by
 * OfflineAgendaListActivity_MembersInjector, so subclass injectors fill the inherited fields
 * through them. The constructor is private, so instances come only from create.
 */
package net.sydelor.app.offline.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.util.PermissionHandler;

public final class OfflineBaseActivity_MembersInjector implements MembersInjector<OfflineBaseActivity> {
    private final Provider<LocationService> locationServiceProvider;

    private final Provider<PermissionHandler> permissionHandlerProvider;

    private OfflineBaseActivity_MembersInjector(
            Provider<LocationService> locationServiceProvider,
            Provider<PermissionHandler> permissionHandlerProvider) {
        this.locationServiceProvider = locationServiceProvider;
        this.permissionHandlerProvider = permissionHandlerProvider;
    }

    @Override
    public void injectMembers(OfflineBaseActivity instance) {
        // Each provider's get() runs at injection time, location service first, then permission
        // handler.
        injectLocationService(instance, locationServiceProvider.get());
        injectPermissionHandler(instance, permissionHandlerProvider.get());
    }

    public static MembersInjector<OfflineBaseActivity> create(
            Provider<LocationService> locationServiceProvider,
            Provider<PermissionHandler> permissionHandlerProvider) {
        return new OfflineBaseActivity_MembersInjector(locationServiceProvider, permissionHandlerProvider);
    }

    /**
     * locationService is public, so this assignment works from any package.
     */
    public static void injectLocationService(OfflineBaseActivity instance, LocationService locationService) {
        instance.locationService = locationService;
    }

    /**
     * permissionHandler is package-private, so this setter must live in the activity's package.
     */
    public static void injectPermissionHandler(OfflineBaseActivity instance,
                                               PermissionHandler permissionHandler) {
        instance.permissionHandler = permissionHandler;
    }
}
