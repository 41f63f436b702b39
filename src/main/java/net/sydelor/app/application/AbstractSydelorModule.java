/*
 * Base class for app modules that asks the shared CommonService whether the current user may open
 * a module, and turns the answer into listener callbacks. A subclass supplies its own code and
 * name, which the one-argument checkAccess passes on. The result comes back through a
 * DefaultMessageHandler. Its failure path rewrites the message for code-4 errors, lets the default
 * handling run, and then tells the listener. Subclasses also define initialize, which reports the
 * activity to open along with its extras, and cleanup.
 */
package net.sydelor.app.application;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import net.sydelor.app.R;
import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.common.util.error.ErrorDetails;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.common.util.handler.Handler;

public abstract class AbstractSydelorModule {

    private CommonService commonService;

    private Context context;

    /**
     * The three message fields are format strings read once from resources; each is filled with
     * the module name through String.format.
     */
    private String moduleXAccessDeniedMsg;

    private String modulePassResetAccessDeniedMsg;

    private String moduleXNotEnabledMsg;

    public AbstractSydelorModule(CommonService commonService, Context context) {
        this.commonService = commonService;
        this.context = context;

        // Resources are read in the constructor, so the context must already be able to resolve
        // strings when a module is built.
        moduleXAccessDeniedMsg = context.getString(R.string.error_module_x_access_denied);
        modulePassResetAccessDeniedMsg = context.getString(R.string.error_module_pass_reset_access_denied);
        moduleXNotEnabledMsg = context.getString(R.string.error_module_x_not_enabled);
    }

    public void checkAccess(AccessCheckListener moduleAccessCheckListener) {
        checkAccess(getCode(), getName(), moduleAccessCheckListener);
    }

    /**
     * This overload lets a caller check a module other than this one; moduleName is used only to
     * build the error text.
     */
    public void checkAccess(String modCode, String moduleName, AccessCheckListener moduleAccessCheckListener) {
        commonService.checkModuleAccess(modCode, getMessageHandlerForModuleAccess(moduleName, moduleAccessCheckListener));
    }

    private Handler getMessageHandlerForModuleAccess(String moduleName, AccessCheckListener moduleAccessCheckListener) {
        return new DefaultMessageHandler(context) {
            @Override
            public void onSuccess(Message msg) {
                moduleAccessCheckListener.onAccessGranted();
            }

            @Override
            public void onFailure(ErrorDetails details) {
                // Only error code 4 gets a rewritten message; any other code keeps the text the
                // service sent. With code 4, an error_type of "module_not_enabled" picks the
                // not-enabled text. Otherwise the name "Password Reset" picks its own denied text,
                // and every other name gets the generic denied text.
                if (details.getErrorCode() == 4) {
                    if (details.getGeneralErrors() != null && "module_not_enabled".equals(details.getGeneralErrors().get("error_type"))) {
                        details.setErrorMsg(String.format(moduleXNotEnabledMsg, moduleName));
                    } else {
                        details.setErrorMsg(String.format(moduleName.equals("Password Reset") ? modulePassResetAccessDeniedMsg : moduleXAccessDeniedMsg, moduleName));
                    }
                }

                // The default handling runs after the rewrite, so it sees the new message, and the
                // listener then receives that same final text.
                super.onFailure(details);

                moduleAccessCheckListener.onAccessDenied(details.getErrorMsg());
            }
        };
    }

    public abstract String getCode();

    public abstract String getName();

    public abstract void initialize(ModuleInitializationListener moduleInitializationListener);

    public abstract void cleanup();

    public interface ModuleInitializationListener {
        void onModuleInitializationCompleted(Class<? extends Activity> activityClassToRedirect, Bundle intentExtra);
    }

    public interface AccessCheckListener {
        void onAccessGranted();

        /**
         * This default does nothing, so a listener that only reacts to success need not override
         * it.
         */
        default void onAccessDenied(String errorTitle) {
        }
    }

}
