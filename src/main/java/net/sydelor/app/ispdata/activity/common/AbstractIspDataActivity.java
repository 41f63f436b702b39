/*
 * Base for ISP data screens: it holds an injected IspDataService and a LayoutInflater built from
 * the activity once the parent's onCreate has run, and it fills the options menu through
 * CommonIspDataActions.
 */
package net.sydelor.app.ispdata.activity.common;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;

import javax.inject.Inject;

import net.sydelor.app.ispdata.service.IspDataService;

public abstract class AbstractIspDataActivity extends IspDataBaseActivity {

    @Inject
    protected IspDataService ispDataService;

    protected LayoutInflater inflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflater = LayoutInflater.from(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return CommonIspDataActions.onCreateOptionsMenu(menu, this);
    }

}
