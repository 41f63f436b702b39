/*
 * Provides a shared base for MAR screens that injects dependencies, resolves a typed view model,
 * reads a parcelled MarBundle from the launching intent and fills a common client header from it.
 * onCreate runs injection, toolbar styling and bundle extraction in that order, so viewModel and
 * marBundle are only usable after it. onStart shows the header once per activity instance, and a
 * subclass can suppress it by calling hideHeaderInfo first. Results of screens started through
 * resultLauncher arrive in onActivityResult, and getListObserver maps list states from a
 * MarViewModel onto show and hide callbacks.
 */
package net.sydelor.app.mar.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.Menu
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import net.sydelor.app.R
import net.sydelor.app.common.activity.CommonAppCompatActivity
import net.sydelor.app.common.service.ClientImageStore
import net.sydelor.app.common.util.helper.MenuHelper
import net.sydelor.app.common.viewmodel.BaseViewModel
import net.sydelor.app.common.viewmodel.DefaultObserver
import net.sydelor.app.mar.di.MarSubcomponent
import net.sydelor.app.mar.ui.client.details.MarClientDetailsActivity
import net.sydelor.app.mar.ui.common.MarViewModel
import net.sydelor.app.mar.util.MarViewUtils
import net.sydelor.app.util.ActivityUtils
import net.sydelor.app.util.OnActivityResultCallback
import net.sydelor.core.analytics.CrashReportUtils
import net.sydelor.core.common.utils.LocalDateTimeUtils
import net.sydelor.core.network.data.domain.mar.ActionRole
import net.sydelor.core.network.data.domain.mar.DailyMarConfig
import net.sydelor.core.network.helper.error.ErrorDetails

/**
 * VM is the view model type that each subclass names through getViewModelClazz.
 */
abstract class MarBaseActivity<VM : BaseViewModel> : CommonAppCompatActivity() {

    /**
     * Filled only by extractBundleExtras, so reading it before onCreate finishes throws for an
     * uninitialized lateinit property.
     */
    lateinit var marBundle: MarBundle
        private set

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built on first access, and onCreate touches it first when injecting.
     */
    val marSubComponent: MarSubcomponent by lazy { appComponent.marSubcomponentFactory.create() }

    /**
     * Needs viewModelFactory, so it must not be read before injection in onCreate.
     */
    val viewModel: VM by lazy {
        ViewModelProvider(this, viewModelFactory)[getViewModelClazz()]
    }

    /**
     * Forwards every result to onActivityResult and drops the request code, which is always
     * MAR_DEFAULT_REQUEST_CODE here.
     */
    protected val resultLauncher: ActivityResultLauncher<Intent> =
        ActivityUtils.createLauncher(this, MAR_DEFAULT_REQUEST_CODE, object : OnActivityResultCallback {
            override fun onResult(requestCode: Int, resultCode: Int, data: Intent?) {
                onActivityResult(resultCode, data)
            }
        })

    /**
     * True until the header has been shown once or hideHeaderInfo has run, after which onStart
     * leaves the header alone.
     */
    private var enableHeaderInfo = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before anything that reads viewModel, because the factory comes from this
        // injection.
        injectInstanceToDiSubcomponent(marSubComponent)
        setupToolbar()
        extractBundleExtras()
    }

    /**
     * The cast lets one inject method serve every subclass whatever its VM type.
     */
    open fun injectInstanceToDiSubcomponent(subcomponent: MarSubcomponent) {
        @Suppress("UNCHECKED_CAST")
        subcomponent.inject(this as MarBaseActivity<BaseViewModel>)
    }

    fun setupToolbar() {
        findViewById<Toolbar>(R.id.action_bar)?.run {
            setTitleTextAppearance(this@MarBaseActivity, R.style.TextAppearance_Sydelor_Title)
            setSubtitleTextAppearance(this@MarBaseActivity, R.style.TextAppearance_Sydelor_SubTitle)
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on the first onStart only, so coming back from another screen does not reset the
        // header or fetch the image again.
        if (enableHeaderInfo) {
            showHeaderInfo()
            enableHeaderInfo = false
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        MenuHelper.addMenuItems(
            intArrayOf(201, 202), menu, this
        )
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Open so subclasses can change the header, and it relies on marBundle being set.
     */
    open fun showHeaderInfo() {
        findViewById<TextView>(R.id.mar_client_name_text_view)?.run {
            text = marBundle.clientName
        }

        findViewById<TextView>(R.id.mar_client_id_number_text_view)?.run {
            text = marBundle.clientIdNumber
            // Both null and an empty string hide the ID line, and the default of "" counts as
            // empty.
            visibility = if (marBundle.clientIdNumber.isNullOrEmpty()) View.GONE else View.VISIBLE
        }

        findViewById<ImageView>(R.id.locked_icon).visibility = if (marBundle.locked) View.VISIBLE else View.GONE
        findViewById<ConstraintLayout>(R.id.mar_header_info_layout)?.run {
            setOnClickListener {
                MarViewUtils.startActivityWithMarHeader(
                    this@MarBaseActivity,
                    MarClientDetailsActivity::class.java,
                    marBundle
                )
            }
            visibility = View.VISIBLE
        }

        // The drawable is set in a callback, so the image can appear after the rest of the header.
        ClientImageStore.retrieveImage(this, marBundle.clientId) { _, drawable ->
            findViewById<ImageView>(R.id.mar_client_image_view)?.run {
                setImageDrawable(drawable)
            }
        }
    }

    /**
     * If called before the first onStart, only the flag changes and the header is never shown;
     * once shown, a visible header is set to GONE.
     */
    fun hideHeaderInfo() {
        if (!enableHeaderInfo) {
            findViewById<ConstraintLayout>(R.id.mar_header_info_layout)?.run {
                if (visibility == View.VISIBLE) {
                    visibility = View.GONE
                }
            }
        }
        enableHeaderInfo = false
    }

    /**
     * A missing extra makes the !! throw, and the catch logs the error and finishes the activity.
     */
    private fun extractBundleExtras() {
        try {
            intent.run {
                marBundle =
                    (if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) getParcelableExtra(
                        "mar_header_info", MarBundle::class.java
                    ) else getParcelableExtra<MarBundle>("mar_header_info"))!!
            }
        } catch (e: Exception) {
            CrashReportUtils.logException(e)
            finish()
        }
    }

    /**
     * Empty by default because subclasses that start activities through resultLauncher override
     * it.
     */
    open fun onActivityResult(resultCode: Int, data: Intent?) {
        // Override to handle results of activities started through resultLauncher
    }

    /**
     * Shared by list screens, and the DefaultObserver base gets this view model and activity.
     */
    fun <T> getListObserver(show: (List<T>) -> Unit, hide: (Boolean) -> Unit) = object :
        DefaultObserver<MarViewModel.ListState<T>>(viewModel, this) {
        override fun onSuccess(data: MarViewModel.ListState<T>) {
            // VisibleList passes its items to show, and EmptyList passes whether an empty message
            // should appear.
            when (data) {
                is MarViewModel.ListState.VisibleList -> show(data.list)
                is MarViewModel.ListState.EmptyList -> hide(data.showEmptyMessage)
            }
        }

        // Base failure handling runs first, then hide(true) treats the failure as an empty list
        // that shows its message.
        override fun onFailure(errorDetails: ErrorDetails) {
            super.onFailure(errorDetails)
            hide(true)
        }
    }

    abstract fun getViewModelClazz(): Class<VM>

    /**
     * Carries client and date details between MAR screens under the "mar_header_info" extra.
     */
    data class MarBundle(
        var formId: String,
        val clientId: Int = 0,
        val clientIdNumber: String? = "",
        val clientName: String = "",
        var marDateInt: Int,
        var todayInt: Int,
        var timeZone: String?,
        var locked: Boolean = false,
        var readOnly: Boolean = false,
        var actionRole: ActionRole? = null,
        var dailyMarConfig: DailyMarConfig? = null
    ) : Parcelable {

        // With a time zone, this is today's date in that zone at the time of the call, otherwise
        // the stored todayInt.
        val justNowTodayInt get() = timeZone?.let { LocalDateTimeUtils.currentDateInt(it) } ?: todayInt

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<MarBundle> = object : Parcelable.Creator<MarBundle> {
                // Reads fields in exactly the order writeToParcel writes them, so adding or moving
                // a field means changing both.
                override fun createFromParcel(parcel: Parcel) = MarBundle(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readParcelable(MarBundle::class.java.classLoader),
                    parcel.readParcelable(MarBundle::class.java.classLoader)
                )

                override fun newArray(size: Int): Array<MarBundle?> {
                    return arrayOfNulls(size)
                }
            }
        }

        // Booleans are written as ints, and createFromParcel reads any nonzero value back as true.
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeString(formId)
                writeInt(clientId)
                writeString(clientIdNumber)
                writeString(clientName)
                writeInt(marDateInt)
                writeInt(todayInt)
                writeString(timeZone)
                writeInt(if (locked) 1 else 0)
                writeInt(if (readOnly) 1 else 0)
                writeParcelable(actionRole, flags)
                writeParcelable(dailyMarConfig, flags)
            }
        }

        override fun describeContents() = 0
    }

    companion object {

        /**
         * Given to ActivityUtils.createLauncher, so every launch through resultLauncher uses this
         * code.
         */
        const val MAR_DEFAULT_REQUEST_CODE = 0
    }
}
