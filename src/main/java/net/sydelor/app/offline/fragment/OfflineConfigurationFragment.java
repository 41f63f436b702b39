/*
 * Lets the signed-in user set, or later change, the PIN for offline mode. On attach it injects
 * itself from the host activity's offline subcomponent, then shows the stored login name and
 * provider code and starts an asynchronous load of the schedule configuration. When offline mode
 * is already enabled, it also starts an asynchronous load of the existing OfflineUser. Tapping the
 * set button validates the two PIN fields, encrypts the PIN, and saves the user through
 * OfflineRepository. A successful save turns on the offline preference flags, copies two schedule
 * settings into the offline config, and closes the activity from a dialog. The isOfflineEnable
 * flag is shared by the load, save and dialog steps and decides whether a fresh OfflineUser is
 * built and which success message is shown.
 */
package net.sydelor.app.offline.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.textfield.TextInputLayout;

import java.util.Locale;

import javax.inject.Inject;

import net.sydelor.app.R;
import net.sydelor.app.common.database.DefaultDbResult;
import net.sydelor.app.common.interfaces.OnBackPressListener;
import net.sydelor.app.common.util.error.ErrorDetails;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.offline.activity.OfflineConfigurationActivity;
import net.sydelor.app.offline.database.OfflineRepository;
import net.sydelor.app.offline.util.OfflineUtils;
import net.sydelor.app.scheduling.domain.ScheduleConfig;
import net.sydelor.app.scheduling.service.ScheduleService;
import net.sydelor.app.util.StringUtils;
import net.sydelor.app.util.view.DialogBuilder;
import net.sydelor.app.util.view.Utils;
import net.sydelor.core.analytics.Logger;
import net.sydelor.core.common.ObjectMapper;
import net.sydelor.core.db.model.OfflineUser;
import net.sydelor.core.db.model.Pin;
import net.sydelor.core.db.utils.encryption.PinEncryptionUtils;
import net.sydelor.core.preferences.SettingsPrefUtils;
import net.sydelor.core.preferences.SharedPrefsUtils;

public class OfflineConfigurationFragment extends Fragment
        implements OnBackPressListener, View.OnClickListener {

    /**
     * Set to true in the global SharedPrefsUtils after each successful PIN save.
     */
    public static final String PREF_KEY_OFFLINE_ENABLE = "pref_key_offline_enable";
    /**
     * validatePin uses this as a minimum length: a PIN of 5 characters such as "12345" is
     * rejected, while one of 6 characters such as "123456" passes.
     */
    public static final int OFFLINE_PIN_MAX_LENGTH = 6;

    private static final Logger log = Logger.getLogger(OfflineConfigurationFragment.class);
    private static final String PREFIX_ERROR_EDIT_TEXT = "* ";
    @Inject
    SharedPrefsUtils sharedPrefsUtils;
    @Inject
    OfflineRepository offlineRepository;

    private EditText edtOfflinePin;
    private EditText edtOfflineConfirmPin;
    private TextView tvLoginName;
    private TextView tvProviderCode;
    private TextInputLayout layoutOfflinePin;
    private TextInputLayout layoutOfflineConfirmPin;
    private TextView tvSetOfflinePin;
    private TextView tvTitlePinSetupUi;

    /**
     * Holds either the user loaded by initializeOfflineUserData or a new one built in
     * saveOfflinePin; it is the base object that receives the encrypted PIN.
     */
    private OfflineUser offlineUser;
    /**
     * Becomes true once a stored PIN hash is found or a save succeeds, which switches the screen
     * into change-PIN mode.
     */
    private boolean isOfflineEnable;
    @Inject
    ScheduleService scheduleService;
    /**
     * Stays null until getScheduleConfig succeeds, and remains null if that call fails;
     * updateOfflineConfig skips its work while it is null.
     */
    private ScheduleConfig scheduleConfig;

    @Override
    public void onAttach(Context context) {
        // The cast requires the host to be OfflineConfigurationActivity, otherwise it throws
        // ClassCastException. Injection has to happen here, before onCreateView reads
        // sharedPrefsUtils and scheduleService.
        super.onAttach(context);
        ((OfflineConfigurationActivity) context).getOfflineSubcomponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline_setup, container, false);
        log.verbose("onCreateView");

        layoutOfflinePin = view.findViewById(R.id.layout_offline_pin);
        layoutOfflineConfirmPin = view.findViewById(R.id.layout_confirm_offline_pin);
        edtOfflinePin = view.findViewById(R.id.edt_offline_pin);
        edtOfflineConfirmPin = view.findViewById(R.id.edt_confirm_offline_pin);
        tvLoginName = view.findViewById(R.id.tv_login_name);
        tvProviderCode = view.findViewById(R.id.tv_provider_code);
        tvTitlePinSetupUi = view.findViewById(R.id.tv_title_offline_pin_setup);
        tvSetOfflinePin = view.findViewById(R.id.tv_set_offline_pin);

        // Runs after the view lookups because it attaches the click listener to tvSetOfflinePin.
        registerListener();

        setLoginNameProviderCode();
        // The call is asynchronous, so the user can press save before scheduleConfig arrives.
        getScheduleConfig();

        // Without this load, offlineUser stays null and isOfflineEnable stays false, so a save
        // always builds a new user from preferences.
        if (OfflineUtils.isOfflineEnable()) {
            initializeOfflineUserData();
        }
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_set_offline_pin) {
            saveOfflinePin();
        }
    }

    @Override
    public void onBackPressed(OnListener onListener) {
        log.verbose("onBackPressed");

        Utils.clearFocusAndHideKeyboard(getActivity());

        // A partly typed PIN in either field triggers the confirm dialog; onHold is called only
        // when both fields are empty.
        if (StringUtils.isNotEmpty(edtOfflinePin.getText().toString())
                || StringUtils.isNotEmpty(edtOfflineConfirmPin.getText().toString())) {
            showLeaveMessage(onListener);
        } else {
            onListener.onHold();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ((OfflineConfigurationActivity) getActivity()).unRegisterBackPressListener();
    }

    private void showLeaveMessage(final OnListener onListener) {
        DialogBuilder.buildYesNoDialog(
                getContext(),
                R.string.alert_msg_leave_without_saving,
                (dialog, which) -> {
                    dialog.dismiss();
                    // The dialog's positive action calls onComplete.
                    if (onListener != null) {
                        onListener.onComplete();
                    }
                }).show();
    }

    private void saveOfflinePin() {
        // Trimming means surrounding spaces are ignored, so " 123456 " is validated and saved as
        // "123456".
        String pin = edtOfflinePin.getText().toString().trim();
        String confirmPin = edtOfflineConfirmPin.getText().toString().trim();

        // In first-time setup there is no loaded user, so one is assembled from the stored login
        // name (lowercased with Locale.US), provider code and user id.
        if (!isOfflineEnable) {
            offlineUser = new OfflineUser();
            offlineUser.setLoginName(OfflineUtils.getOfflineUserNameFromSharedPreference().toLowerCase(Locale.US));
            offlineUser.setProviderCode(OfflineUtils.getOfflineProviderCodeFromSharedPreference());
            offlineUser.setOfflineUserId(OfflineUtils.getOfflineUserIdFromSharedPreference());
        }

        // The PIN is encrypted only after both fields pass validation, and nothing is saved when
        // validation fails.
        if (validatePin(pin, confirmPin)) {
            Pin myPin = PinEncryptionUtils.encryptPin(pin);
            OfflineUser tempOfflineUser = OfflineUser.updateOfflinePin(offlineUser, myPin);
            saveOfflinePinIntoDB(tempOfflineUser);
        }
    }

    private void saveOfflinePinIntoDB(OfflineUser tempOfflineUser) {
        offlineRepository.saveOfflineUser(tempOfflineUser, new DefaultDbResult<OfflineUser>(requireActivity()) {
            @Override
            public void onSuccess(OfflineUser offlineUserResult) {
                super.onSuccess(offlineUserResult);
                // The message is chosen before isOfflineEnable is set to true: a previously stored
                // PIN gives "changed", and first-time setup gives "configured".
                showOfflinePinSaveSuccessDialog(
                        isOfflineEnable ? R.string.msg_pin_successfully_changed : R.string.msg_offline_mode_configured);

                isOfflineEnable = true;
                // Two flags are written, the global offline-enable key and a per-user
                // "offline_evv_configuration" key read through SettingsPrefUtils.
                sharedPrefsUtils.setBoolean(PREF_KEY_OFFLINE_ENABLE, true);
                SettingsPrefUtils.getUserSharedPref(requireContext(), sharedPrefsUtils)
                        .setBoolean("offline_evv_configuration", true);
                updateOfflineConfig();
            }
        });
    }

    private void updateOfflineConfig() {
        if (scheduleConfig == null) {
            return;
        }
        // The boolean argument is true only when the attestation message is non-empty.
        OfflineUtils.updateOfflineConfigIfExists(offlineRepository, getContext(),
                StringUtils.isNotEmpty(scheduleConfig.getAttestationMessage()),
                "AttestationMessage",
                scheduleConfig.getAttestationMessage());

        // The list is serialized even when it is null or empty, but the flag passed next is true
        // only for a non-empty list.
        String evvLocationTypeList = new ObjectMapper().writeValueAsString(scheduleConfig.getEvvLocationTypeList());
        OfflineUtils.updateOfflineConfigIfExists(offlineRepository, getContext(),
                scheduleConfig.getEvvLocationTypeList() != null && !scheduleConfig.getEvvLocationTypeList().isEmpty(),
                "EvvLocationType",
                evvLocationTypeList);
    }

    private void getScheduleConfig() {
        scheduleService.getUserScheduleConfiguration(
                new DefaultMessageHandler(getActivity(), true, false) {

                    @Override
                    public void onSuccess(Message msg) {
                        // Runs asynchronously; the empty onFailure below leaves scheduleConfig
                        // null.
                        scheduleConfig = (ScheduleConfig) msg.obj;
                    }

                    @Override
                    public void onFailure(ErrorDetails errorDetails) {
                    }
                });
    }

    private void showOfflinePinSaveSuccessDialog(int message) {
        // Pressing the button hides the keyboard and finishes the host activity, which ends the
        // setup flow.
        DialogBuilder.buildOkDialog(getContext(), message, false, (dialog, which) -> {
            Utils.clearFocusAndHideKeyboard(getActivity());
            getActivity().finish();
        }).show();
    }

    private void registerListener() {
        tvSetOfflinePin.setOnClickListener(this);
        ((OfflineConfigurationActivity) getActivity()).setOnBackPressListener(this);
    }

    private boolean validatePin(String pin, String confirmPin) {
        // Each check clears both fields through clearTextAndSetError, so any failure makes the
        // user type both PINs again.
        boolean emptyPin = StringUtils.isEmpty(pin);
        boolean emptyConfirmPin = StringUtils.isEmpty(confirmPin);

        Utils.clearFocusAndHideKeyboard(getActivity());
        // Clears errors left from an earlier attempt so only the current problems are shown.
        clearPastErrors();

        boolean validationPass = true;
        // Both empty checks run without returning early, so two empty fields mark both layouts as
        // "required".
        if (emptyConfirmPin) {
            clearTextAndSetError(layoutOfflineConfirmPin, getString(R.string.required));
            validationPass = false;
        }
        if (emptyPin) {
            clearTextAndSetError(layoutOfflinePin, getString(R.string.required));
            validationPass = false;
        }
        // The mismatch check comes before the length check: "123" against "456" reports a
        // mismatch, not a short PIN.
        if (!emptyPin && !emptyConfirmPin &&
                !pin.equals(confirmPin)) {
            clearTextAndSetError(layoutOfflinePin, getString(R.string.msg_pin_not_matched));
            edtOfflineConfirmPin.setText("");
            return false;
        }
        // Runs only when both fields match. For example, "12345" and "12345" fail here because 5 <
        // 6.
        if (!emptyPin && !emptyConfirmPin &&
                pin.length() < OfflineConfigurationFragment.OFFLINE_PIN_MAX_LENGTH) {
            clearTextAndSetError(layoutOfflinePin, getString(R.string.msg_validation_pin));
            edtOfflineConfirmPin.setText("");
            return false;
        }
        return validationPass;
    }

    private void clearPastErrors() {
        layoutOfflinePin.setError(null);
        layoutOfflinePin.setErrorEnabled(false);
        layoutOfflineConfirmPin.setError(null);
        layoutOfflineConfirmPin.setErrorEnabled(false);
    }

    /**
     * Sets the error text to "* " followed by the message, joined with an empty delimiter, on the
     * given layout, then empties and unfocuses both PIN fields whichever layout is passed.
     */
    private void clearTextAndSetError(TextInputLayout textInputLayout, String errorMessage) {
        textInputLayout.setErrorEnabled(true);
        textInputLayout.setError(
                StringUtils.joinWithDelimiter("",
                        PREFIX_ERROR_EDIT_TEXT,
                        errorMessage));
        edtOfflinePin.setText("");
        edtOfflinePin.clearFocus();
        edtOfflineConfirmPin.setText("");
        edtOfflineConfirmPin.clearFocus();
    }

    private void initializeOfflineUserData() {
        offlineRepository.getOfflineUser(new DefaultDbResult<OfflineUser>(requireActivity()) {
            @Override
            public void onSuccess(OfflineUser offlineUser) {
                super.onSuccess(offlineUser);
                OfflineConfigurationFragment.this.offlineUser = offlineUser;
                // A user without a pin hash leaves the screen in first-time setup mode.
                if (offlineUser.getPinHash() != null) {
                    isOfflineEnable = true;
                    // Relabels the button and title for changing an existing PIN.
                    tvSetOfflinePin.setText(R.string.label_change_pin);
                    tvTitlePinSetupUi.setText(getString(R.string.label_title_pin_update));
                }
            }
        });
    }

    private void setLoginNameProviderCode() {
        // Lowercased with Locale.US, in the same way saveOfflinePin sets the login name on a new
        // OfflineUser.
        final String USER_LOGIN_NAME = sharedPrefsUtils.getString("pref_key_user_name").toLowerCase(Locale.US);
        tvLoginName.setText(USER_LOGIN_NAME);
        tvProviderCode.setText(
                sharedPrefsUtils.getString("pref_key_provider_code"));
    }
}
