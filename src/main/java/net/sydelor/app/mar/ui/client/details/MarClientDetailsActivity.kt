/*
 * Shows a client's contacts, allergies and diagnoses as three tabs in a ViewPager2 with swiping
 * turned off, so pages change only through the tab bar. onCreate inflates the binding and then
 * calls setupViewPager, which links the adapter and the TabLayout. Tab titles and the adapter's
 * page count both come from tabTitles, so their lengths match. showHeaderInfo cuts the inherited
 * header down to the client id number.
 */
package net.sydelor.app.mar.ui.client.details

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import net.sydelor.app.R
import net.sydelor.app.common.viewmodel.BaseViewModel
import net.sydelor.app.databinding.MarActivityClientDetailsBinding
import net.sydelor.app.mar.ui.MarBaseActivity
import net.sydelor.app.mar.ui.client.details.allergis.ClientAllergiesFragment
import net.sydelor.app.mar.ui.client.details.contacts.MedicalContactsFragment
import net.sydelor.app.mar.ui.client.details.diagnoses.MedicalDiagnosisFragment

class MarClientDetailsActivity : MarBaseActivity<BaseViewModel>() {

    private lateinit var viewBinding: MarActivityClientDetailsBinding

    /**
     * Built on first use, after onCreate has started, so the string resources can be read. The
     * order must match the positions in createFragment.
     */
    private val tabTitles: List<String> by lazy {
        listOf(
            getString(R.string.menu_contacts),
            getString(R.string.menu_allergies),
            getString(R.string.menu_diagnoses)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = MarActivityClientDetailsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        setupViewPager()
    }

    override fun getViewModelClazz() = BaseViewModel::class.java

    private fun setupViewPager() {
        // Disabling swipe functionality
        viewBinding.clientDetailsViewPager.isUserInputEnabled = false

        viewBinding.clientDetailsViewPager.adapter =
            ViewPagerAdapter(this, tabTitles.size)

        // attach labels each tab by its position, indexing tabTitles, so position 0 gets the
        // contacts title.
        TabLayoutMediator(
            viewBinding.clientDetailsTab,
            viewBinding.clientDetailsViewPager,
            TabLayoutMediator.TabConfigurationStrategy { tab, position ->
                tab.text = tabTitles[position]
            }
        ).attach()
    }

    /**
     * numberOfItems is tabTitles.size, which is 3.
     */
    private class ViewPagerAdapter(fa: FragmentActivity, val numberOfItems: Int) :
        FragmentStateAdapter(fa) {
        override fun getItemCount(): Int = numberOfItems

        /**
         * Position 0 is contacts and 1 is allergies, and every other position falls to diagnoses,
         * so position 2 shows the diagnoses list.
         */
        override fun createFragment(position: Int) =
            when (position) {
                0 -> MedicalContactsFragment.newInstance()
                1 -> ClientAllergiesFragment.newInstance()
                else -> MedicalDiagnosisFragment.newInstance()
            }
    }

    /**
     * Runs the inherited header setup first and then hides its icons and details text. The id
     * number shows only when it is non-empty, and the header is made not clickable.
     */
    override fun showHeaderInfo() {
        super.showHeaderInfo()
        viewBinding.headerSection.apply {
            infoIcon.visibility = View.GONE
            lockedIcon.visibility = View.GONE
            marClientDetailsTextView.visibility = View.GONE
            marClientIdNumberTextView.visibility =
                if (marBundle.clientIdNumber.isNullOrEmpty()) View.GONE else View.VISIBLE
            marClientIdNumberTextView.text = marBundle.clientIdNumber
            marHeaderInfoLayout.isClickable = false
        }
    }
}
