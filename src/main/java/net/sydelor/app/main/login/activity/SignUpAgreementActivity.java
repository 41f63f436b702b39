/*
 * Shows a sign-up agreement, a title plus an HTML body in a WebView, and lets the user agree or
 * disagree. onCreate inflates the layout with retries, injects dependencies through the login
 * subcomponent, and shows the agreement passed in the intent. Agreeing asks the login service for
 * the next agreement; it shows that one or, when none is left, resolves entry actions with the
 * error details from the intent. Disagreeing or pressing back logs out and returns to login. A
 * networkCallOnce flag, reopened 500 ms after each tap, keeps rapid taps from sending several
 * requests.
 */
package net.sydelor.app.main.login.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import javax.inject.Inject;

import net.sydelor.app.common.domain.ResponseSignUpAgreement;
import net.sydelor.app.common.domain.SignUpAgreement;
import net.sydelor.app.common.util.error.ErrorDetails;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.common.util.helper.LogoutHelper;
import net.sydelor.app.databinding.SignUpAgreementBinding;
import net.sydelor.app.main.login.EntryActions;
import net.sydelor.app.util.view.ThemeUtils;
import net.sydelor.app.util.view.WebViewUtils;
import net.sydelor.core.analytics.Logger;
import net.sydelor.core.preferences.SharedPrefsUtils;

public class SignUpAgreementActivity extends AuthActivity {

    /**
     * Intent extra key under which the caller passes a serializable SignUpAgreement to show first.
     */
    public static final String SIGN_UP_AGREEMENT_OBJECT = "signUpObject";
    /**
     * Inflation is tried up to MAX_INFLATE_ATTEMPT times, sleeping this many milliseconds after
     * each failure.
     */
    private static final long DELAY_BETWEEN_INFLATE = 100;
    private static final int MAX_INFLATE_ATTEMPT = 3;
    private static final Logger log = Logger.getLogger(SignUpAgreementActivity.class);
    /**
     * Example: a tap at 0 ms sends a request and schedules a reopen at 500 ms. A tap at 300 ms is
     * ignored but schedules another reopen at 800 ms. A tap at 600 ms finds the flag already
     * reopened and sends again.
     */
    private static final int NETWORK_CALL_RESET_TIME_INTERVAL_MILLIS = 500;
    @Inject
    SharedPrefsUtils sharedPrefsUtils;
    private SignUpAgreementBinding viewBinding;
    /**
     * True while a new agree or disagree request may be sent. It is cleared on send and set again
     * only by the delayed reset.
     */
    private boolean networkCallOnce = true;
    /**
     * Read from the "errorObject" extra. It is null when the extra is absent, and it is passed
     * as-is to resolveEntryActions once no agreements remain.
     */
    private ErrorDetails errorDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before setupDetailsWebView and updateTextView touch its views.
        // Injection must precede updateTextView, which reads sharedPrefsUtils.
        viewBinding = inflateWithRetries(getLayoutInflater());
        setContentView(viewBinding.getRoot());
        getLoginSubComponent().inject(this);
        setupDetailsWebView();

        Intent intent = getIntent();
        // getSerializableExtra returns null when the extra is missing, and then the screen stays
        // empty until a button response arrives. An extra of another type makes the cast throw.
        SignUpAgreement signUpObject = (SignUpAgreement) intent.getSerializableExtra(SIGN_UP_AGREEMENT_OBJECT);
        errorDetails = (ErrorDetails) intent.getSerializableExtra("errorObject");

        if (signUpObject != null) {
            updateTextView(signUpObject.getTitle(),
                    signUpObject.getDetails());
        }
    }

    /**
     * Each InflateException costs a 100 ms sleep on the calling thread, which is the main thread
     * when called from onCreate; the sleep also runs after the final attempt, so the worst case
     * blocks for about 300 ms. An interrupt restores the interrupt flag, so later sleeps return at
     * once.
     */
    private SignUpAgreementBinding inflateWithRetries(LayoutInflater inflater) {
        InflateException temp = null;
        for (int i = 0; i < MAX_INFLATE_ATTEMPT; i++) {
            try {
                return SignUpAgreementBinding.inflate(inflater);
            } catch (InflateException e) {
                temp = e;

                try {
                    Thread.sleep(DELAY_BETWEEN_INFLATE);
                } catch (InterruptedException e1) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        // temp is never null here, because the loop only ends without returning after catching on
        // all three attempts.
        throw new RuntimeException(temp);
    }

    private void setupDetailsWebView() {
        // Consuming the long click and disabling long-click and haptic feedback means a long press
        // on the agreement body starts no text selection and gives no vibration.
        viewBinding.signupAgreementDetails.setOnLongClickListener(v -> true);
        viewBinding.signupAgreementDetails.setLongClickable(false);
        viewBinding.signupAgreementDetails.setHapticFeedbackEnabled(false);
    }

    /**
     * Pressing back ends the same way as disagreeing: the session is logged out and the login
     * screen is started.
     */
    @Override
    public void onBackPress() {
        super.onBackPress();
        LogoutHelper.logoutAndStartLoginActivity(this);
    }

    /**
     * Passes true to mark acceptance. Only the success path is overridden, so a failed request
     * gets DefaultMessageHandler's default handling and the user stays on this screen.
     */
    public void onAgreeButtonClick(View view) {
        if (networkCallOnce) {
            networkCallOnce = false;
            loginService.getNextSignUpAgreement(true, new DefaultMessageHandler(this) {
                @Override
                public void onSuccess(Message msg) {
                    SignUpAgreement signUpObject =
                            ((ResponseSignUpAgreement) msg.obj).getSignUpAgreement();
                    if (signUpObject != null) {
                        updateTextView(signUpObject.getTitle(),
                                signUpObject.getDetails());
                    } else {
                        // No further agreement to show; continue with the remaining entry actions
                        entryActions.resolveEntryActions(SignUpAgreementActivity.this, errorDetails);
                    }
                }
            });
        }
        // The reset is scheduled on every tap, including ignored ones, so each tap pushes back at
        // least one later reopen.
        resetNetworkCallIntervalTime();
    }

    /**
     * Passes false to mark refusal. The user is logged out only after the service call succeeds;
     * on failure the default handler runs and the screen remains.
     */
    public void onDisagreeButtonClick(View view) {
        if (networkCallOnce) {
            networkCallOnce = false;
            loginService.getNextSignUpAgreement(false, new DefaultMessageHandler(this) {
                @Override
                public void onSuccess(Message msg) {
                    LogoutHelper.logoutAndStartLoginActivity(SignUpAgreementActivity.this);
                }
            });
        }
        resetNetworkCallIntervalTime();
    }

    private void resetNetworkCallIntervalTime() {
        // The reset is posted to the main looper, so the flag is written on the same thread whose
        // click handlers read it.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            networkCallOnce = true;
        }, NETWORK_CALL_RESET_TIME_INTERVAL_MILLIS);
    }

    /**
     * On API levels below 33 (TIRAMISU), the WebView is forced dark when the feature is supported
     * and the app is in dark mode; otherwise the root turns white behind the transparent WebView.
     * From API 33 on, neither branch runs and the WebView keeps its own rendering.
     */
    private void updateTextView(String title, String details) {
        viewBinding.signupAgreementTitle.setText(title);

        viewBinding.signupAgreementDetails.setBackgroundColor(Color.TRANSPARENT);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)
                    && ThemeUtils.isAppInDarkMode(this, sharedPrefsUtils)) {
                WebSettingsCompat.setForceDark(viewBinding.signupAgreementDetails.getSettings(), WebSettingsCompat.FORCE_DARK_ON);
            } else {
                viewBinding.getRoot().setBackgroundColor(Color.WHITE);
            }
        }

        // The viewport metadata is added before loading so the HTML is laid out for a mobile
        // screen width.
        String data = WebViewUtils.addMobileViewportMetadata(details);

        // With a null base URL and a null history URL, the HTML loads as UTF-8 text/html with no
        // origin to resolve relative links against.
        viewBinding.signupAgreementDetails.loadDataWithBaseURL(null, data,
                "text/html", "utf-8", null);
    }
}
