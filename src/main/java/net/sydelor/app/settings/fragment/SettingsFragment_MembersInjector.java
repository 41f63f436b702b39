/*
 * Dagger members injector for SettingsFragment. All four fields are the fragment's own, so each
 * one is set by a static helper in this class rather than a base-class injector. injectMembers
 * takes one value from each provider per call and assigns the fields in the order notification
 * manager, common service, view-model factory, user context. Instances come only from create.
 */
package net.sydelor.app.settings.fragment;

import android.app.NotificationManager;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.internal.Provider;

import net.sydelor.app.common.service.CommonService;
import net.sydelor.core.preferences.UserContext;

/**
 * The suppressions cover generic casts in the provider types.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
    private final Provider<NotificationManager> notificationManagerProvider;

    private final Provider<CommonService> commonServiceProvider;

    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    private final Provider<UserContext> userContextProvider;

    private SettingsFragment_MembersInjector(
            Provider<NotificationManager> notificationManagerProvider,
            Provider<CommonService> commonServiceProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<UserContext> userContextProvider) {
        this.notificationManagerProvider = notificationManagerProvider;
        this.commonServiceProvider = commonServiceProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.userContextProvider = userContextProvider;
    }

    @Override
    public void injectMembers(SettingsFragment instance) {
        // Each get() runs once per injection, so the scoping of each provider decides whether the
        // fragment gets a new or a shared instance.
        injectNotificationManager(instance, notificationManagerProvider.get());
        injectCommonService(instance, commonServiceProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectUserContext(instance, userContextProvider.get());
    }

    public static MembersInjector<SettingsFragment> create(
            Provider<NotificationManager> notificationManagerProvider,
            Provider<CommonService> commonServiceProvider,
            Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<UserContext> userContextProvider) {
        return new SettingsFragment_MembersInjector(notificationManagerProvider, commonServiceProvider, viewModelFactoryProvider, userContextProvider);
    }

    // The public static helpers let other generated code set a single field without building a
    // whole injector.
    public static void injectNotificationManager(SettingsFragment instance,
            NotificationManager notificationManager) {
        instance.notificationManager = notificationManager;
    }

    public static void injectCommonService(SettingsFragment instance, CommonService commonService) {
        instance.commonService = commonService;
    }

    // The fragment receives the factory itself, not a view model, so it can create its view model
    // later from this factory.
    public static void injectViewModelFactory(SettingsFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectUserContext(SettingsFragment instance, UserContext userContext) {
        instance.userContext = userContext;
    }
}
