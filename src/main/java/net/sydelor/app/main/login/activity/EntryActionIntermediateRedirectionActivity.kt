/*
 * Shows the intermediate login layout with its label and countdown chronometer hidden, after
 * injecting the login subcomponent, then immediately calls the inherited checkEntryActions with no
 * other work.
 */
package net.sydelor.app.main.login.activity

import android.os.Bundle
import android.view.View
import net.sydelor.app.R
import net.sydelor.core.common.utils.hide

class EntryActionIntermediateRedirectionActivity : AuthActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginSubComponent.inject(this)
        setContentView(R.layout.intermediate_login)
        findViewById<View>(R.id.label).hide()
        findViewById<View>(R.id.countdownChronometer).hide()
        checkEntryActions()
    }

}
