/*
 * Shows one selected login's name, title and login name and lets the user enter a current, new and
 * confirmed password, which it submits through PasswordResetService. The host activity injects the
 * services in onAttach, then onViewCreated reads the launching intent's extras and renders the
 * login through updateView. setFromLoginScreen must be called before the view is created for the
 * login-screen message to appear, and update/setItem can only redraw once onCreateView has created
 * the binding. Validation errors, server field errors and the success path decide which fields are
 * cleared, which field gets focus and whether the activity finishes or the user is logged out.
 */
package net.sydelor.app.password.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import java.util.Map;

import javax.inject.Inject;

import net.sydelor.app.R;
import net.sydelor.app.common.service.CommonService;
import net.sydelor.app.common.util.error.ErrorDetails;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.common.util.helper.LogoutHelper;
import net.sydelor.app.databinding.PasswordChangePasswordBinding;
import net.sydelor.app.main.biometric.BiometricLoginPayload;
import net.sydelor.app.main.login.EntryActions;
import net.sydelor.app.password.activity.BasePasswordResetActivity;
import net.sydelor.app.password.service.PasswordResetService;
import net.sydelor.app.util.StringUtils;
import net.sydelor.app.util.Validator;
import net.sydelor.app.util.view.DialogBuilder;
import net.sydelor.app.util.view.dualpaneview.DualPaneUtils;
import net.sydelor.core.model.Login;
import net.sydelor.core.preferences.UserContext;

/**
 * A fragment shows details of a password reset-able user.
 *
 * @see Login
 */
public class ChangePasswordFragment extends Fragment {

    /**
     * Keys into the server's field-error map, used in onFailure to route each message to the
     * matching input.
     */
    private static final String FIELD_CURRENT_PASSWORD = "currentPassword";

    private static final String FIELD_NEW_PASSWORD = "newPassword";

    /**
     * Intent extra key; when true, and the fragment was opened from the login screen, the expiry
     * message and the cancel button are shown.
     */
    public static final String EXPIRY_WARNING = "expiry_warning";

    @Inject
    PasswordResetService passwordResetService;

    @Inject
    CommonService commonService;

    @Inject
    UserContext userContext;

    @Inject
    EntryActions entryActions;

    @Inject
    LogoutHelper logoutHelper;

    private PasswordChangePasswordBinding viewBinding;

    /**
     * Login being displayed; null means nothing is selected, so the fields are blank, the change
     * button is disabled and the current-password field is hidden.
     */
    private Login login;

    /**
     * True when the activity layout also holds the list container; it decides the heading
     * visibility and whether OK on a dialog finishes the activity.
     */
    private boolean dualPane;

    /**
     * Read both in onViewCreated and after a successful change, so it has to be set before the
     * view is created.
     */
    private boolean fromLoginScreen;

    /**
     * Taken from the "errorObject" intent extra and handed on to resolveEntryActions when the
     * change is cancelled.
     */
    private ErrorDetails errorDetails;

    private boolean showCancelButton;

    private BiometricLoginPayload payload;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        ((BasePasswordResetActivity) context).getPasswordResetSubcomponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        this.viewBinding =
                DataBindingUtil.inflate(inflater, R.layout.password_change_password, container, false);
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dualPane = DualPaneUtils.isDualPane(getActivity(), R.id.dual_pane_list_container);

        Intent intent = getActivity().getIntent();
        showCancelButton = intent.getBooleanExtra(EXPIRY_WARNING, false);
        errorDetails = (ErrorDetails) intent.getSerializableExtra("errorObject");
        payload = (BiometricLoginPayload) intent.getSerializableExtra("extra_biometric_login_payload");

        // Renders the current login first, which may still be null, leaving the fields blank and
        // the button disabled.
        updateView();

        // If EXPIRY_WARNING is set, the expiry text and the cancel button are shown; otherwise the
        // ON_PASS_EXPIRY_WARNING entry is removed from the general errors, so the errorDetails
        // later passed to resolveEntryActions no longer carries it.
        if (fromLoginScreen) {
            viewBinding.forcePasswordResetMsg.setVisibility(View.VISIBLE);
            if (showCancelButton) {
                viewBinding.forcePasswordResetMsg.setText(R.string.password_expiry_msg);
                viewBinding.cancelButton.setVisibility(View.VISIBLE);
            } else if (errorDetails.getGeneralErrors().remove("ON_PASS_EXPIRY_WARNING") != null) {

                // For example, the two strings are joined with one space into a single
                // forced-reset-plus-expiry sentence.
                String msg = StringUtils.joinWithDelimiter(" ",
                        getString(R.string.force_pass_reset),
                        getString(R.string.password_expiry_msg));
                viewBinding.forcePasswordResetMsg.setText(msg);
            }
        }

        if (!dualPane) {
            viewBinding.changePasswordHeading.setVisibility(View.GONE);
        }

        viewBinding.changePasswordButton.setOnClickListener(v -> onChangePasswordButtonClick());
        viewBinding.cancelButton.setOnClickListener(v -> onCancelPasswordButtonClick());
    }

    /**
     * Nothing is sent unless validate passes; only the current and new values go to the service,
     * and the confirmation is checked only locally.
     */
    private void onChangePasswordButtonClick() {
        if (!validate()) {
            return;
        }

        Activity activity = getActivity();
        passwordResetService.changePassword(login.getId(), viewBinding.currentPassword.getText().toString(),
                viewBinding.newPassword.getText().toString(),
                new DefaultMessageHandler(activity) {

                    @Override
                    public void onSuccess(Message msg) {
                        // From the login screen, OK logs out and restarts login. Otherwise, in
                        // single pane OK finishes the activity, while in dual pane the dialog gets
                        // a null listener so the list stays open; fields are wiped but any errors
                        // are kept.
                        if (fromLoginScreen) {
                            DialogBuilder.buildOkDialog(activity,
                                    R.string.pass_change_success_and_logout,
                                    (dialog, which) -> LogoutHelper.logoutAndStartLoginActivity(activity))
                                    .show();
                        } else {
                            DialogBuilder.buildOkDialog(activity,
                                    R.string.pass_change_success,
                                    dualPane ? null : (dialog, which) -> activity.finish())
                                    .show();
                            blankOutPasswordFields(false);
                        }
                    }

                    @Override
                    public void onFailure(ErrorDetails errorDetails) {
                        // Error code 4 shows the pass_change_unauthorized dialog, 6 maps field
                        // errors onto the inputs, and any other code goes to
                        // DefaultMessageHandler's own failure handling.
                        switch (errorDetails.getErrorCode()) {
                            case 4:
                                DialogBuilder.buildOkDialog(activity,
                                        R.string.pass_change_unauthorized,
                                        dualPane ? null : (dialog, which) -> activity.finish())
                                        .show();
                                break;

                            case 6:
                                blankOutPasswordFields(false);
                                Map<String, String> fieldErrors = errorDetails.getFieldErrors();

                                // A key missing from the map yields null, which clears that
                                // field's previous error.
                                viewBinding.currentPassword.setError(fieldErrors.get(FIELD_CURRENT_PASSWORD));
                                viewBinding.newPassword.setError(fieldErrors.get(FIELD_NEW_PASSWORD));
                                // Focus goes to the current password only if it is shown and has
                                // an error; otherwise it goes to the new password.
                                if (viewBinding.currentPassword.getVisibility() == View.VISIBLE
                                        && viewBinding.currentPassword.getError() != null) {
                                    viewBinding.currentPassword.requestFocus();
                                } else {
                                    viewBinding.newPassword.requestFocus();
                                }
                                break;

                            default:
                                super.onFailure(errorDetails);
                        }
                    }
                });
    }

    private void onCancelPasswordButtonClick() {
        Activity activity = getActivity();
        // On success, the intent's error details and biometric payload are handed to
        // resolveEntryActions.
        passwordResetService.cancelPassword(login.getId(), new DefaultMessageHandler(activity) {

            @Override
            public void onSuccess(Message msg) {
                entryActions.resolveEntryActions(activity, errorDetails, payload);
            }
        });
    }

    /**
     * Example: a visible, empty current field and an empty new field both get the required error
     * in one click. A hidden current field is skipped by the inner &&. A mismatch wipes all three
     * fields and focuses the new password.
     */
    private boolean validate() {
        // use bitwise operator intentionally to not skip the subsequent checks
        if ((viewBinding.currentPassword.getVisibility() == View.VISIBLE
                && !Validator.validateNotEmpty(viewBinding.currentPassword, R.string.required))
                | !Validator.validateNotEmpty(viewBinding.newPassword, R.string.required)
                | !Validator.validateNotEmpty(viewBinding.confirmNewPassword, R.string.required)) {
            return false;
        }

        if (!Validator.validateInputsMatch(viewBinding.newPassword, viewBinding.confirmNewPassword,
                R.string.passwords_dont_match)) {
            blankOutPasswordFields(false);
            viewBinding.newPassword.requestFocus();
            return false;
        }

        return true;
    }

    /**
     * Passing false wipes the text but keeps the errors that validation or the server just set, so
     * they stay visible.
     */
    private void blankOutPasswordFields(boolean clearError) {
        viewBinding.currentPassword.setText("");
        viewBinding.newPassword.setText("");
        viewBinding.confirmNewPassword.setText("");

        if (clearError) {
            viewBinding.currentPassword.setError(null);
            viewBinding.newPassword.setError(null);
            viewBinding.confirmNewPassword.setError(null);
        }
    }

    /**
     * Public entry point for the list fragment: it stores the item and redraws, and needs
     * viewBinding to exist.
     */
    public void update(Object object) {
        setItem(object);
        updateView();
    }

    /**
     * Sets this Fragment to show details for the specified {@link Login}.
     */
    public void setItem(Object item) {
        // A non-Login item throws ClassCastException; null is accepted and means no selection.
        this.login = (Login) item;
    }

    /**
     * (Re)populates the UI with the current login.
     */
    protected void updateView() {
        viewBinding.firstName.setText(login != null ? login.getFirstName() : "");
        viewBinding.lastName.setText(login != null ? login.getLastName() : "");
        viewBinding.title.setText(login != null ? login.getTitle() : "");
        viewBinding.loginName.setText(login != null ? login.getLoginName() : "");

        // Changing the selection clears any typed passwords and errors, so they never carry over
        // to another user.
        blankOutPasswordFields(true);
        updateCurrentPasswordEditTextVisibility();

        viewBinding.changePasswordButton.setEnabled(login != null);
    }

    /**
     * The current password is asked for only when the login's id equals the logged-in user's id;
     * for other users the field is hidden, and validate skips it.
     */
    private void updateCurrentPasswordEditTextVisibility() {
        //noinspection ResourceType
        this.viewBinding.currentPassword.setVisibility(
                login != null && login.getId() == userContext.getLoggedInUser(getActivity()).getId() ?
                        View.VISIBLE : View.GONE);
    }

    public void setFromLoginScreen(boolean fromLoginScreen) {
        this.fromLoginScreen = fromLoginScreen;
    }
}
