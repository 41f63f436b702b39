package net.sydelor.app.common.util.error;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import net.sydelor.app.R;
import net.sydelor.app.common.util.helper.LogoutHelper;
import net.sydelor.app.util.view.DialogBuilder;
import net.sydelor.app.util.view.Utils;

/**
 * Shows a failed request to the user: an OK dialog with the error's message. An expired session
 * (UNAUTHORIZED) logs out to the login screen once the dialog is closed; otherwise the optional
 * callback runs after the dialog is closed. Nothing is shown for a context that is gone or finishing.
 */
public final class ErrorHandler {

    private ErrorHandler() {
    }

    public static void onFailure(Context context, ErrorDetails errorDetails) {
        onFailure(new WeakReference<>(context), errorDetails, null);
    }

    public static void onFailure(WeakReference<Context> contextWeakReference, ErrorDetails errorDetails) {
        onFailure(contextWeakReference, errorDetails, null);
    }

    /**
     * The same for the error details of the core network stack.
     */
    public static void onFailure(Context context, net.sydelor.core.network.helper.error.ErrorDetails errorDetails) {
        ErrorDetails details = new ErrorDetails(errorDetails.getErrorCode(), errorDetails.getErrorMsg());
        onFailure(new WeakReference<>(context), details, null);
    }

    public static void onFailure(WeakReference<Context> contextWeakReference, ErrorDetails errorDetails,
                                 Runnable postErrorDisplay) {
        if (!Utils.isContextNotInFinishingState(contextWeakReference)) {
            return;
        }
        Context context = contextWeakReference.get();

        String message = errorDetails.getErrorMsg();
        if (TextUtils.isEmpty(message)) {
            message = context.getString(R.string.error_unknown);
        }

        final boolean sessionExpired = errorDetails.getErrorCode() == ErrorDetails.UNAUTHORIZED;
        Dialog dialog = DialogBuilder.buildOkDialog(context, message, false, (dialogInterface, which) -> {
            if (sessionExpired) {
                LogoutHelper.sessionLogoutAndStartLoginActivity(context);
            } else if (postErrorDisplay != null) {
                postErrorDisplay.run();
            }
        });
        dialog.show();
    }
}
