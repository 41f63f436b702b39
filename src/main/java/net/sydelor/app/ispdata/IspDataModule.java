/*
 * Registers the ISP data feature as a module with a fixed code and display name. Its initialize
 * call reports completion at once, naming the shared ProgramListActivity as launcher and passing
 * extras that carry an activity class name and a location-service flag.
 */
package net.sydelor.app.ispdata;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import net.sydelor.app.application.AbstractSydelorModule;
import net.sydelor.app.common.activity.ProgramListActivity;
import net.sydelor.app.common.service.CommonService;

public class IspDataModule extends AbstractSydelorModule {

    private static final String MODULE_CODE = "isp-data";

    private static final String MODULE_NAME = "ISP Data";

    public static final Class<? extends Activity> MODULE_LAUNCHER_ACTIVITY = ProgramListActivity.class;

    public IspDataModule(CommonService commonService, Context context) {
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
    public void initialize(ModuleInitializationListener moduleInitializationListener) {
        // The listener is called synchronously before initialize returns, with a fresh Bundle
        // built on each call.
        Bundle extras = new Bundle();
        extras.putString("module_activity", "net.sydelor.app.ispdata.activity.IspProgramListActivity");
        extras.putBoolean("extra_location_service_required", true);
        moduleInitializationListener.onModuleInitializationCompleted(MODULE_LAUNCHER_ACTIVITY, extras);
    }

    @Override
    public void cleanup() {

    }
}
