/*
 * Applies the app theme before super.onCreate, so every subclass inflates its views with that
 * theme.
 */
package net.sydelor.app.common.activity

import android.os.Bundle
import net.sydelor.app.util.view.ThemeUtils

open class CommonAppCompatActivity : SydelorSessionActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        ThemeUtils.setApplicableAppTheme(this)
        super.onCreate(savedInstanceState)
    }
}
