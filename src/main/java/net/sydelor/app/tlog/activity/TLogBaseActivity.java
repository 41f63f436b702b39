/*
 * Gives each T-Log activity its own lazily created TLogSubcomponent. It is built from the app
 * component on first request and reused afterwards for injection.
 */
package net.sydelor.app.tlog.activity;

import net.sydelor.app.common.activity.CommonAppCompatActivity;
import net.sydelor.app.tlog.di.TLogSubcomponent;

public class TLogBaseActivity extends CommonAppCompatActivity {

    private TLogSubcomponent tLogSubcomponent;

    public TLogSubcomponent getTLogSubcomponent() {
        if (tLogSubcomponent == null) {
            tLogSubcomponent = getAppComponent().getTLogSubcomponentFactory().create();
        }
        return tLogSubcomponent;
    }
}
