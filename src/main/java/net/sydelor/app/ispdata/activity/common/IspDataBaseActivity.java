/*
 * Gives each activity one IspDataSubcomponent, built from the application's component factory on
 * the first call to getIspDataSubcomponent and reused after that; the cast requires the
 * application to be a MainApplication.
 */
package net.sydelor.app.ispdata.activity.common;

import net.sydelor.app.application.MainApplication;
import net.sydelor.app.common.activity.CommonAppCompatActivity;
import net.sydelor.app.ispdata.di.IspDataSubcomponent;

public class IspDataBaseActivity extends CommonAppCompatActivity {

    private IspDataSubcomponent ispDataSubcomponent;

    public IspDataSubcomponent getIspDataSubcomponent() {

        if (ispDataSubcomponent == null) {
            ispDataSubcomponent = ((MainApplication) getApplication()).getAppComponent().getIspDataSubcomponentFactory().create();
        }
        return ispDataSubcomponent;
    }
}
