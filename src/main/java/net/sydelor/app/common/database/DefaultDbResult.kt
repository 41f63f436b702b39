/*
 * Reports database callback results to the user. Unless told otherwise, construction shows a
 * non-cancelable indeterminate progress dialog on the given Activity's UI thread. Every success or
 * failure callback dismisses that dialog, and failures also show an OK alert. The context is held
 * only through a WeakReference, so a pending callback does not keep the Activity alive.
 */
package net.sydelor.app.common.database

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.view.WindowManager

import java.lang.ref.WeakReference

import net.sydelor.app.R
import net.sydelor.app.util.view.DialogBuilder
import net.sydelor.app.util.view.Utils
import net.sydelor.core.analytics.Logger
import net.sydelor.core.db.DBResultCallback

open class DefaultDbResult<T> private constructor(
    context: Context,
    activityIndicatorMsg: String,
    noProgressDialog: Boolean = false
) : DBResultCallback<T>() {

    private val log = Logger.getLogger(DefaultDbResult::class.java)

    private val contextWeakReference = WeakReference(context)

    /**
     * Stays null when noProgressDialog is true, when the context is not an Activity, or when the
     * Activity was finishing.
     */
    private var progressDialog: ProgressDialog? = null

    override fun onSuccess(data: T) {
        log.debug("onSuccess{} $data")
        dismissDialog()
    }

    override fun onSuccess(data: List<T>) {
        log.debug("onSuccess{} $data")
        dismissDialog()
    }

    override fun onSuccess() {
        log.debug("onSuccess{}")
        dismissDialog()
    }

    override fun onFailure(exception: Exception) {
        log.debug("onFailure{} $exception")
        dismissDialog()
        // Only a live Activity can host the alert, so a plain Context or a collected reference
        // ends here with nothing shown.
        val activity = contextWeakReference.get() as? Activity
        if (activity == null || activity.isFinishing || activity.isDestroyed) {
            return
        }

        // Posting to the UI thread lets the callback be invoked from any thread.
        activity.runOnUiThread {
            DialogBuilder.buildOkDialog(
                activity,
                R.string.msg_alert_database_failure,
            ).show()
        }
    }

    private fun dismissDialog() {
        // Returns early unless Utils.isContextNotInFinishingState accepts the weakly held context.
        if (!Utils.isContextNotInFinishingState(contextWeakReference)) {
            return
        }

        progressDialog?.takeIf { it.isShowing }
            ?.run {
                dismiss()
            }
    }

    init {
        if (!noProgressDialog) {
            val activity = contextWeakReference.get() as? Activity
            activity?.runOnUiThread {
                // The Activity may finish between posting and running, so the dialog is not built
                // then.
                if (activity.isFinishing || activity.isDestroyed) {
                    return@runOnUiThread
                }

                progressDialog = ProgressDialog(activity, R.style.Theme_Sydelor_ProgressDialog).apply {
                    // Clearing FLAG_DIM_BEHIND leaves the screen behind the spinner undimmed.
                    window?.clearFlags(/* flags= */ WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    setMessage(activityIndicatorMsg)
                    isIndeterminate = true
                    setCancelable(false)

                    setContentView(R.layout.loading_spinner)
                }

                // The isShowing check keeps the same dialog from being shown twice.
                progressDialog?.takeIf {
                    !it.isShowing
                }
                    ?.run {
                        show()
                    }
            }
        }
    }

    /**
     * Shows the progress dialog with an empty message.
     */
    constructor(context: Context) : this(context, "", false)

    constructor(context: Context, noProgressDialog: Boolean) : this(
        context,
        "",
        noProgressDialog
    )

    constructor(
        context: Context,
        activityIndicatorMsg: String
    ) : this(
        context,
        activityIndicatorMsg,
        false
    )
}
