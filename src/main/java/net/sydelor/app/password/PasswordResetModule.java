/*
 * Plugs the password reset feature into the app's module framework. It reports a fixed code and
 * display name. Initialization finishes at once, inside initialize itself, by handing the listener
 * the user list activity and an empty bundle, so there is no setup work and nothing to clean up.
 */
package net.sydelor.app.password;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import net.sydelor.app.application.AbstractSydelorModule;
import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.password.activity.UserListActivity;

/**
 * This class is used to launch Password Reset module
 *
 */
public class PasswordResetModule extends AbstractSydelorModule {

    /**
     * Private identifier returned by getCode; MODULE_NAME is public and so can be read without an
     * instance.
     */
    private static final String MODULE_CODE = "password-reset";

    public static final String MODULE_NAME = "Password Reset";

    private static final Class<? extends Activity> MODULE_LAUNCHER_ACTIVITY = UserListActivity.class;


    public PasswordResetModule(CommonService commonService, Context context) {

        super(commonService, context);
    }

    @Override
    public String getCode() {

        return MODULE_CODE;
    }

    @Override
    public String getName() {

        return MODULE_NAME;
    }

    @Override
    public void initialize(ModuleInitializationListener listener) {

        // The empty Bundle carries no arguments for the launcher activity.
        listener.onModuleInitializationCompleted(MODULE_LAUNCHER_ACTIVITY, new Bundle());
    }

    @Override
    public void cleanup() {

    }
}
