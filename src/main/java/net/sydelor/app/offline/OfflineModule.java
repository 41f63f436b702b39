/*
 * Registers the offline configuration feature as a module with a fixed code and display name.
 * Initialization needs no asynchronous work: it reports completion at once, with
 * OfflineConfigurationActivity as the screen to launch and an empty Bundle of extras.
 */
package net.sydelor.app.offline;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import net.sydelor.app.application.AbstractSydelorModule;
import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.offline.activity.OfflineConfigurationActivity;

public class OfflineModule extends AbstractSydelorModule {

    private final static String MODULE_NAME = "Offline EVV Configuration";

    private final static String MODULE_CODE = "offline-schedule";

    private final static Class<? extends Activity> MODULE_LAUNCHER_ACTIVITY = OfflineConfigurationActivity.class;

    public OfflineModule(CommonService commonService, Context context) {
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
    public void initialize(ModuleInitializationListener initializationListener) {
        // The listener is called synchronously, before initialize returns.
        initializationListener.onModuleInitializationCompleted(MODULE_LAUNCHER_ACTIVITY, new Bundle());
    }

    @Override
    public void cleanup() {

    }
}
