/*
 * Hosts the medication list screen: it inflates its view binding, links the medication navigation
 * view to the controller of the `nav_host_fragment` NavHostFragment, and exposes parts of its
 * layout through public getters. These parts are the label bar, date changer, locked icon and drug
 * count. Every getter reads the lateinit binding, so none may be called before onCreate has run.
 * Back presses are routed by how many app tasks exist and whether this activity is the task root,
 * falling through to the base handling otherwise.
 */
package net.sydelor.app.mar.ui.medication.list

import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import net.sydelor.app.R
import net.sydelor.app.application.MainApplication
import net.sydelor.app.common.viewmodel.BaseViewModel
import net.sydelor.app.databinding.CustomDateChangerViewBinding
import net.sydelor.app.databinding.MarActivityMedicationListBinding
import net.sydelor.app.databinding.MarMedLabelBarBinding
import net.sydelor.app.mar.ui.MarBaseActivity

class MedicationListActivity : MarBaseActivity<BaseViewModel>() {

    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var viewBinding: MarActivityMedicationListBinding

    /**
     * Starts true; it is public and mutable, so code outside this class can change it.
     */
    var showReadOnlyDialog = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = MarActivityMedicationListBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        // Must follow setContentView, because findFragmentById looks up nav_host_fragment in the
        // inflated layout.
        setupMedicationNavView()
    }

    fun getMedLabelSection(): MarMedLabelBarBinding {
        return viewBinding.labelSection
    }

    fun getDateChanger(): CustomDateChangerViewBinding {
        return viewBinding.dateBar.dateChangerBar
    }

    fun getLockedIcon(): ImageView {
        return viewBinding.headerSection.lockedIcon
    }

    fun getDrugCount(): LinearLayout {
        return viewBinding.drugCount
    }

    private fun setupMedicationNavView() {
        // The non-null cast fails if the fragment is missing or is not a NavHostFragment.
        val navController =
            (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        viewBinding.medicationNavView.setupWithNavController(navController)
    }

    override fun getViewModelClazz(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    // With several app tasks just close this one; as the task root go to the dashboard instead of leaving the app
    override fun onBackPress() {
        val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Two or more tasks listed for this app means finishing leaves another task to return to.
        if (activityManager.appTasks.size > 1) {
            finish()
        } else if (isTaskRoot) {
            (applicationContext as MainApplication).provideNavigator().onNavigateToDashboard(this)
        } else {
            // Neither case applies, so the base activity's back handling runs.
            super.onBackPress()
        }
    }
}
