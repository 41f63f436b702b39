/*
 * Fills the three injected fields of an OfflineConfigurationFragment, SharedPrefsUtils,
 * OfflineRepository and ScheduleService, from the matching Provider objects. create is the only
 * way to build one, because the constructor is private. injectMembers pulls one value from each
 * provider and passes it to a static setter that writes the fragment's package-visible field. The
 * fragment's onAttach uses these fields, so injection must finish before onCreateView reads
 * sharedPrefsUtils or scheduleService.
 */
package net.sydelor.app.offline.fragment;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.offline.database.OfflineRepository;
import net.sydelor.app.scheduling.service.ScheduleService;
import net.sydelor.core.preferences.SharedPrefsUtils;

/**
 * The providers are fixed at construction, and one injector can serve any number of fragment
 * instances.
 */
public final class OfflineConfigurationFragment_MembersInjector implements MembersInjector<OfflineConfigurationFragment> {
  private final Provider<SharedPrefsUtils> sharedPrefsUtilsProvider;

  private final Provider<OfflineRepository> offlineRepositoryProvider;

  private final Provider<ScheduleService> scheduleServiceProvider;

  private OfflineConfigurationFragment_MembersInjector(
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider,
      Provider<OfflineRepository> offlineRepositoryProvider,
      Provider<ScheduleService> scheduleServiceProvider) {
    this.sharedPrefsUtilsProvider = sharedPrefsUtilsProvider;
    this.offlineRepositoryProvider = offlineRepositoryProvider;
    this.scheduleServiceProvider = scheduleServiceProvider;
  }

  /**
   * Sets the fields in a fixed order, preferences, repository, then schedule service, calling
   * get() once per provider on every call.
   */
  @Override
  public void injectMembers(OfflineConfigurationFragment instance) {
    injectSharedPrefsUtils(instance, sharedPrefsUtilsProvider.get());
    injectOfflineRepository(instance, offlineRepositoryProvider.get());
    injectScheduleService(instance, scheduleServiceProvider.get());
  }

  /**
   * The arguments are stored as given, with no null checks here.
   */
  public static MembersInjector<OfflineConfigurationFragment> create(
      Provider<SharedPrefsUtils> sharedPrefsUtilsProvider,
      Provider<OfflineRepository> offlineRepositoryProvider,
      Provider<ScheduleService> scheduleServiceProvider) {
    return new OfflineConfigurationFragment_MembersInjector(sharedPrefsUtilsProvider, offlineRepositoryProvider, scheduleServiceProvider);
  }

  /**
   * Can also be called on its own to set just this field, for example when wiring the fragment by
   * hand.
   */
  public static void injectSharedPrefsUtils(OfflineConfigurationFragment instance,
      SharedPrefsUtils sharedPrefsUtils) {
    instance.sharedPrefsUtils = sharedPrefsUtils;
  }

  public static void injectOfflineRepository(OfflineConfigurationFragment instance,
      OfflineRepository offlineRepository) {
    instance.offlineRepository = offlineRepository;
  }

  public static void injectScheduleService(OfflineConfigurationFragment instance,
      ScheduleService scheduleService) {
    instance.scheduleService = scheduleService;
  }
}
