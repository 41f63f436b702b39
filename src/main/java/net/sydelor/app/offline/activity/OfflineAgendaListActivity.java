/*
 * Hosts the offline agenda list. On creation it injects its fields through the offline
 * subcomponent and puts an OfflineAgendaListFragment into the container. It then shows a loading
 * dialog for as long as the shared location service reports LOADING, starts location updates or
 * asks for permission through the base class, and installs a back handler that logs out on a
 * second press. Location updates restart in onResume when location services are on and stop in
 * onDestroy. The base class runs the offline session timer.
 */
package net.sydelor.app.offline.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import javax.inject.Inject;

import net.sydelor.app.R;
import net.sydelor.app.common.customview.ThLoadingDialog;
import net.sydelor.app.common.service.RetrieveLocationStatus;
import net.sydelor.app.common.util.helper.LogoutHelper;
import net.sydelor.app.offline.database.OfflineRepository;
import net.sydelor.app.offline.fragment.OfflineAgendaListFragment;
import net.sydelor.core.analytics.Logger;

public class OfflineAgendaListActivity extends OfflineBaseActivity {

    private static final Logger log = Logger.getLogger(OfflineAgendaListActivity.class);

    /**
     * A second back press within 3500 ms of the first logs out; after that the first press is
     * forgotten.
     */
    private static final int BACK_PRESSED_FLAG_RESET_TIME_INTERVAL_MILLIS = 3500;

    /**
     * Set by the first back press and cleared by a delayed reset. While it is true, the next press
     * logs out.
     */
    private boolean backButtonPressedOnce;

    private ThLoadingDialog loadingDialog;

    @Inject
    OfflineRepository databaseManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contain_fragment);

        log.debug("onCreate()");

        // Injection must come before the two location calls below, because they use the injected
        // locationService and permissionHandler fields.
        getOfflineSubcomponent().inject(this);

        addFragment(new OfflineAgendaListFragment());

        prepareLocationServiceCallback();

        listenForLocationUpdates();

        handleOnBackPressed();
    }

    private void prepareLocationServiceCallback() {
        // Created once per activity. The callback dismisses it for every status other than
        // LOADING, so it never stays up after a result.
        loadingDialog = new ThLoadingDialog(this);
        locationService.addRetrieveLocationCallback(status -> {
            if (status == RetrieveLocationStatus.LOADING) {
                loadingDialog.show();
            } else {
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2004: request to enable location services
        if (requestCode == 2004 && resultCode == Activity.RESULT_OK) {
            // Request code 2004 returning RESULT_OK means the user enabled location services.
            // Updates then start again after a 500 ms delay on the main thread.
            new Handler(Looper.getMainLooper()).postDelayed(() -> locationService.startLocationUpdates(this), 500);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        log.debug("onResume()");

        // Skipped while location services are disabled. onActivityResult starts updates once the
        // user turns them on.
        if (!locationService.isLocationServiceDisabled()) {
            locationService.startLocationUpdates(this);
        }
    }

    private void handleOnBackPressed() {
        getOnBackPressedDispatcher().addCallback(new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                log.debug("onBackPressed()");
                // Example: a press at 0 s sets the flag and a press at 2 s logs out. A press at 4
                // s only shows the hint again, because the reset ran at 3.5 s.
                if (backButtonPressedOnce) {
                    LogoutHelper.offlineLogoutAndStartLoginActivity(OfflineAgendaListActivity.this);
                } else {
                    backButtonPressedOnce = true;
                    Toast.makeText(OfflineAgendaListActivity.this, getString(R.string.press_back_to_logout), Toast.LENGTH_LONG).show();
                    resetBackPressedFlagOnIdle();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Updates stop before super.onDestroy. The base class's onDestroy then removes the pending
        // session timer.
        locationService.stopLocationUpdates();

        log.debug("onDestroy()");

        super.onDestroy();
    }

    private void resetBackPressedFlagOnIdle() {
        // Each first press posts its own reset on the main looper.
        new Handler(Looper.getMainLooper()).postDelayed(() -> backButtonPressedOnce = false, BACK_PRESSED_FLAG_RESET_TIME_INTERVAL_MILLIS);
    }

    private void addFragment(Fragment fragment) {
        // Adds the fragment only when the container is empty, so after recreation the fragment the
        // system restored is kept rather than replaced.
        Fragment oldFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (oldFragment == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fragment_container, fragment);
            fragmentTransaction.commit();
        }
    }

}
