/*
 * Registers the scheduling feature as an app module that reports a fixed name and code. When
 * initialized, it immediately tells the listener to launch the agenda list activity with an empty
 * bundle. Cleanup does nothing.
 */
package net.sydelor.app.scheduling;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import net.sydelor.app.application.AbstractSydelorModule;
import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.scheduling.activity.AgendaListActivity;

public class ScheduleModule extends AbstractSydelorModule {

    public static final Class<? extends Activity> MODULE_LAUNCHER_ACTIVITY = AgendaListActivity.class;
    private static final String MODULE_NAME = "Scheduling/EVV";
    private static final String MODULE_CODE = "scheduling";

    public ScheduleModule(CommonService commonService, Context context) {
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
    public void initialize(ModuleInitializationListener listener) {
        // Completion is signalled before initialize returns, with no extras in the bundle.
        listener.onModuleInitializationCompleted(MODULE_LAUNCHER_ACTIVITY, new Bundle());
    }

    @Override
    public void cleanup() {
    }
}
