/*
 * Hosts the location capture screen opened with the extras built in ScheduleBaseActivity. onCreate
 * injects the activity, then reads the action value and the self-check-in flag from the intent
 * extras. It next sets the action bar title and adds either SelfCheckInLocationFragment or
 * ScheduleLocationFragment, passing the same extras as the fragment's arguments. getBundleExtras
 * must run before setActivityTitle and bindLocationFragment, because both read the mTitle and
 * mSelfCheckIn fields it sets.
 */
package net.sydelor.app.scheduling.activity;

import android.os.Bundle;
import android.view.Menu;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import javax.inject.Inject;

import net.sydelor.app.R;
import net.sydelor.app.common.util.helper.MenuHelper;
import net.sydelor.app.scheduling.fragment.ScheduleLocationFragment;
import net.sydelor.app.scheduling.fragment.SelfCheckInLocationFragment;
import net.sydelor.app.scheduling.util.ScheduleNoteHelper;
import net.sydelor.app.scheduling.util.ScheduleUtils;
import net.sydelor.app.util.view.DialogBuilder;

public class ScheduleLocationActivity extends ScheduleBaseActivity {

    /**
     * Extra keys shared with ScheduleBaseActivity, which uses several of them when it fills the
     * bundle; renaming one breaks the match between writer and reader.
     */
    public static final String EXTRA_LOCATION_ADDRESS = "location_addresses";
    public static final String EXTRA_REQ_ACTION = "checkin_checkout";
    public static final String EXTRA_STAFF_ID = "staff_id";
    public static final String EXTRA_RURAL_DIFFERENTIAL_RATES = "rd_rates";
    public static final String EXTRA_DATA_COLLECTION_METHOD = "data_collection_method";
    public static final String EXTRA_EVV_LOCATION_TYPES = "evv_location_type";
    public static final String EXTRA_TELE_HEALTH_LOCATIONS = "tele_health_locations";

    /**
     * Null until getScheduleSubcomponent().inject(this) runs in onCreate, so setScheduleNote must
     * not be called before then.
     */
    @Inject
    ScheduleNoteHelper scheduleNoteHelper;

    private Bundle mBundle;
    private FragmentManager mFragmentManager;
    private FrameLayout mFrameLayout;
    private String mTitle;
    /**
     * Stays false unless the extras contain "self_check_in", which selects the regular
     * ScheduleLocationFragment.
     */
    private boolean mSelfCheckIn = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_location);
        getScheduleSubcomponent().inject(this);
        mFrameLayout = findViewById(R.id.container_schedule_location_fragment);
        // May be null when the intent has no extras; the title then stays null and the fragment
        // receives null arguments.
        mBundle = getIntent().getExtras();
        mFragmentManager = getSupportFragmentManager();
        getBundleExtras();
        setActivityTitle();
        bindLocationFragment();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuHelper.addMenuItems(new int[]{101}, menu, this);
        return true;
    }
    
    /**
     * Back navigation asks for confirmation first; the default back behaviour runs only from the
     * dialog's positive button.
     */
    @Override
    public void onBackPress() {
        DialogBuilder.buildYesNoDialog(this,
                R.string.alert_msg_leave_without_saving, ((dialog, which) -> super.onBackPress()))
                .show();
    }

    public void setScheduleNote(String scheduleNote) {
        // The agenda note is shown against the same container that holds the location fragment.
        scheduleNoteHelper.showAgendaNote(this, mFrameLayout, scheduleNote);
    }

    private void bindLocationFragment() {
        // After recreation, the fragment manager restores the fragment under its title tag, so
        // this check keeps a second copy from being added.
        if (mFragmentManager.findFragmentByTag(mTitle) == null) {
            Fragment scheduleLocationFragment;

            if (mSelfCheckIn) {
                scheduleLocationFragment = new SelfCheckInLocationFragment();
            } else {
                scheduleLocationFragment = new ScheduleLocationFragment();
            }

            // The fragment gets the whole extras bundle, including keys this activity also reads.
            scheduleLocationFragment.setArguments(mBundle);

            mFragmentManager.beginTransaction()
                    .add(R.id.container_schedule_location_fragment, scheduleLocationFragment, mTitle)
                    .commit();
        }
    }

    private void getBundleExtras() {
        if (mBundle != null) {

            if (mBundle.containsKey(EXTRA_REQ_ACTION)) {
                // The title is the text that ScheduleUtils.getActionValue returns for the action
                // value; when the key is absent, mTitle stays null.
                mTitle = ScheduleUtils.getActionValue(this, mBundle.getInt(EXTRA_REQ_ACTION));
            }

            if (mBundle.containsKey("self_check_in")) {
                mSelfCheckIn = mBundle.getBoolean("self_check_in");
            }
        }
    }

    private void setActivityTitle() {
        ActionBar actionBar = getSupportActionBar();
        // Without an action bar, the title is simply not shown.
        if (actionBar != null) {
            actionBar.setTitle(mTitle);
        }
    }
}
