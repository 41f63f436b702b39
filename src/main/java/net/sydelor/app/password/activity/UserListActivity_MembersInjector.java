/*
 * Populates UserListActivity's injectable fields from five Dagger providers held as final fields.
 * The constructor and create only capture the providers. Each injectMembers call resolves all
 * five: it sets the session base class's action, location and permission fields through that
 * class's injector, then assigns the user list and change-password fragments. The public static
 * setters each assign one field.
 */
package net.sydelor.app.password.activity;

import dagger.MembersInjector;

import javax.inject.Provider;

import net.sydelor.app.common.activity.SydelorSessionActivity_MembersInjector;
import net.sydelor.app.common.service.LocationService;
import net.sydelor.app.common.util.helper.CommonActivityActions;
import net.sydelor.app.password.fragment.ChangePasswordFragment;
import net.sydelor.app.password.fragment.UserListFragment;
import net.sydelor.app.util.PermissionHandler;

/**
 * Has no state beyond its providers, so one injector can serve many activity instances.
 */
public final class UserListActivity_MembersInjector implements MembersInjector<UserListActivity> {
    private final Provider<CommonActivityActions> commonActivityActionsProvider;

    private final Provider<LocationService> locationServiceProvider;

    private final Provider<PermissionHandler> permissionHandlerProvider;

    /**
     * Stored as a Provider, so the fragment is obtained when injection happens, not when the
     * injector is built.
     */
    private final Provider<UserListFragment> userListFragmentProvider;

    private final Provider<ChangePasswordFragment> changePasswordFragmentProvider;

    public UserListActivity_MembersInjector(
            Provider<CommonActivityActions> commonActivityActionsProvider,
            Provider<LocationService> locationServiceProvider,
            Provider<PermissionHandler> permissionHandlerProvider,
            Provider<UserListFragment> userListFragmentProvider,
            Provider<ChangePasswordFragment> changePasswordFragmentProvider) {
        this.commonActivityActionsProvider = commonActivityActionsProvider;
        this.locationServiceProvider = locationServiceProvider;
        this.permissionHandlerProvider = permissionHandlerProvider;
        this.userListFragmentProvider = userListFragmentProvider;
        this.changePasswordFragmentProvider = changePasswordFragmentProvider;
    }

    public static MembersInjector<UserListActivity> create(
            Provider<CommonActivityActions> commonActivityActionsProvider,
            Provider<LocationService> locationServiceProvider,
            Provider<PermissionHandler> permissionHandlerProvider,
            Provider<UserListFragment> userListFragmentProvider,
            Provider<ChangePasswordFragment> changePasswordFragmentProvider) {
        // Plain static alias for the constructor.
        return new UserListActivity_MembersInjector(
                commonActivityActionsProvider,
                locationServiceProvider,
                permissionHandlerProvider,
                userListFragmentProvider,
                changePasswordFragmentProvider);
    }

    @Override
    public void injectMembers(UserListActivity instance) {
        // Inherited fields are filled first, then this class's own fields.
        SydelorSessionActivity_MembersInjector.injectCommonActivityActions(
                instance, commonActivityActionsProvider.get());
        SydelorSessionActivity_MembersInjector.injectLocationService(
                instance, locationServiceProvider.get());
        SydelorSessionActivity_MembersInjector.injectPermissionHandler(
                instance, permissionHandlerProvider.get());
        // Both fragment bindings are scoped in the password reset subcomponent, so repeated
        // injections from one subcomponent hand out the same two fragment objects.
        injectUserListFragment(instance, userListFragmentProvider.get());
        injectChangePasswordFragment(instance, changePasswordFragmentProvider.get());
    }

    public static void injectUserListFragment(
            UserListActivity instance, UserListFragment userListFragment) {
        // Direct field write, which relies on the field being package-private and in the same
        // package.
        instance.userListFragment = userListFragment;
    }

    public static void injectChangePasswordFragment(
            UserListActivity instance, ChangePasswordFragment changePasswordFragment) {
        instance.changePasswordFragment = changePasswordFragment;
    }
}
