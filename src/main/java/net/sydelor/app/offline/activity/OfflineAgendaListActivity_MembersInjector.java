/*
 * Dagger members injector for OfflineAgendaListActivity. It holds one provider per injected field.
 * When injectMembers runs, the two inherited fields are filled through
 * OfflineBaseActivity_MembersInjector's static setters and the activity's own databaseManager
 * through this class's setter. The constructor is private, so instances come only from create.
 */
package net.sydelor.app.offline.activity;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.offline.database.OfflineRepository;
import net.sydelor.app.util.PermissionHandler;

public final class OfflineAgendaListActivity_MembersInjector implements MembersInjector<OfflineAgendaListActivity> {
    private final Provider<LocationService> locationServiceProvider;

    private final Provider<PermissionHandler> permissionHandlerProvider;

    private final Provider<OfflineRepository> databaseManagerProvider;

    private OfflineAgendaListActivity_MembersInjector(
            Provider<LocationService> locationServiceProvider,
            Provider<PermissionHandler> permissionHandlerProvider,
            Provider<OfflineRepository> databaseManagerProvider) {
        this.locationServiceProvider = locationServiceProvider;
        this.permissionHandlerProvider = permissionHandlerProvider;
        this.databaseManagerProvider = databaseManagerProvider;
    }

    @Override
    public void injectMembers(OfflineAgendaListActivity instance) {
        // Each provider's get() is called at injection time, so the provider decides which
        // instance the activity receives.
        OfflineBaseActivity_MembersInjector.injectLocationService(instance, locationServiceProvider.get());
        OfflineBaseActivity_MembersInjector.injectPermissionHandler(instance, permissionHandlerProvider.get());
        injectDatabaseManager(instance, databaseManagerProvider.get());
    }

    public static MembersInjector<OfflineAgendaListActivity> create(
            Provider<LocationService> locationServiceProvider,
            Provider<PermissionHandler> permissionHandlerProvider,
            Provider<OfflineRepository> databaseManagerProvider) {
        return new OfflineAgendaListActivity_MembersInjector(locationServiceProvider, permissionHandlerProvider, databaseManagerProvider);
    }

    /**
     * Writes the package-private field directly, which works only because this class is in the
     * activity's package.
     */
    public static void injectDatabaseManager(OfflineAgendaListActivity instance, OfflineRepository databaseManager) {
        instance.databaseManager = databaseManager;
    }
}
