/*
 * Shows a blocking progress dialog while a request runs, then routes the result. handleMessage
 * closes the dialog and calls onSuccess or onFailure, which subclasses override for their own
 * reaction. Failures go to ErrorHandler with postErrorDisplay as a follow-up callback, which can
 * finish the Activity. The context is held through a WeakReference, so the handler does not keep
 * the screen alive, and the methods check whether it is gone or finishing before using it.
 */
package net.sydelor.app.common.util.handler;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Message;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

import net.sydelor.app.R;
import net.sydelor.app.common.util.error.ErrorDetails;
import net.sydelor.app.common.util.error.ErrorHandler;
import net.sydelor.app.util.view.Utils;

/**
 * Default message handler using a progress dialog.
 */
public class DefaultMessageHandler implements Handler {

    /**
     * Null when no dialog was shown, that is, when the context was already finishing or
     * blankDialog was true.
     */
    private ProgressDialog progressDialog;
    private final WeakReference<Context> contextWeakReference;
    /**
     * When true, the context is cast to Activity and finished after an error is shown, so it must
     * then be an Activity.
     */
    private final boolean finishActivityOnPostError;

    public DefaultMessageHandler(final Context context) {
        this(context, false);
    }

    public DefaultMessageHandler(final Context context, final boolean finishActivityOnPostError) {
        this(context, null, finishActivityOnPostError, false);
    }

    public DefaultMessageHandler(final Context context, boolean finishActivityOnPostError, boolean blankDialog) {
        this(context, null, finishActivityOnPostError, blankDialog);
    }

    public DefaultMessageHandler(final Context context, boolean finishActivityOnPostError, String progressMsg) {
        this(context, progressMsg, finishActivityOnPostError, false);
    }

    /**
     * All public constructors end here. The dialog is shown at once, so the handler should be
     * created as the request starts. Back press cannot close the dialog; only handleMessage does.
     */
    private DefaultMessageHandler(final Context context, String progressMsg,
                                  final boolean finishActivityOnPostError, boolean blankDialog) {
        contextWeakReference = new WeakReference<>(context);
        this.finishActivityOnPostError = finishActivityOnPostError;
        if (Utils.isContextNotInFinishingState(contextWeakReference) && !blankDialog) {
            progressDialog = new ProgressDialog(contextWeakReference.get(), R.style.Theme_Sydelor_ProgressDialog);
            progressDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            progressDialog.setMessage(progressMsg);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
            progressDialog.setContentView(R.layout.loading_spinner);
        }
    }

    /**
     * Does nothing by default; msg.obj holds the response body, or a byte array from the binary
     * handler.
     */
    public void onSuccess(Message msg) {
    }

    public void onFailure(final ErrorDetails errorResponse) {
        // ErrorHandler decides how the error is shown; postErrorDisplay is handed to it as the
        // step to run afterwards.
        ErrorHandler.onFailure(contextWeakReference, errorResponse, () -> postErrorDisplay(errorResponse));
    }

    public void postErrorDisplay(ErrorDetails errorDetails) {
        if (contextWeakReference.get() != null && finishActivityOnPostError) {
            ((Activity) contextWeakReference.get()).finish();
        }
    }

    private void dismissDialog() {
        // Skipped while the context is finishing; handleMessage covers that case separately and
        // catches the exception a removed window can raise.
        if (Utils.isContextNotInFinishingState(contextWeakReference) && progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public void handleMessage(RequestStatus status, Object obj) {
        // Once the context is finishing, results are dropped: the dialog is closed and no
        // callback runs.
        if (Utils.isContextInFinishingState(contextWeakReference)) {
            if (progressDialog != null && progressDialog.isShowing()) {
                try {
                    progressDialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // The window was already removed together with the Activity.
                }
            }
            return;
        }

        dismissDialog();

        // Wraps obj in an android.os.Message so onSuccess keeps its Message signature. The failure
        // path casts obj to ErrorDetails, which is what both response handlers send with FAILURE.
        Message msg = new Message();
        msg.obj = obj;
        if (status == RequestStatus.SUCCESS) {
            onSuccess(msg);
        } else {
            onFailure((ErrorDetails) msg.obj);
        }
    }
}
