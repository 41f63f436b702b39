package net.sydelor.app.common.viewmodel

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import java.lang.ref.WeakReference
import net.sydelor.app.common.customview.ThLoadingDialog
import net.sydelor.app.common.util.error.ErrorHandler
import net.sydelor.core.network.helper.Result
import net.sydelor.core.network.helper.error.ErrorDetails

/**
 * Observer of a view model's [Result]: shows a loading dialog on [errorHandler] while
 * [loadingHandler] reports work running, hands a success to [onSuccess], and by default shows a
 * failure as the app's error dialog (an expired session logs out, see [ErrorHandler]).
 */
abstract class DefaultObserver<T>(
    loadingHandler: BaseViewModel,
    errorHandler: AppCompatActivity
) : Observer<Result<T>> {

    private val activityReference = WeakReference(errorHandler)

    init {
        val loadingDialog = ThLoadingDialog(errorHandler)
        loadingHandler.loadingState.observe(errorHandler) { loading ->
            if (loading == true) loadingDialog.show() else loadingDialog.dismiss()
        }
    }

    abstract fun onSuccess(data: T)

    open fun onFailure(errorDetails: ErrorDetails) {
        activityReference.get()?.let { ErrorHandler.onFailure(it, errorDetails) }
    }

    override fun onChanged(value: Result<T>) {
        when (value) {
            is Result.Success -> onSuccess(value.value)
            is Result.Failure -> onFailure(value.error)
        }
    }
}
