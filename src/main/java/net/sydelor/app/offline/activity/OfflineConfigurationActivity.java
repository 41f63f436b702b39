/*
 * Hosts the offline configuration screen as a single OfflineConfigurationFragment. The activity
 * first injects itself through a lazily created offline subcomponent, and the fragment is added
 * only when the container is empty. Back presses go to whatever listener registered through
 * setOnBackPressListener. The listener answers onComplete, which finishes the activity, or onHold,
 * which falls back to the base class's back handling.
 */
package net.sydelor.app.offline.activity;

import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import net.sydelor.app.R;
import net.sydelor.app.common.activity.CommonAppCompatActivity;
import net.sydelor.app.common.interfaces.OnBackPressListener;
import net.sydelor.app.common.util.helper.MenuHelper;
import net.sydelor.app.offline.di.OfflineSubcomponent;
import net.sydelor.app.offline.fragment.OfflineConfigurationFragment;
import net.sydelor.core.analytics.Logger;

public class OfflineConfigurationActivity extends CommonAppCompatActivity {

    private static final Logger log = Logger.getLogger(OfflineConfigurationActivity.class);

    private OfflineSubcomponent offlineSubcomponent;

    private OnBackPressListener onBackPressListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contain_fragment);

        log.debug("onCreate()");

        getOfflineSubcomponent().inject(this);

        addFragment(new OfflineConfigurationFragment());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 201 and 202 are menu item indexes understood by MenuHelper
        MenuHelper.addMenuItems(new int[]{
                201, 202
        }, menu, this);
        return true;
    }

    @Override
    public void onBackPress() {
        log.debug("onBackPress()");
        // With no listener registered, a press neither finishes the activity nor reaches the base
        // handling.
        if (onBackPressListener != null) {
            onBackPressListener.onBackPressed(new OnBackPressListener.OnListener() {
                @Override
                public void onComplete() {
                    OfflineConfigurationActivity.this.finish();
                }

                @Override
                public void onHold() {
                    OfflineConfigurationActivity.super.onBackPress();
                }
            });
        }
    }

    public OfflineSubcomponent getOfflineSubcomponent() {
        // Built once on first use and reused by later calls.
        if (offlineSubcomponent == null) {
            offlineSubcomponent = getAppComponent().getOfflineSubcomponentFactory().create();
        }
        return offlineSubcomponent;
    }

    public void setOnBackPressListener(OnBackPressListener onBackPressListener) {
        this.onBackPressListener = onBackPressListener;
    }

    /**
     * After this, onBackPress ignores presses until a new listener is set.
     */
    public void unRegisterBackPressListener() {
        this.onBackPressListener = null;
    }

    private void addFragment(Fragment fragment) {
        Fragment oldFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Keeps the fragment the system restored on recreation instead of stacking a new one.
        if (oldFragment == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, fragment);
            fragmentTransaction.commit();
        }
    }

}
