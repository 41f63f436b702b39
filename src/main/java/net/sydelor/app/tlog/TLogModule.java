/*
 * Registers the T-Log feature as a module, with name "T-Log" and code "t-log". Initialization
 * completes at once: it hands the listener the list host activity to launch, plus a bundle naming
 * the entry activity under "module_activity". cleanup has no work to do.
 */
package net.sydelor.app.tlog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import net.sydelor.app.application.AbstractSydelorModule;
import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.tlog.activity.TLogListHostActivity;

public class TLogModule extends AbstractSydelorModule {

    private static final String MODULE_NAME = "T-Log";
    private static final String MODULE_CODE = "t-log";

    /**
     * Held as a fully qualified class name string, so renaming that activity does not update this
     * value.
     */
    public static final String MODULE_SPECIFIC_ACTIVITY_NAME = "net.sydelor.app.tlog.activity.TLogEntryActivity";
    public static final Class<? extends Activity> MODULE_LAUNCHER_ACTIVITY = TLogListHostActivity.class;

    public TLogModule(CommonService commonService, Context context) {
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
        Bundle bundle = new Bundle();
        bundle.putString("module_activity", MODULE_SPECIFIC_ACTIVITY_NAME);
        moduleInitializationListener.onModuleInitializationCompleted(MODULE_LAUNCHER_ACTIVITY, bundle);
    }

    @Override
    public void cleanup() {
    }
}
