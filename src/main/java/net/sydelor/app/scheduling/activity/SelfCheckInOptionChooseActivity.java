/*
 * Hosts one selection fragment, chosen by the "list_type" extra of the launching intent:
 * individual, program or service lists, with staff service lists sharing the service fragment.
 * onCreate reads the extras, then binds the fragment, then sets the toolbar title. The order
 * matters because resolveTitle, called from bindFragment, fills mTitle, and both the fragment tag
 * and the toolbar use it.
 */
package net.sydelor.app.scheduling.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import net.sydelor.app.R;
import net.sydelor.app.scheduling.fragment.IndividualSelfCheckableFragment;
import net.sydelor.app.scheduling.fragment.ProgramSelfCheckableFragment;
import net.sydelor.app.scheduling.fragment.ServiceSelfCheckableFragment;
import net.sydelor.app.scheduling.util.RequestListType;

public class SelfCheckInOptionChooseActivity extends ScheduleBaseActivity {

    /**
     * Intent extras, passed unchanged as the fragment's arguments, so the fragment sees the same
     * list_type and any other extras.
     */
    private Bundle mBundle;
    private String mTitle;
    private RequestListType mListType;
    private FragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_self_checkable_option_choose);
        getScheduleSubcomponent().inject(this);
        mBundle = getIntent().getExtras();
        mFragmentManager = getSupportFragmentManager();

        getBundleExtras();
        bindFragment();
        setupToolbar();
    }

    /**
     * Leaves mListType unset when there are no extras or no list_type key.
     */
    private void getBundleExtras() {
        if (mBundle == null) {
            return;
        }
        if (mBundle.containsKey("list_type")) {
            mListType = (RequestListType) mBundle.getSerializable("list_type");
        }
    }

    private void setupToolbar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(mTitle);
        }
    }

    private void bindFragment() {
        resolveTitle();
        // The title doubles as the fragment tag. After the activity is recreated, the fragment the
        // manager restored is found here and shown, and no second one is added.
        Fragment fragment = mFragmentManager.findFragmentByTag(mTitle);

        if (fragment == null) {
            fragment = resolveFragment();
            fragment.setArguments(mBundle);
            mFragmentManager.beginTransaction()
                    .add(R.id.container_option_choose, fragment, mTitle)
                    .commit();
        } else {
            mFragmentManager.beginTransaction().show(fragment).commit();
        }
    }

    private Fragment resolveFragment() {
        switch (mListType) {
            case INDIVIDUAL_LIST:
                return new IndividualSelfCheckableFragment();
            case PROGRAM_LIST:
                return new ProgramSelfCheckableFragment();
            case SERVICE_LIST:
            case STAFF_SERVICE_LIST:
                return new ServiceSelfCheckableFragment();
            // A list type not handled above gets an empty Fragment, and resolveTitle leaves mTitle
            // unset for it.
            default:
                return new Fragment();
        }
    }

    private void resolveTitle() {
        switch (mListType) {
            case INDIVIDUAL_LIST:
                mTitle = getString(R.string.select_individual);
                break;
            case PROGRAM_LIST:
                mTitle = getString(R.string.select_program);
                break;
            case SERVICE_LIST:
                mTitle = getString(R.string.select_service);
                break;
            case STAFF_SERVICE_LIST:
                mTitle = getString(R.string.select_staff_service);
                break;
        }
    }
}
