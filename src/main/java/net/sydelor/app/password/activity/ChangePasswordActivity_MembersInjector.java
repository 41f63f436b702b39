/*
 * Fills the injectable fields of ChangePasswordActivity from five Dagger providers. The
 * constructor and create only store the providers. Each injectMembers call resolves every
 * provider, sets the three session base class fields through that class's own injector, and then
 * sets this activity's fragment and common service fields. The static inject methods each assign
 * one field, so other code can reuse them.
 */
package net.sydelor.app.password.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.sydelor.app.common.activity.SydelorSessionActivity_MembersInjector;
import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.helper.CommonActivityActions;
import net.sydelor.app.password.fragment.ChangePasswordFragment;
import net.sydelor.app.util.PermissionHandler;

/**
 * Holds nothing but final providers, so one injector can fill any number of activities.
 */
public final class ChangePasswordActivity_MembersInjector
        implements MembersInjector<ChangePasswordActivity> {
    /**
     * Kept as Providers, so no dependency is created until injectMembers runs.
     */
    private final Provider<CommonActivityActions> commonActivityActionsProvider;

    private final Provider<LocationService> locationServiceProvider;

    private final Provider<PermissionHandler> permissionHandlerProvider;

    private final Provider<ChangePasswordFragment> changePasswordFragmentProvider;

    private final Provider<CommonService> commonServiceProvider;

    public ChangePasswordActivity_MembersInjector(
            Provider<CommonActivityActions> commonActivityActionsProvider,
            Provider<LocationService> locationServiceProvider,
            Provider<PermissionHandler> permissionHandlerProvider,
            Provider<ChangePasswordFragment> changePasswordFragmentProvider,
            Provider<CommonService> commonServiceProvider) {
        this.commonActivityActionsProvider = commonActivityActionsProvider;
        this.locationServiceProvider = locationServiceProvider;
        this.permissionHandlerProvider = permissionHandlerProvider;
        this.changePasswordFragmentProvider = changePasswordFragmentProvider;
        this.commonServiceProvider = commonServiceProvider;
    }

    public static MembersInjector<ChangePasswordActivity> create(
            Provider<CommonActivityActions> commonActivityActionsProvider,
            Provider<LocationService> locationServiceProvider,
            Provider<PermissionHandler> permissionHandlerProvider,
            Provider<ChangePasswordFragment> changePasswordFragmentProvider,
            Provider<CommonService> commonServiceProvider) {
        // Static factory with the same effect as the constructor.
        return new ChangePasswordActivity_MembersInjector(
                commonActivityActionsProvider,
                locationServiceProvider,
                permissionHandlerProvider,
                changePasswordFragmentProvider,
                commonServiceProvider);
    }

    @Override
    public void injectMembers(ChangePasswordActivity instance) {
        // Base class fields are set first, then this class's own fields, following the class
        // hierarchy.
        SydelorSessionActivity_MembersInjector.injectCommonActivityActions(
                instance, commonActivityActionsProvider.get());
        SydelorSessionActivity_MembersInjector.injectLocationService(
                instance, locationServiceProvider.get());
        SydelorSessionActivity_MembersInjector.injectPermissionHandler(
                instance, permissionHandlerProvider.get());
        // What get() returns depends on the component's binding. Under the password reset
        // subcomponent the fragment is scoped, so repeated injections from one subcomponent
        // receive the same fragment object.
        injectChangePasswordFragment(instance, changePasswordFragmentProvider.get());
        injectCommonService(instance, commonServiceProvider.get());
    }

    public static void injectChangePasswordFragment(
            ChangePasswordActivity instance, ChangePasswordFragment changePasswordFragment) {
        // Writes the package-private field directly, which only works because the field is not
        // private.
        instance.changePasswordFragment = changePasswordFragment;
    }

    public static void injectCommonService(
            ChangePasswordActivity instance, CommonService commonService) {
        instance.commonService = commonService;
    }
}
