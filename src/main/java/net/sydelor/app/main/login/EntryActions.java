/*
 * Decides where the app goes after login by reading the entry actions the server returned as
 * general errors in an ErrorDetails. With no entries, it fetches the logged-in user through
 * CommonService, stores the user in UserContext and shared preferences, and opens the dashboard in
 * a new task. A self-enroll entry shows an insufficient-privilege dialog that logs out. A sign-up
 * agreement entry fetches the first agreement through LoginService and opens the agreement screen.
 * Both network paths are asynchronous and continue in DefaultMessageHandler.onSuccess, where the
 * given Context is cast to Activity.
 */
package net.sydelor.app.main.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import javax.inject.Inject;

import net.sydelor.app.R;
import net.sydelor.app.common.domain.ResponseSignUpAgreement;
import net.sydelor.app.common.domain.SignUpAgreement;
import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.common.util.error.ErrorDetails;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.common.util.helper.LogoutHelper;
import net.sydelor.app.main.dashboard.DashboardActivity;
import net.sydelor.app.main.login.Service.LoginService;
import net.sydelor.app.main.login.activity.SignUpAgreementActivity;
import net.sydelor.app.main.login.di.LoginScope;
import net.sydelor.app.offline.util.OfflineUtils;
import net.sydelor.app.util.ActivityUtils;
import net.sydelor.app.util.view.DialogBuilder;
import net.sydelor.core.analytics.Logger;
import net.sydelor.core.model.Login;
import net.sydelor.core.preferences.SharedPrefsUtils;
import net.sydelor.core.preferences.UserContext;

/**
 * EntryActions.java
 * This class is used to resolve login entry actions.
 */
@LoginScope
public class EntryActions {

    /* General error code keys */
    public static final String ON_ENTRY_PASS_CHANGE = "ON_PASS_CHANGE";
    public static final String ON_ENTRY_PASS_EXPIRY_WARNING = "ON_PASS_EXPIRY_WARNING";
    public static final String ON_ENTRY_OTP_SETUP = "ON_OTP_SETUP";
    /**
     * Keys looked up in the general-errors map of ErrorDetails; the first one found decides the
     * branch in resolveEntryActions.
     */
    private static final String ON_ENTRY_SELF_ENROLL = "ON_ENTRY_SELF_ENROLL";
    private static final String ON_ENTRY_SA = "ON_ENTRY_SA";

    /* Bundle object keys */
    public static final String ERROR_OBJECT = "errorObject";

    /* Logging tool */
    private static final Logger log = Logger.getLogger(EntryActions.class);

    private final SharedPrefsUtils sharedPrefsUtils;
    private final UserContext userContext;
    private final CommonService commonService;
    private final LoginService loginService;

    @Inject
    public EntryActions(CommonService commonService,
                        LoginService loginService,
                        UserContext userContext,
                        SharedPrefsUtils sharedPrefsUtils) {
        this.commonService = commonService;
        this.loginService = loginService;
        this.userContext = userContext;
        this.sharedPrefsUtils = sharedPrefsUtils;
    }

    /**
     * Resolves the entry actions specified in errorDetails object.
     *
     * @param context                 current context.
     * @param checkActionErrorDetails entry actions returned by the server.
     */
    public void resolveEntryActions(Context context, ErrorDetails checkActionErrorDetails) {
        // A null details object and an empty map are treated alike: the user has no pending
        // actions and goes straight to the dashboard.
        if (checkActionErrorDetails == null || checkActionErrorDetails.getGeneralErrors().isEmpty()) {
            launchDashboardWithLoggedInUser(context);
            return;
        }

        // Self-enroll is checked first, so if both keys are present only the logout dialog
        // appears. If neither key is present, for example only ON_PASS_CHANGE, this method does
        // nothing.
        if (checkActionErrorDetails.getGeneralErrors().get(ON_ENTRY_SELF_ENROLL) != null) {
            // Pressing OK on the dialog runs LogoutHelper.logoutAndStartLoginActivity with the
            // same context.
            DialogBuilder.buildOkDialog(context,
                    R.string.insufficient_privilege,
                    (dialog, which) -> LogoutHelper.logoutAndStartLoginActivity(context)).show();

        } else if (checkActionErrorDetails.getGeneralErrors().get(ON_ENTRY_SA) != null) {
            DefaultMessageHandler signUpHandler = new DefaultMessageHandler(context) {
                @Override
                public void onSuccess(Message message) {
                    // The sign-up entry is removed before the details are forwarded, so the extra
                    // passed to SignUpAgreementActivity no longer lists ON_ENTRY_SA. The other
                    // entries stay in it.
                    checkActionErrorDetails.getGeneralErrors().remove(ON_ENTRY_SA);
                    // The cast assumes the handler receives the ResponseSignUpAgreement from
                    // getFirstSignUpAgreement; any other type in message.obj throws
                    // ClassCastException.
                    ResponseSignUpAgreement responseSignUpAgreement = (ResponseSignUpAgreement) message.obj;
                    SignUpAgreement signupAgreement = responseSignUpAgreement.getSignUpAgreement();

                    log.debug("signupAgreement={}", signupAgreement.toString());
                    Intent intent = new Intent(context, SignUpAgreementActivity.class);
                    intent.putExtra(ERROR_OBJECT, checkActionErrorDetails);
                    intent.putExtra("signUpObject", signupAgreement);
                    // The current screen is finished after the agreement screen starts, so back
                    // navigation does not return to it.
                    ActivityUtils.startActivity(context, intent);
                    ((Activity) context).finish();
                }
            };
            // The request returns at once; nothing further happens here until the response reaches
            // onSuccess.
            loginService.getFirstSignUpAgreement(signUpHandler);
        }
    }

    /**
     * Launches dashboard for logged in user.
     */
    public void launchDashboardWithLoggedInUser(Context context) {
        // The dashboard opens only on success. Failures are left to DefaultMessageHandler, and no
        // user data is saved for them.
        DefaultMessageHandler messageHandler = new DefaultMessageHandler(context) {
            @Override
            public void onSuccess(Message message) {
                // message.obj must be the Login returned by retrieveLoggedInUser.
                Login user = (Login) message.obj;

                // The user is saved before the dashboard intent starts, so the dashboard can read
                // UserContext and the preference keys.
                saveCredentialsIntoSharedPref(user);
                saveUserIdInSharedPreference(user.getLoginName(), user.getProviderCode());

                Intent intent = new Intent(context, DashboardActivity.class);
                // NEW_TASK together with CLEAR_TASK, followed by finishAffinity, leaves the
                // dashboard as the only screen in its task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ActivityUtils.startActivity(context, intent);
                ((Activity) context).finishAffinity();
            }
        };

        commonService.retrieveLoggedInUser(messageHandler);
    }

    /**
     * Stores the user in UserContext for the running session and keeps the login name and provider
     * code under the pref_key_user_name and pref_key_provider_code keys.
     */
    private void saveCredentialsIntoSharedPref(Login user) {
        userContext.setLoggedInUser(user);
        sharedPrefsUtils.setString("pref_key_user_name", user.getLoginName());
        sharedPrefsUtils.setString("pref_key_provider_code", user.getProviderCode());
    }

    /**
     * Save userId in shared preference.
     *
     * @param loginName    loginName of user.
     * @param providerCode providerCode of user.
     */
    public void saveUserIdInSharedPreference(String loginName, String providerCode) {
        // Stores the login name and provider code under separate offline keys, together with the
        // id derived from them by OfflineUtils.createOfflineUserId. The three values are written
        // one after another, so they describe the same user.
        sharedPrefsUtils.setString("pref_key_offline_login_name", loginName);
        sharedPrefsUtils.setString("pref_key_offline_provider_code", providerCode);
        sharedPrefsUtils.setString("pref_key_offline_user_id", OfflineUtils.createOfflineUserId(loginName, providerCode));
    }
}
