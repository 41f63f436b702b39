/*
 * Runs the second login step, where the user enters a one-time code for one of several two-factor
 * methods. The launch extras supply the method list, a biometric payload and whether a new device
 * may be saved, and the first method starts out selected. Selecting the email method requests a
 * code. Submitting sends the code with the device identity to the login service. Some failures end
 * the activity and pass a message back to the caller, while back or cancel logs out.
 */
package net.sydelor.app.main.login.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import net.sydelor.app.R;
import net.sydelor.app.common.domain.LoginResponse;
import net.sydelor.app.common.util.error.ErrorDetails;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.common.util.helper.LogoutHelper;
import net.sydelor.app.databinding.ActivityOtpBinding;
import net.sydelor.app.main.biometric.BiometricLoginPayload;
import net.sydelor.app.main.login.vm.OtpVM;
import net.sydelor.app.util.DeviceUtils;
import net.sydelor.app.util.view.DialogBuilder;
import net.sydelor.app.util.view.SelectorBottomSheetDialog;
import net.sydelor.app.util.view.Utils;

/**
 * This {@code Activity} for entering 2fa code
 *
 */
public class OTPActivity extends AuthActivity {
    /**
     * Result extra that carries the server's error message when the activity finishes itself, so
     * the caller can show it.
     */
    public static final String EXTRA_KEY_INVALID_OTP_MSG = "extra_key_invalid_otp_msg";
    /**
     * Launch extra; when it is false or absent, each submit sends null instead of the
     * remember-device choice.
     */
    public static final String EXTRA_KEY_CAN_SAVE_NEW_DEVICE = "extra_key_can_save_new_device";
    /**
     * Launch extra that holds the offered methods; the first entry is selected at start.
     */
    public static final String EXTRA_KEY_TWO_FACTOR_METHOD_LIST = "extra_key_two_factor_method_list";

    /**
     * Passed unchanged to checkEntryActions after a successful submit.
     */
    private BiometricLoginPayload payload;
    private ArrayList<LoginResponse.TwoFactorMethods> twoFactorMethodList;

    private ActivityOtpBinding viewBinding;
    private OtpVM otpVm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_otp);
        getLoginSubComponent().inject(this);
        otpVm = new ViewModelProvider(this).get(OtpVM.class);

        setSupportActionBar(viewBinding.toolbar);
        // init must run before updateUi, because updateUi reads the selected method that init
        // sets.
        init();
        updateUi();
    }

    private void init() {
        viewBinding.setOtpVM(otpVm);
        Intent intent = getIntent();
        if (intent != null) {
            twoFactorMethodList = (ArrayList<LoginResponse.TwoFactorMethods>) intent.getSerializableExtra(EXTRA_KEY_TWO_FACTOR_METHOD_LIST);
            payload = (BiometricLoginPayload) intent.getSerializableExtra("extra_biometric_login_payload");
            otpVm.setCanSaveNewDevice(intent.getBooleanExtra(EXTRA_KEY_CAN_SAVE_NEW_DEVICE, false));
            // The try-another option is enabled only when more than one method is offered; for
            // example, a list of two enables it and a list of one does not.
            otpVm.setTryAnotherOptionEnable(twoFactorMethodList.size() > 1);
            otpVm.setSelectedTwoFactorMethod(twoFactorMethodList.get(0));
        }
    }

    @Override
    public void onBackPressed() {
        // Back always logs out and returns to login instead of the previous screen.
        LogoutHelper.logoutAndStartLoginActivity(this);
    }

    public void onClickSubmit(View view) {
        view.requestFocus();
        // The required-field text is the message validation uses; only a code that passes is
        // trimmed and submitted.
        if (otpVm.isValidate(getString(R.string.required))) {
            submitOtp(otpVm.getOneTimePassword().trim(), payload);
        }
    }

    public void onClickAnotherOtp(View view) {
        Utils.enableViewAfterThresholdTime(this, view);
        createTryAnotherOtpFactorDialog().show();
    }

    public void onClickResentOtp(View view) {
        sentEmailCode();
    }

    public void onClickCancel(View view) {
        onBackPressed();
    }

    private Dialog createTryAnotherOtpFactorDialog() {
        SelectorBottomSheetDialog dialog = new SelectorBottomSheetDialog(this);
        dialog.setTitle(R.string.label_try_another_factor);
        // Touch and back cannot close the dialog, so the user must pick a method or press cancel,
        // which logs out.
        dialog.setCancelable(false);

        for (LoginResponse.TwoFactorMethods twoFactorMethod : twoFactorMethodList) {
            dialog.addItem(twoFactorMethod.getTitleResId(), view -> {
                otpVm.setSelectedTwoFactorMethod(twoFactorMethod);
                // Switching method clears the remember-device choice, then updateUi retitles the
                // screen and requests an email code if email was picked.
                otpVm.setRememberDevice(false);
                updateUi();
            });
        }

        dialog.setCancel(R.string.cancel, view -> onBackPressed());

        return dialog;
    }

    private void updateUi() {
        setTitle(otpVm.getSelectedTwoFactorMethod().getTitleResId());
        // This runs from onCreate and after each method switch, so an email code is requested
        // every time email becomes the selected method.
        if (otpVm.getSelectedTwoFactorMethod() == LoginResponse.TwoFactorMethods.OTP_VIA_EMAIL) {
            sentEmailCode();
        }
    }

    private void submitOtp(String otp, BiometricLoginPayload payload) {
        // The endpoint comes from the selected method's URL resource; the remember flag is sent
        // only when saving a new device is allowed, otherwise null.
        loginService.submitOtp(otpVm.getSelectedTwoFactorMethod().getUrlResId(),
                DeviceUtils.getDeviceUUID(),
                DeviceUtils.getDeviceName(),
                otpVm.isCanSaveNewDevice() ? Boolean.valueOf(otpVm.isRememberDevice()) : null,
                otp,
                new DefaultMessageHandler(this) {
                    @Override
                    public void onSuccess(Message msg) {
                        checkEntryActions(payload);
                    }

                    @Override
                    public void onFailure(ErrorDetails errorDetails) {
                        // Error code 11 ends this screen and hands the message to the caller.
                        if (errorDetails.getErrorCode() == 11) {
                            handleErrorInParentActivity(errorDetails.getErrorMsg());
                        } else if (errorDetails.getErrorCode() == 12) {
                            // Error code 12 clears the entered code and shows the server message
                            // through the same validation call used for a missing code.
                            otpVm.setOneTimePassword(null);
                            otpVm.isValidate(errorDetails.getErrorMsg());
                        } else {
                            // Any other error goes to the default handler.
                            super.onFailure(errorDetails);
                        }
                    }
                });
    }

    private void sentEmailCode() {
        loginService.sentEmailCode(new DefaultMessageHandler(this) {
            @Override
            public void onSuccess(Message msg) {
                // On success the only effect is a short confirmation; no state changes.
                Snackbar.make(viewBinding.getRoot(), R.string.msg_otp_email_passcode_sent, Snackbar.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(ErrorDetails errorDetails) {
                if (errorDetails.getErrorCode() == 11) {
                    handleErrorInParentActivity(errorDetails.getErrorMsg());
                } else if (errorDetails.getErrorCode() == 6) {
                    // Error code 6 shows the original error message in an OK dialog.
                    DialogBuilder.buildOkDialog(OTPActivity.this, errorDetails.getOriginalErrorMsg(), false).show();
                } else {
                    super.onFailure(errorDetails);
                }
            }
        });
    }

    private void handleErrorInParentActivity(String errorMsg) {
        // The keyboard is hidden before finishing; the result is RESULT_OK, so the caller tells
        // this error case apart by the message extra.
        Utils.clearFocusAndHideKeyboard(this);
        Intent intent = new Intent();
        intent.putExtra(EXTRA_KEY_INVALID_OTP_MSG, errorMsg);
        setResult(RESULT_OK, intent);
        finish();
    }
}
