/*
 * Base for fragments hosted by a MarBaseActivity, lazily reading the host's bundle, view-model
 * factory and DI subcomponent. In onAttach each subclass may inject itself, and results from the
 * shared launcher are passed on to onActivityResult.
 */
package net.sydelor.app.mar.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import net.sydelor.app.mar.di.MarSubcomponent
import net.sydelor.app.util.ActivityUtils
import net.sydelor.app.util.OnActivityResultCallback

abstract class MarBaseFragment<VM : ViewModel>
    : Fragment() {

    /**
     * Resolved on first access, so the fragment must by then be attached to a MarBaseActivity or
     * the cast throws.
     */
    private val baseActivity: MarBaseActivity<*>
            by lazy { activity as MarBaseActivity<*> }

    val marBundle: MarBaseActivity.MarBundle
            by lazy { baseActivity.marBundle }

    abstract fun getViewModelClazz(): Class<VM>

    val viewModel: VM
            by lazy {
                ViewModelProvider(this, baseActivity.viewModelFactory).get(getViewModelClazz())
            }

    open fun onActivityResult(resultCode: Int, data: Intent?) {
    }

    /**
     * Built when the fragment is constructed; the callback drops the request code 0 and forwards
     * only resultCode and data.
     */
    protected val resultLauncher: ActivityResultLauncher<Intent> =
        ActivityUtils.createLauncher(this, 0, object : OnActivityResultCallback {
            override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) =
                onActivityResult(resultCode, data)
        })

    open fun injectInstanceToDiSubcomponent(subcomponent: MarSubcomponent) {
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        injectInstanceToDiSubcomponent(subcomponent = baseActivity.marSubComponent)
    }
}
