/*
 * Shows T-log lists in a swipeable tab pager, with one tab per notification-level filter, and a
 * floating button that opens a program picker. The pager adapter reads the two parallel arrays by
 * position: the tab title comes from notificationLevelString, and the filter value comes from
 * notificationLevel, which is handed to each TLogListFragment under "arg_notif_level".
 */
package net.sydelor.app.tlog.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import net.sydelor.app.R;
import net.sydelor.app.common.activity.ProgramListActivity;
import net.sydelor.app.common.util.helper.MenuHelper;
import net.sydelor.app.tlog.fragment.TLogListFragment;
import net.sydelor.app.util.ActivityUtils;
import net.sydelor.core.analytics.Logger;

public class TLogListHostActivity extends TLogBaseActivity {

    private static final Logger log = Logger.getLogger(TLogListHostActivity.class);

    /**
     * Tab titles. Index i must line up with notificationLevel[i], and the array length sets the
     * tab count.
     */
    String[] notificationLevelString = {"All", "High", "Medium", "Low"};
    /**
     * Filter value for each tab, matching the TlogNotificationLevel values (High 3, Medium 2, Low
     * 1). The All tab at index 0 gets 0.
     */
    int[] notificationLevel = {0, 3, 2, 1};

    private SectionsPagerAdapter mSectionsPagerAdapter;
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injects before super.onCreate runs, so the injected members are already set during the
        // base class's creation steps.
        getTLogSubcomponent().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tlog_tlog_list);

        mSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());

        mViewPager = findViewById(R.id.pager);
        mViewPager.setAdapter(mSectionsPagerAdapter);

        TabLayout tabLayout = findViewById(R.id.tab_layout);
        tabLayout.setupWithViewPager(mViewPager);

        FloatingActionButton fab = findViewById(R.id.fab);
        // The picker is told, under "module_activity", which activity to open for the chosen
        // program: TLogEntryActivity, given by its canonical class name.
        fab.setOnClickListener(v -> {
            Intent intent = new Intent(TLogListHostActivity.this, ProgramListActivity.class);
            intent.putExtra("module_activity", TLogEntryActivity.class.getCanonicalName());
            ActivityUtils.startActivity(TLogListHostActivity.this, intent);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuHelper.addMenuItems(new int[]{
                201, 202
        }, menu, this);

        // Returning true makes the menu built by MenuHelper show.
        return true;
    }

    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        public SectionsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            log.debug("getItem: position={}", position);
            Fragment fragment = new TLogListFragment();
            Bundle args = new Bundle();
            args.putInt("arg_notif_level", notificationLevel[position]);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            return notificationLevelString.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return notificationLevelString[position];
        }
    }
}
