/*
 * Shows a swipeable pager of T-Log details, one page per entry in the list passed in the intent,
 * and lets the user acknowledge unread entries. selectedTlog tracks the page on screen. Swipes,
 * acknowledgement and bus events update it and rebuild the options menu, which offers acknowledge
 * for unread entries and items 201 and 202 for read ones. The activity listens on the EventBus
 * from onCreate until onDestroy.
 */
package net.sydelor.app.tlog.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import javax.inject.Inject;

import net.sydelor.app.R;
import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.common.util.helper.MenuHelper;
import net.sydelor.app.tlog.domain.Tlog;
import net.sydelor.app.tlog.event.ListItemInconsistentWithDetailEvent;
import net.sydelor.app.tlog.event.TLogReadEvent;
import net.sydelor.app.tlog.fragment.TLogDetailsFragment;
import net.sydelor.app.tlog.service.TLogService;
import net.sydelor.app.util.view.DialogBuilder;
import net.sydelor.core.analytics.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TLogDetailsActivity extends TLogBaseActivity {

    /**
     * Intent extra keys. EXTRA_TLOG and EXTRA_IS_SUBMITTED_TLOG are also reused as argument keys
     * for each TLogDetailsFragment.
     */
    public static final String EXTRA_LIST_INDEX = "list_index";
    public static final String EXTRA_TLOG_LIST = "tlog_list";
    public static final String EXTRA_TLOG = "tlog";
    public static final String EXTRA_IS_SUBMITTED_TLOG = "is_submitted_tlog";

    /**
     * Preference key whose absence counts as true, so the swipe hint can appear until
     * showSwipeSuggestionIfFirstTime writes false.
     */
    public static final String PREF_TLOG_DETAILS_OPENED_FIRST_TIME = "tlog_details_opened_first_time";

    private static final Logger log = Logger.getLogger(TLogDetailsActivity.class);

    private ArrayList<Tlog> tlogList;
    /**
     * Entry for the page on screen. onCreateOptionsMenu reads it, so it has to be assigned before
     * the menu is built.
     */
    private Tlog selectedTlog;

    @Inject
    protected TLogService tlogService;

    @Inject
    protected CommonService commonService;

    @Inject
    SharedPreferences sharedPreferences;
    private ViewPager tlogViewPager;
    private SectionsPagerAdapter tlogSectionsPagerAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tlog_tlog_detail_host);
        // Injection has to come before showSwipeSuggestionIfFirstTime below, which reads the
        // injected sharedPreferences.
        getTLogSubcomponent().inject(this);

        // Paired with the unregister in onDestroy, so the bus stops delivering events once the
        // activity is destroyed.
        EventBus.getDefault().register(this);

        log.verbose("onCreate");

        tlogList = (ArrayList<Tlog>) getIntent().getSerializableExtra(EXTRA_TLOG_LIST);
        tlogSectionsPagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager());
        tlogViewPager = findViewById(R.id.tlog_details_pager);
        tlogViewPager.setAdapter(tlogSectionsPagerAdapter);
        tlogViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                log.debug("onPageSelected");

                // Keeps selectedTlog in step with swipes and rebuilds the menu for the new entry's
                // read state.
                selectedTlog = tlogList.get(position);
                invalidateOptionsMenu();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        tlogViewPager.setOffscreenPageLimit(1);

        // This first call is what assigns selectedTlog. With no index extra, the pager starts on
        // the first entry.
        setCurrentFragment(getIntent().getIntExtra(EXTRA_LIST_INDEX, 0));

        showSwipeSuggestionIfFirstTime();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (!selectedTlog.isRead()) {
            int[] menuItems = {106};
            MenuHelper.addMenuItems(menuItems, menu, TLogDetailsActivity.this);

            // The menu starts empty on each rebuild, so index 0 is the item just added, which is
            // then retitled to the acknowledge string.
            MenuItem item = menu.getItem(0);
            item.setTitle(R.string.acknowledge);
        } else {
            int[] menuItems = {201, 202};
            MenuHelper.addMenuItems(menuItems, menu, TLogDetailsActivity.this);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Acknowledgement happens only from the dialog's listener. The item still falls through to
        // the superclass handler below.
        if (item.getItemId() == 106) {
            DialogBuilder.buildYesNoDialog(this, R.string.msg_dialog_tlog_acknowledgement,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            log.debug("T-Log acknwledge, onClick: which={}", which);
                            acknowledgeTlog();
                        }
                    })
                    .show();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ListItemInconsistentWithDetailEvent event) {
        // Marks the entry read locally without calling the service, then rebuilds the menu and
        // posts a TLogReadEvent carrying its form id.
        selectedTlog.setRead(true);
        invalidateOptionsMenu();
        EventBus.getDefault().post(new TLogReadEvent(selectedTlog.getFormId()));
    }

    private void showSwipeSuggestionIfFirstTime() {
        // Example: a first open with three entries shows the hint. With one entry nothing is shown
        // and the preference stays unset, so the hint can still appear on a later open.
        if (sharedPreferences.getBoolean(TLogDetailsActivity.PREF_TLOG_DETAILS_OPENED_FIRST_TIME, true) && tlogList.size() > 1) {
            LayoutInflater inflater = LayoutInflater.from(TLogDetailsActivity.this);
            View view = inflater.inflate(R.layout.tlog_tlog_swipe_suggestion, null, false);

            Dialog dialog = new Dialog(TLogDetailsActivity.this) {
                @Override
                public boolean onTouchEvent(MotionEvent event) {
                    dismiss();
                    return true;
                }
            };

            dialog.setContentView(view);
            dialog.show();

            // Window changes are made after show(). The current attributes are copied first, so
            // only width, height and gravity change, giving a full-width hint at the bottom on a
            // transparent background.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            dialog.getWindow().setAttributes(params);

            // Written as soon as the hint is shown, so it never appears again, even if it is never
            // touched.
            sharedPreferences.edit().putBoolean(PREF_TLOG_DETAILS_OPENED_FIRST_TIME, false).apply();
        }
    }

    private void acknowledgeTlog() {
        // Local state changes only in onSuccess, after the service confirms; other outcomes are
        // left to DefaultMessageHandler.
        tlogService.markTlogAsRead(selectedTlog.getFormId(),
                new DefaultMessageHandler(this) {
                    @Override
                    public void onSuccess(Message msg) {
                        log.debug("acknowledgeTlog, onSuccess");

                        Toast.makeText(TLogDetailsActivity.this, R.string.msg_tlog_successfully_acknowledged, Toast.LENGTH_LONG).show();
                        EventBus.getDefault().post(new TLogReadEvent(selectedTlog.getFormId()));
                        selectedTlog.setRead(true);
                        startNextFragment();
                    }
                });
    }

    private void startNextFragment() {
        // Finds selectedTlog's position by form id and moves one page on. Example: with three
        // entries and the third selected, setCurrentFragment(3) is out of range, so the page stays
        // put but the menu is rebuilt to show the read items.
        for (int i = 0; i < tlogList.size(); i++) {
            Tlog tlog = tlogList.get(i);
            if (tlog.getFormId().equals(selectedTlog.getFormId())) {
                setCurrentFragment(++i);
                break;
            }
        }
    }

    private void setCurrentFragment(int index) {
        // An out-of-range index leaves the page and selectedTlog unchanged, but the menu is still
        // invalidated.
        if (index < tlogList.size()) {
            // selectedTlog is set directly because onPageSelected fires only when the page
            // actually changes.
            selectedTlog = tlogList.get(index);
            tlogViewPager.setCurrentItem(index, true);
        }
        invalidateOptionsMenu();
    }

    /**
     * Inner class, so it can read the activity's tlogList and intent. The state adapter builds
     * fragments on demand and can drop and later rebuild off-screen ones.
     */
    public class SectionsPagerAdapter extends FragmentStatePagerAdapter {

        public SectionsPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            log.debug("getItem: position={}", position);

            // The submitted flag is read from the intent on every call and applies to every page
            // alike.
            boolean isSubmittedTlog = getIntent().getBooleanExtra(EXTRA_IS_SUBMITTED_TLOG, false);
            TLogDetailsFragment fragment = new TLogDetailsFragment();
            Bundle args = new Bundle();
            args.putSerializable(EXTRA_TLOG, tlogList.get(position));
            args.putBoolean(EXTRA_IS_SUBMITTED_TLOG, isSubmittedTlog);
            fragment.setArguments(args);

            return fragment;
        }

        @Override
        public int getCount() {
            return tlogList.size();
        }
    }
}
