/*
 * Starts with an AudioRecorderFragment in its container and reads the slot id, slot staff id, API
 * version and verification settings from the launching intent. When the submit item is chosen
 * while an AudioPlayerFragment is showing, the clip path is taken from that fragment and sent with
 * those values to ScheduleService.submitVoice. A successful reply carries a Slot, which is handed
 * back only after the user confirms the success dialog, and failures are split by error code. Back
 * presses go first to an optional listener.
 */
package net.sydelor.app.scheduling.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import java.io.File;

import javax.inject.Inject;

import net.sydelor.app.R;
import net.sydelor.app.common.util.error.ErrorDetails;
import net.sydelor.app.common.util.handler.DefaultMessageHandler;
import net.sydelor.app.scheduling.domain.Slot;
import net.sydelor.app.scheduling.service.ScheduleService;
import net.sydelor.app.scheduling.util.ScheduleUtils;
import net.sydelor.app.util.FragmentManagerUtils;
import net.sydelor.app.util.media.voice.fragment.AudioPlayerFragment;
import net.sydelor.app.util.media.voice.fragment.AudioRecorderFragment;
import net.sydelor.app.util.view.DialogBuilder;
import net.sydelor.core.common.utils.MediaHelper;
import net.sydelor.core.common.utils.OnBackPressListener;

/**
 * Hosts the audio recorder and player fragments for a schedule slot and submits
 * the recorded voice clip. The updated slot is returned as the activity result.
 * The submitted audio file is deleted when the activity is destroyed.
 */
public class ScheduleAudioRecordActivity extends ScheduleBaseActivity {

    /**
     * Set by the inject call in onCreate and null until then, so nothing may submit before
     * onCreate has run.
     */
    @Inject
    ScheduleService scheduleService;

    /**
     * These five values stay at their defaults (0, false or null) when the matching extra is
     * missing from the intent.
     */
    private int slotId;
    private int slotStaffId;
    private int version;
    private String verifiedByValue;
    private boolean verifiedByIdentificationRequired;
    /**
     * Set only when submit is pressed while the player is showing. onDestroy uses it to decide
     * which file to delete.
     */
    private String audioFilePath;
    private OnBackPressListener onBackPressListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contain_fragment);

        getScheduleSubcomponent().inject(this);

        // The FragmentManager restores existing fragments on recreation, so a recorder is added
        // only when the container is empty. Without this check a second fragment would be added on
        // top.
        if (getFragment() == null) {
            FragmentManagerUtils.addFragmentToActivity(getSupportFragmentManager(),
                    new AudioRecorderFragment(), R.id.fragment_container);
        }
        initializeData(getIntent().getExtras());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Submit does nothing while the recorder is showing. In every case the item still goes on
        // to the superclass.
        if (item.getItemId() == R.id.submit) {
            Fragment fragment = getFragment();
            if (fragment instanceof AudioPlayerFragment) {
                audioFilePath = ((AudioPlayerFragment) fragment).getAudioFilePath();
                submitVoiceClip();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPress() {
        // A listener that returns true consumes the press, and the default back handling is
        // skipped.
        if (onBackPressListener != null && onBackPressListener.onBackPress()) {
            return;
        }

        super.onBackPress();
    }

    @Override
    public void onDestroy() {
        // If no path was captured, nothing is deleted here. If one was, the file is removed on
        // destruction whether or not the submit succeeded.
        if (audioFilePath != null) {
            Uri audioUri = Uri.parse(audioFilePath);
            MediaHelper.deleteFile(audioUri);
        }
        super.onDestroy();
    }

    public void setOnBackPressListener(OnBackPressListener onBackPressListener) {
        this.onBackPressListener = onBackPressListener;
    }

    private void submitVoiceClip() {
        File audioFile = (audioFilePath != null)
                ? new File(audioFilePath)
                : null;

        scheduleService.submitVoice(slotId, slotStaffId, version, verifiedByIdentificationRequired,
                verifiedByValue, audioFile, new DefaultMessageHandler(this) {
                    @Override
                    public void onSuccess(Message msg) {
                        // The success message's obj is expected to be a Slot, and any other type
                        // fails the cast.
                        Slot slot = (Slot) msg.obj;
                        showVoiceVerificationSuccessDialog(slot);
                    }

                    @Override
                    public void onFailure(ErrorDetails errorDetails) {
                        // Verification errors are handled separately from generic failures
                        switch (errorDetails.getErrorCode()) {
                            case 9:
                            case 6:
                                ScheduleUtils.handleVerificationError(
                                        ScheduleAudioRecordActivity.this, errorDetails);
                                break;
                            default:
                                // Codes other than 9 and 6 fall back to DefaultMessageHandler's
                                // own failure handling.
                                super.onFailure(errorDetails);
                        }
                    }
                });
    }

    private void showVoiceVerificationSuccessDialog(final Slot slot) {
        DialogBuilder.buildOkDialog(this, R.string.msg_voice_saved_successfully,
                false, (dialog1, which) -> {
                    // The result is set and the activity finished only from the dialog's button,
                    // so the caller receives RESULT_OK with the slot under the key "slot".
                    Intent intent = new Intent();
                    intent.putExtra("slot", slot);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }).show();
    }

    private Fragment getFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * A null bundle leaves every field at its default. Each key is checked separately, so any
     * subset of extras can be supplied.
     */
    private void initializeData(Bundle bundle) {
        if (bundle != null) {
            if (bundle.containsKey("extra_key_slot_Id")) {
                slotId = bundle.getInt("extra_key_slot_Id");
            }
            if (bundle.containsKey("extra_key_slot_staff_id")) {
                slotStaffId = bundle.getInt("extra_key_slot_staff_id");
            }
            if (bundle.containsKey("extra_key_api_version")) {
                version = bundle.getInt("extra_key_api_version");
            }
            if (bundle.containsKey("extra_key_verified_by_required")) {
                verifiedByIdentificationRequired = bundle.getBoolean("extra_key_verified_by_required");
            }
            if (bundle.containsKey("extra_key_verified_by_value")) {
                verifiedByValue = bundle.getString("extra_key_verified_by_value");
            }
        }
    }
}
