/*
 * Dagger subcomponent for the password reset screens. It joins password reset and login bindings
 * under both of their scopes. It exposes a no-argument factory and inject methods for the two
 * activities and the two fragments.
 */
package net.sydelor.app.password.di;

import dagger.Subcomponent;

import net.sydelor.app.main.login.di.LoginDiModule;
import net.sydelor.app.main.login.di.LoginScope;
import net.sydelor.app.password.activity.ChangePasswordActivity;
import net.sydelor.app.password.activity.UserListActivity;
import net.sydelor.app.password.fragment.ChangePasswordFragment;
import net.sydelor.app.password.fragment.UserListFragment;

/**
 * Dagger component for password reset module
 *
 */
@PasswordResetScope
@LoginScope
@Subcomponent(modules = {PasswordResetDiModule.class, LoginDiModule.class})
public interface PasswordResetSubcomponent {

    @Subcomponent.Factory
    interface Factory {

        /**
         * Takes no arguments, so every binding must come from the two listed modules or from the
         * enclosing component.
         */
        PasswordResetSubcomponent create();
    }

    void inject(ChangePasswordActivity activity);

    void inject(UserListActivity userListActivity);

    void inject(ChangePasswordFragment fragment);

    void inject(UserListFragment fragment);

}
