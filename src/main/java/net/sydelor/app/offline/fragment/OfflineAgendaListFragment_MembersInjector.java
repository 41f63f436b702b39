/*
 * Fills the three injected fields of an OfflineAgendaListFragment, a LocationService, a
 * PermissionHandler and an OfflineRepository, from the matching Provider objects. Instances come
 * only through create, which stores the providers. Each injectMembers call then pulls one value
 * from each provider and hands it to the static setters. The static setters write the fragment's
 * fields directly, so those fields must not be private, and they can also be called on their own
 * to set a single dependency.
 */
package net.sydelor.app.offline.fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.offline.database.OfflineRepository;
import net.sydelor.app.util.PermissionHandler;

/**
 * The providers are fixed at construction, and one injector can serve any number of fragment
 * instances.
 */
public final class OfflineAgendaListFragment_MembersInjector implements MembersInjector<OfflineAgendaListFragment> {
  private final Provider<LocationService> locationServiceProvider;

  private final Provider<PermissionHandler> permissionHandlerProvider;

  private final Provider<OfflineRepository> databaseManagerProvider;

  private OfflineAgendaListFragment_MembersInjector(
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<OfflineRepository> databaseManagerProvider) {
    this.locationServiceProvider = locationServiceProvider;
    this.permissionHandlerProvider = permissionHandlerProvider;
    this.databaseManagerProvider = databaseManagerProvider;
  }

  /**
   * Sets the fields in a fixed order, location, permission, then repository, calling get() once
   * per provider on every call; whether repeated calls return the same object depends on how each
   * provider is bound.
   */
  @Override
  public void injectMembers(OfflineAgendaListFragment instance) {
    injectLocationService(instance, locationServiceProvider.get());
    injectPermissionHandler(instance, permissionHandlerProvider.get());
    injectDatabaseManager(instance, databaseManagerProvider.get());
  }

  /**
   * This is the only way to obtain an injector, because the constructor is private.
   */
  public static MembersInjector<OfflineAgendaListFragment> create(
      Provider<LocationService> locationServiceProvider,
      Provider<PermissionHandler> permissionHandlerProvider,
      Provider<OfflineRepository> databaseManagerProvider) {
    return new OfflineAgendaListFragment_MembersInjector(locationServiceProvider, permissionHandlerProvider, databaseManagerProvider);
  }

  public static void injectLocationService(OfflineAgendaListFragment instance,
      LocationService locationService) {
    instance.locationService = locationService;
  }

  public static void injectPermissionHandler(OfflineAgendaListFragment instance,
      PermissionHandler permissionHandler) {
    instance.permissionHandler = permissionHandler;
  }

  /**
   * The parameter and method are named databaseManager, but the value is an OfflineRepository
   * stored in the fragment's databaseManager field.
   */
  public static void injectDatabaseManager(OfflineAgendaListFragment instance,
      OfflineRepository databaseManager) {
    instance.databaseManager = databaseManager;
  }
}
