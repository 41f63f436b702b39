/*
 * Base for settings screens. It supplies a lazily built settings subcomponent and adds a logout
 * item to every options menu.
 */
package net.sydelor.app.settings.activity

import android.view.Menu
import net.sydelor.app.common.activity.CommonAppCompatActivity
import net.sydelor.app.common.util.helper.MenuHelper
import net.sydelor.app.settings.di.SettingsSubcomponent

open class SettingsBaseActivity : CommonAppCompatActivity() {

    /**
     * Built on first access and then reused, so each activity instance has one subcomponent and
     * its own scoped objects.
     */
    val settingsSubcomponent: SettingsSubcomponent by lazy {
        appComponent.settingsSubcomponentFactory.create()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        MenuHelper.addLogoutMenuItem(menu, this)
        return super.onCreateOptionsMenu(menu)
    }
}
