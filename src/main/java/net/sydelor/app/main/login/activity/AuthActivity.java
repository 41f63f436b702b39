/*
 * Base screen for the login flow: it sets a no-action-bar theme before the activity is created,
 * builds one login subcomponent per activity instance on first request, and acts on the login
 * service's entry-action check. Subclasses fill the injected loginService and entryActions fields,
 * as SignUpAgreementActivity does through getLoginSubComponent().inject(this). checkEntryActions
 * reads both fields, so it must only run after that injection.
 */
package net.sydelor.app.main.login.activity;

import android.os.Bundle;
import android.os.Message;

import javax.inject.Inject;

import net.sydelor.app.application.MainApplication;
import net.sydelor.app.common.activity.SydelorBaseActivity;
import net.sydelor.app.common.util.error.ErrorDetails;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.main.login.EntryActions;
import net.sydelor.app.main.login.Service.LoginService;
import net.sydelor.app.main.login.di.LoginSubComponent;
import net.sydelor.app.util.view.ThemeUtils;

public class AuthActivity extends SydelorBaseActivity {

    @Inject
    LoginService loginService;

    @Inject
    EntryActions entryActions;

    private LoginSubComponent loginSubComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so it is in place before any view is
        // inflated; a theme set after inflation would not restyle views already built.
        ThemeUtils.setApplicableNoActionBarAppTheme(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * The subcomponent is created on the first call and cached, so every injection in this
     * activity shares one instance. The cast throws ClassCastException if the application object
     * is not a MainApplication.
     */
    public LoginSubComponent getLoginSubComponent() {
        if (loginSubComponent == null) {
            loginSubComponent = ((MainApplication) getApplication())
                    .getAppComponent()
                    .getLoginSubComponentFactory()
                    .create();
        }
        return loginSubComponent;
    }

    protected void checkEntryActions() {
        loginService.checkEntryActions(new DefaultMessageHandler(this) {
            @Override
            public void onSuccess(Message msg) {
                entryActions.launchDashboardWithLoggedInUser(AuthActivity.this);
            }

            @Override
            public void onFailure(ErrorDetails errorDetails) {
                // Error code 3 means pending entry actions must be resolved first
                if (errorDetails.getErrorCode() == 3) {
                    entryActions.resolveEntryActions(AuthActivity.this, errorDetails);
                } else {
                    // Any other error code gets DefaultMessageHandler's standard failure handling.
                    super.onFailure(errorDetails);
                }
            }
        });
    }
}
