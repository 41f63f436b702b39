/*
 * Dagger factory for the user list fragment, which has no dependencies. get runs the module
 * provider through a null check, and create always returns the same holder-built instance.
 */
package net.sydelor.app.password.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.sydelor.app.password.fragment.UserListFragment;

public final class PasswordResetDiModule_ProvidesUserListFragmentFactory implements Factory<UserListFragment> {
    @Override
    public UserListFragment get() {
        return providesUserListFragment();
    }

    public static PasswordResetDiModule_ProvidesUserListFragmentFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static UserListFragment providesUserListFragment() {
        // Nothing is cached here, so every call yields a new fragment.
        return Preconditions.checkNotNullFromProvides(PasswordResetDiModule.providesUserListFragment());
    }

    private static final class InstanceHolder {
        private static final PasswordResetDiModule_ProvidesUserListFragmentFactory INSTANCE =
                new PasswordResetDiModule_ProvidesUserListFragmentFactory();
    }
}
