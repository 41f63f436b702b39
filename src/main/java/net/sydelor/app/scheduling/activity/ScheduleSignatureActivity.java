/*
 * Collects a signature for a slot staff entry and submits it. onCreate injects ScheduleService and
 * reads the slot id, staff id, version and verified-by fields from the extras. onDoneSignature
 * submits these together with the signature file. On success, a dialog returns the updated slot
 * under "slot" with RESULT_OK and finishes the activity. onDestroy deletes the signature file if
 * one was produced.
 */
package net.sydelor.app.scheduling.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;

import java.io.File;

import javax.inject.Inject;

import net.sydelor.app.R;
import net.sydelor.app.application.MainApplication;
import net.sydelor.app.common.activity.SignatureActivity;
import net.sydelor.app.common.util.error.ErrorDetails;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.scheduling.domain.Slot;
import net.sydelor.app.scheduling.service.ScheduleService;
import net.sydelor.app.scheduling.util.ScheduleUtils;
import net.sydelor.app.util.view.DialogBuilder;
import net.sydelor.core.common.utils.MediaHelper;

public class ScheduleSignatureActivity extends SignatureActivity {

    @Inject
    ScheduleService scheduleService;

    /**
     * Each of these fields keeps its default of 0, false or null when its extra is missing.
     */
    private int slotId;
    private int slotStaffId;
    /**
     * Set only when onDoneSignature receives a non-null URI, so that onDestroy knows which file to
     * delete.
     */
    private Uri signatureUri;
    private int version;
    private boolean verifiedByIdentificationRequired;
    private String verifiedByValue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainApplication) getApplication())
                .getAppComponent()
                .getScheduleSubcomponentFactory()
                .create().inject(this);

        // Runs after injection; with no extras at all, every field keeps its default.
        initializeData(getIntent().getExtras());
    }

    @Override
    public void onDoneSignature(Uri signatureUri) {
        // A null URI leads to a null file being passed to submitSignature, and no file is recorded
        // for deletion.
        File signatureFile = null;
        if (signatureUri != null) {
            signatureFile = new File(signatureUri.getPath());
            this.signatureUri = signatureUri;
        }

        scheduleService.submitSignature(slotId, slotStaffId, version, verifiedByIdentificationRequired,
                verifiedByValue, signatureFile, new DefaultMessageHandler(this) {
                    @Override
                    public void onSuccess(Message message) {
                        // Assumes the success message carries a Slot; any other object type would
                        // throw ClassCastException here.
                        showSignatureSuccessDialog((Slot) message.obj);
                    }

                    @Override
                    public void onFailure(ErrorDetails errorDetails) {
                        // Error codes 9 and 6 go to ScheduleUtils.handleVerificationError, and
                        // every other code falls back to the default handler's failure handling.
                        if (errorDetails.getErrorCode() == 9 ||
                                errorDetails.getErrorCode() == 6) {
                            ScheduleUtils.handleVerificationError(ScheduleSignatureActivity.this, errorDetails);
                        } else {
                            super.onFailure(errorDetails);
                        }
                    }
                });
    }

    @Override
    public String getMenuTitle() {
        return getString(R.string.submit);
    }

    /**
     * Deletes the signature file whether or not the submission succeeded; if no signature was
     * produced, nothing is deleted.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (signatureUri != null) {
            MediaHelper.deleteFile(signatureUri);
        }
    }

    /**
     * The result is set and the activity finishes only after the user taps OK on the dialog, not
     * when the submission itself succeeds.
     */
    private void showSignatureSuccessDialog(Slot slot) {
        DialogBuilder
                .buildOkDialog(this, R.string.msg_signature_saved_successfully,
                        false, ((dialog, which) -> {
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("slot", slot);
                            setResult(Activity.RESULT_OK, resultIntent);
                            finish();
                        }))
                .show();
    }

    /**
     * Reads each key only when it is present, so a partial bundle leaves the other fields at their
     * defaults.
     */
    private void initializeData(Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey("extra_key_slot_Id")) {
                this.slotId = bundle.getInt("extra_key_slot_Id");
            }

            if (bundle.containsKey("extra_key_slot_staff_id")) {
                this.slotStaffId = bundle.getInt("extra_key_slot_staff_id");
            }

            if (bundle.containsKey("extra_key_api_version")) {
                this.version = bundle.getInt("extra_key_api_version");
            }

            if (bundle.containsKey("extra_key_verified_by_required")) {
                this.verifiedByIdentificationRequired = bundle
                        .getBoolean("extra_key_verified_by_required");
            }

            if (bundle.containsKey("extra_key_verified_by_value")) {
                this.verifiedByValue = bundle
                        .getString("extra_key_verified_by_value");
            }
        }
    }
}
