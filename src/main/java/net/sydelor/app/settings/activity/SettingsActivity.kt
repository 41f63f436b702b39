/*
 * Hosts the settings screen. It injects itself, inflates the container layout and puts a new
 * SettingsFragment in it, passing the stored user preference key in the fragment's arguments.
 */
package net.sydelor.app.settings.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import javax.inject.Inject
import net.sydelor.app.R
import net.sydelor.app.settings.fragment.SettingsFragment
import net.sydelor.core.preferences.SettingsPrefUtils
import net.sydelor.core.preferences.SharedPrefsUtils

class SettingsActivity : SettingsBaseActivity() {

    @Inject
    lateinit var sharedPrefsUtils: SharedPrefsUtils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before the bundle is built, because sharedPrefsUtils is lateinit and is read
        // there.
        settingsSubcomponent.inject(this)

        setContentView(R.layout.activity_settings)

        val bundle = bundleOf(
            "user_preference_key" to SettingsPrefUtils.getUserPreferenceKey(sharedPrefsUtils)
        )

        // Runs on every onCreate, so each creation installs a fresh fragment.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.settingsFragmentContainer, SettingsFragment.newInstance(bundle))
            .commit()
    }
}
