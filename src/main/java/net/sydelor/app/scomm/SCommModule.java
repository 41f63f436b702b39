/*
 * Registers the scomm feature as an app module with a fixed name and code. Initialization does no
 * setup of its own: it at once tells the listener to launch SCommWebModuleActivity with an empty
 * Bundle. cleanup does nothing.
 */
package net.sydelor.app.scomm;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import net.sydelor.app.application.AbstractSydelorModule;
import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.scomm.activity.SCommWebModuleActivity;

/**
 * Module implementation for scomm module.
 */
public class SCommModule extends AbstractSydelorModule {

    public static final String MODULE_CODE = "scomm";

    private static final String MODULE_NAME = "SComm";

    private static final Class<? extends Activity> MODULE_LAUNCHER_ACTIVITY = SCommWebModuleActivity.class;

    public SCommModule(CommonService commonService, Context context) {
        super(commonService, context);
    }

    @Override
    public String getName() {
        return MODULE_NAME;
    }

    @Override
    public String getCode() {
        return MODULE_CODE;
    }

    @Override
    public void initialize(ModuleInitializationListener moduleInitializationListener) {
        // The listener is called synchronously inside initialize, so completion is reported before
        // this method returns.
        moduleInitializationListener.onModuleInitializationCompleted(MODULE_LAUNCHER_ACTIVITY, new Bundle());
    }

    @Override
    public void cleanup() {

    }
}
