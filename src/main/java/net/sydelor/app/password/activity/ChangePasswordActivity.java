/*
 * Hosts the change-password fragment full screen and fills it with the user and the from-login
 * flag taken from the launching Intent. When the flag is set, the menu holds only the logout item
 * and Back goes to the logout helper. Otherwise the shared password reset menu and normal Back
 * handling apply.
 */
package net.sydelor.app.password.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import javax.inject.Inject;

import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.common.util.helper.LogoutHelper;
import net.sydelor.app.common.util.helper.MenuHelper;
import net.sydelor.app.password.fragment.ChangePasswordFragment;
import net.sydelor.app.password.util.CommonActions;

/**
 * Activity for Password Change option screen
 *
 */
public class ChangePasswordActivity extends BasePasswordResetActivity {

    /**
     * Boolean Intent extra; when absent it reads as false, the non-login path.
     */
    public static final String EXTRA_FROM_LOGIN = "from_login";

    private boolean fromLoginScreen;

    @Inject
    ChangePasswordFragment changePasswordFragment;

    @Inject
    CommonService commonService;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must run after super.onCreate and before the fragment is used below, because the
        // injected fields are null until then.
        getPasswordResetSubcomponent().inject(this);

        Intent intent = getIntent();
        fromLoginScreen = intent.getBooleanExtra(EXTRA_FROM_LOGIN, false);

        // The "user" extra is passed on as a Serializable; if it is absent the fragment receives
        // null.
        changePasswordFragment.setItem(intent.getSerializableExtra("user"));
        changePasswordFragment.setFromLoginScreen(fromLoginScreen);

        // Replacing drops a fragment the system restored, which has neither the user nor the flag.
        getSupportFragmentManager().beginTransaction()
                                   .replace(android.R.id.content, changePasswordFragment)
                                   .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // On the login path only the logout item is added, and the menu is always reported as
        // shown.
        if (fromLoginScreen) {
            MenuHelper.addLogoutMenuItem(menu, this);
            return true;
        } else {
            return CommonActions.onCreateOptionsMenu(menu, this);
        }
    }

    @Override
    public void onBackPressed() {

        if (fromLoginScreen) {
            LogoutHelper.logoutAndStartLoginActivity(this);
        } else {
            super.onBackPressed();
        }
    }
}
