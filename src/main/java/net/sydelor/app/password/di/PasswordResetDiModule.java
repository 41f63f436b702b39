/*
 * Supplies the password reset service and both fragments to the password reset subcomponent. Each
 * binding is scoped, so a given subcomponent builds at most one of each and reuses it.
 */
package net.sydelor.app.password.di;

import dagger.Module;
import dagger.Provides;

import net.sydelor.app.common.network.HttpClient;
import net.sydelor.app.password.fragment.ChangePasswordFragment;
import net.sydelor.app.password.fragment.UserListFragment;
import net.sydelor.app.password.service.PasswordResetService;

/**
 * Dagger module for password reset module
 *
 */
@Module
public class PasswordResetDiModule {

    @Provides
    @PasswordResetScope
    static PasswordResetService providesPasswordResetService(HttpClient httpClient) {

        return new PasswordResetService(httpClient);
    }

    @Provides
    @PasswordResetScope
    static UserListFragment providesUserListFragment() {

        return new UserListFragment();
    }

    @Provides
    @PasswordResetScope
    static ChangePasswordFragment providesChangePasswordFragment() {

        return new ChangePasswordFragment();
    }

}
