/*
 * Screen for recording a voice clip of at most 10 seconds into a fixed internal temp file, then
 * opening AudioPlayerFragment on it. The record button's tag, RECORD or STOP, decides whether a
 * tap starts or ends recording, after microphone and permission checks. A CountDownTimer running
 * alongside the recorder drives the seconds and hundredths labels and the progress bar. Recording
 * ends on a STOP tap, on the recorder's duration limit, on back press or on onStop. initializeView
 * returns the button, labels, progress bar and timer to their idle state.
 */
package net.sydelor.app.util.media.voice.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Locale;

import javax.inject.Inject;

import net.sydelor.app.R;
import net.sydelor.app.application.MainApplication;
import net.sydelor.app.scheduling.activity.ScheduleAudioRecordActivity;
import net.sydelor.app.util.FragmentManagerUtils;
import net.sydelor.app.util.HardwareUtils;
import net.sydelor.app.util.PermissionHandler;
import net.sydelor.app.util.media.voice.interfaces.AudioRecorder;
import net.sydelor.app.util.view.DialogBuilder;
import net.sydelor.app.util.view.Utils;
import net.sydelor.core.analytics.Logger;
import net.sydelor.core.common.utils.MediaHelper;
import net.sydelor.core.common.utils.OnBackPressListener;

public class AudioRecorderFragment extends Fragment implements OnBackPressListener {

    private static final Logger log = Logger.getLogger(AudioRecorderFragment.class);

    /**
     * This value is both the recorder's max duration and the countdown length, in milliseconds, so
     * the progress bar fills as the recorder reaches its limit.
     */
    private static final int MAX_TIME_DURATION = 10000;

    /**
     * A single fixed name, so every recording targets the same internal file.
     */
    private static final String TEMP_VOICE_CLIP_FILE_NAME = "temp_voice_clip.mp4";

    private static final String RECORD = "record";

    private static final String STOP = "stop";

    /**
     * Tick interval in milliseconds: 10000 / 100 gives 100 ticks, one progress percent each.
     */
    private static final int COUNT_INTERVAL = 100;

    private static final String DEFAULT_MSEC = "00";

    private static final String DEFAULT_SEC = "00:";

    @Inject
    AudioRecorder audioRecorder;

    @Inject
    PermissionHandler permissionHandler;

    private ImageButton btnRecord;

    private ProgressBar progressBar;

    private TextView tvShowProgressMsec;

    private TextView tvShowProgressSec;

    private TextView tvShowHint;

    private CountDownTimer countDownTimer;

    /**
     * Tick counter, reset to 1 at each start. Each tick adds one, which is 100 ms or 10 hundredths
     * of a second.
     */
    private int incrementCountValue = 1;

    private int secValueForRecordingProgress = 0;

    private int mSecValueForRecordingProgress = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((MainApplication) ((Activity) context).getApplication()).getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio_recorder, container, false);

        btnRecord = view.findViewById(R.id.btn_record);
        progressBar = view.findViewById(R.id.progressBar);
        tvShowProgressMsec = view.findViewById(R.id.tv_progress_msec);
        tvShowProgressSec = view.findViewById(R.id.tv_progress_sec);
        tvShowHint = view.findViewById(R.id.tv_hint);

        // initializeView runs before setCounterListener, while countDownTimer is still null, which
        // is why it null-checks the timer.
        initializeView();
        configureRecorder();
        setCounterListener();
        // The permission is requested up front, and each tap checks it again because the user can
        // deny it.
        requestPermission();

        ((ScheduleAudioRecordActivity) getActivity()).setOnBackPressListener(this);

        btnRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled on each tap and passed to
                // Utils.enableViewAfterThresholdTime, so a quick second tap is ignored while it is
                // disabled.
                btnRecord.setEnabled(false);
                Utils.enableViewAfterThresholdTime(getActivity(), btnRecord);
                manageRecording(v.getTag().toString());
            }
        });

        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // 102 must match the request code passed to requestRecordAudioPermission. Only a denial is
        // acted on; a grant needs no action because taps recheck the permission.
        if (requestCode == 102
                && grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {

            // Depending on shouldRequestRecordAudioDialog, the user sees either the rationale or
            // the app settings screen for the microphone.
            if (permissionHandler.shouldRequestRecordAudioDialog(getActivity())) {
                permissionHandler.showAudioRecordPermissionRationale(this,
                        getString(R.string.title_module_scheduling)
                );

            } else {
                permissionHandler.openAppSettingsForPermissions(
                        getActivity(),
                        getString(R.string.label_microphone)
                );
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        stopAudioRecordingWithInitialize();
    }

    @Override
    public boolean onBackPress() {
        // Back is consumed only while recording: the timer and recorder stop and the dialog
        // decides what happens next. Otherwise false leaves back handling to the activity.
        if (audioRecorder != null && audioRecorder.isRecording()) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            stopAudioRecording();
            tabStop();
            showLeavingDialog();
            return true;
        }
        return false;
    }

    private void manageRecording(String viewTag) {
        // Microphone presence and availability are checked before permission, so a missing or busy
        // mic shows the error toast even without permission.
        if (HardwareUtils.hasMicrophone(getContext()) && HardwareUtils.isMicrophoneFree(getContext())) {
            if (permissionHandler.hasRecordAudioPermission(getContext())) {
                if (viewTag.equals(RECORD)) {
                    startRecording();

                } else if (viewTag.equals(STOP)) {
                    stopAndOpenPlayScreen();
                }

            } else {
                permissionHandler.requestRecordAudioPermission(
                        this,
                        102
                );
            }
        } else {
            showMicError();
        }
    }

    private void requestPermission() {
        if (!permissionHandler.hasRecordAudioPermission(getContext())) {
            permissionHandler.requestRecordAudioPermission(
                    this,
                    102
            );
        }
    }

    private void configureRecorder() {
        Uri tempVoiceClipFileUri = getInternalTempVoiceClipFileUri(getActivity());
        // Any earlier clip at this path is passed to MediaHelper.deleteFile before the recorder is
        // pointed at the same path.
        MediaHelper.deleteFile(tempVoiceClipFileUri);
        audioRecorder.setFilePath(tempVoiceClipFileUri.getPath());

        audioRecorder.setMaxTimeDuration(MAX_TIME_DURATION);
        audioRecorder.setOnRecorderListener(new AudioRecorder.RecorderListener() {

            @Override
            public void onError(int event) {
                // A recorder error resets the screen without opening the player.
                stopAudioRecordingWithInitialize();
                log.error("Error found when recording");
            }

            @Override
            public void onRecordComplete(int event) {
                // Reached when the recorder reports an info event such as its 10-second limit, so
                // the clip opens for playback without a STOP tap.
                stopAndOpenPlayScreen();
                log.debug("Audio recording completed");
            }
        });
    }

    private void setCounterListener() {
        countDownTimer = new CountDownTimer(MAX_TIME_DURATION, COUNT_INTERVAL) {

            public void onTick(long millisUntilFinished) {
                incrementCountValue++;
                // Example: after the increment the count is 25, so 25 * 10 = 250 hundredths,
                // giving 2 seconds and 50 hundredths, shown as 02: and 50.
                mSecValueForRecordingProgress = incrementCountValue * (COUNT_INTERVAL / 10);
                secValueForRecordingProgress = mSecValueForRecordingProgress / 100;
                mSecValueForRecordingProgress = mSecValueForRecordingProgress % 100;

                // Once seconds reach 10, the hundredths label is held at 00 so the display stops
                // at 10:00.
                if (secValueForRecordingProgress == 10) {
                    tvShowProgressMsec.setText(String.format(Locale.ENGLISH, "%02d", 0));
                } else {
                    tvShowProgressMsec.setText(String.format(Locale.ENGLISH, "%02d", mSecValueForRecordingProgress));
                }

                tvShowProgressSec.setText(String.format(Locale.ENGLISH, "%02d:",
                        secValueForRecordingProgress)
                );

                // (count * 100) / (10000 / 100) equals the count, so tick 25 sets 25 percent.
                progressBar.setProgress((incrementCountValue * 100) / (MAX_TIME_DURATION / COUNT_INTERVAL));
            }

            public void onFinish() {
                incrementCountValue++;
                // onFinish fills the bar even if the last tick fell short of 100.
                progressBar.setProgress(100);
            }
        };
    }

    private void stopAndOpenPlayScreen() {
        // The recorder is stopped before its file path is handed to the player screen.
        stopAudioRecordingWithInitialize();

        AudioPlayerFragment fragment = new AudioPlayerFragment();
        Bundle bundle = new Bundle();
        // The key must match the one AudioPlayerFragment reads in onCreateView.
        bundle.putString("extra_key_audio_file_path", audioRecorder.getFilePath());
        fragment.setArguments(bundle);

        FragmentManagerUtils.addFragmentToActivity(
                getActivity().getSupportFragmentManager(),
                fragment,
                R.id.fragment_container
        );
    }

    private void stopAudioRecordingWithInitialize() {
        stopAudioRecording();
        initializeView();
    }

    private void stopAudioRecording() {
        if (audioRecorder != null && audioRecorder.isRecording()) {
            audioRecorder.stopRecording();
            log.debug("audio recording stopped");
        }
    }

    private void startRecording() {
        tabRecord();
        audioRecorder.startRecording();

        // If isRecording is still false after startRecording, the start failed: the button reverts
        // to record and the mic error shows. The timer starts only on success.
        if (!audioRecorder.isRecording()) {
            tabStop();
            showMicError();

        } else {
            incrementCountValue = 1;
            progressBar.setProgress(0);
            countDownTimer.start();
            log.debug("audio recording started");
        }
    }

    private void initializeView() {
        btnRecord.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_mic_record));
        btnRecord.setTag(RECORD);
        tvShowHint.setText(getText(R.string.msg_for_record));

        tvShowProgressSec.setText(DEFAULT_SEC);
        tvShowProgressMsec.setText(DEFAULT_MSEC);

        progressBar.setProgress(0);
        progressBar.invalidate();

        // Cancelling here stops label and progress updates on every stop path that resets the
        // view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void tabRecord() {
        btnRecord.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_stop));
        btnRecord.setTag(STOP);
        tvShowHint.setText(getText(R.string.msg_for_stop_recording));
    }

    private void tabStop() {
        btnRecord.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_mic_record));
        btnRecord.setTag(RECORD);
        tvShowHint.setText(getText(R.string.msg_for_record));
    }

    private void showMicError() {
        Toast.makeText(getContext(), R.string.msg_mic_not_availabe, Toast.LENGTH_SHORT).show();
    }

    private void showLeavingDialog() {
        DialogBuilder.buildYesNoDialog(
                getActivity(),
                R.string.msg_alert_leaving_without_saving_audio_file,
                false,
                (dialog, which) -> getActivity().finish(),
                (dialog, which) -> {
                    stopAndOpenPlayScreen();
                }
        ).show();
    }

    private static Uri getInternalTempVoiceClipFileUri(Context context) {
        return MediaHelper.getInternalTempFileUri(context, TEMP_VOICE_CLIP_FILE_NAME);
    }
}
