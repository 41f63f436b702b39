/*
 * Gives password reset activities lazy access to one password reset Dagger subcomponent per
 * activity instance, built from the application's component on first request.
 */
package net.sydelor.app.password.activity;

import net.sydelor.app.application.MainApplication;
import net.sydelor.app.common.activity.CommonAppCompatActivity;
import net.sydelor.app.password.di.PasswordResetSubcomponent;

/**
 * Base class for PasswordResetActivity
 *
 */
public class BasePasswordResetActivity extends CommonAppCompatActivity {

    private PasswordResetSubcomponent passwordResetSubcomponent;

    public PasswordResetSubcomponent getPasswordResetSubcomponent() {

        // Built only on the first call and reused afterwards, so every injection in one activity
        // shares the same scoped instances; getApplication() must return a MainApplication or the
        // cast fails.
        if (passwordResetSubcomponent == null) {
            passwordResetSubcomponent =
                    ((MainApplication) getApplication()).getAppComponent()
                                                        .getPasswordResetSubcomponentFactory().create();
        }
        return passwordResetSubcomponent;
    }
}
