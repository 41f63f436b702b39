/*
 * Screen for reviewing a recorded clip. It reads the clip path from its arguments, gives it to the
 * injected AudioPlayer, and swaps the play and pause buttons as playback starts and stops. It
 * registers itself as the player's listener, so completion resets the buttons. It is also the host
 * ScheduleAudioRecordActivity's back-press handler, so back pauses playback and asks before
 * leaving. The retake button pauses playback and, after confirmation, places a new
 * AudioRecorderFragment in the same container.
 */
package net.sydelor.app.util.media.voice.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import java.io.File;

import javax.inject.Inject;

import net.sydelor.app.R;
import net.sydelor.app.application.MainApplication;
import net.sydelor.app.scheduling.activity.ScheduleAudioRecordActivity;
import net.sydelor.app.util.FragmentManagerUtils;
import net.sydelor.app.util.media.voice.interfaces.AudioPlayer;
import net.sydelor.app.util.view.DialogBuilder;
import net.sydelor.core.analytics.Logger;
import net.sydelor.core.common.utils.OnBackPressListener;

public class AudioPlayerFragment extends Fragment implements View.OnClickListener, AudioPlayer.PlayerListener,
        OnBackPressListener {

    private static final Logger log = Logger.getLogger(AudioPlayerFragment.class);

    @Inject
    AudioPlayer audioPlayer;

    private String audioFilePath;

    private ImageButton btnPlay;

    private ImageButton btnPause;

    private TextView tvShowHint;

    private AppCompatButton btnRetakeVoice;

    @Override
    public void onAttach(Context context) {
        // audioPlayer must be injected here, before onCreateView uses it; the casts assume the
        // host's application is MainApplication.
        super.onAttach(context);
        ((MainApplication) ((Activity) context).getApplication()).getAppComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this flag onCreateOptionsMenu is never called and the submit menu does not
        // appear.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_audio_player, container, false);
        // The key must match the one AudioRecorderFragment uses when it opens this screen; with no
        // arguments set, getArguments returns null.
        audioFilePath = getArguments().getString("extra_key_audio_file_path");

        btnPlay = view.findViewById(R.id.btn_play);
        btnPause = view.findViewById(R.id.btn_pause);
        btnRetakeVoice = view.findViewById(R.id.btn_retake_voice);

        tvShowHint = view.findViewById(R.id.tv_hint);

        ((ScheduleAudioRecordActivity) getActivity()).setOnBackPressListener(this);

        btnPlay.setOnClickListener(this);
        btnPause.setOnClickListener(this);
        btnRetakeVoice.setOnClickListener(this);

        audioPlayer.setFilePath(audioFilePath);
        // Registering as listener lets the player call stopPlaying when the clip ends, which
        // resets the buttons.
        audioPlayer.setListener(this);

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_submit, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.btn_play) {
            // The file is checked on every tap; if it is absent, a toast is shown and play is not
            // called.
            if (new File(audioFilePath).exists()) {
                audioPlayer.play();
                tabPlay();
            } else {
                Toast.makeText(getContext(), R.string.msg_audio_file_not_found, Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.btn_pause) {
            audioPlayer.pause();
            tabPause();
        } else if (id == R.id.btn_retake_voice) {
            // Playback is paused and the buttons reset before the dialog, so audio does not keep
            // playing behind it.
            stopPlaying();
            showRetakeVoiceDialog();
        }
    }

    @Override
    public void stopPlaying() {
        // Called by the player when the clip ends and by the retake button; pauseAudioPlaying does
        // nothing when no audio is playing.
        tabPause();
        pauseAudioPlaying();
    }

    @Override
    public void onStop() {
        super.onStop();
        // On leaving the foreground playback is paused, not stopped; the full stop is left to
        // onDestroy.
        pauseAudioPlaying();
        tabPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopAudioPlaying();
    }

    @Override
    public boolean onBackPress() {
        tabPause();
        pauseAudioPlaying();
        showLeaveDialog();

        // Returning true tells the activity the back press was handled, so it stays open unless
        // the dialog's yes action finishes it.
        return true;
    }

    public String getAudioFilePath() {
        return audioFilePath;
    }

    private void tabPlay() {
        log.debug("start playing");
        btnPlay.setVisibility(View.INVISIBLE);
        btnPause.setVisibility(View.VISIBLE);
        tvShowHint.setText(R.string.msg_for_pause_playing);
    }

    private void tabPause() {
        btnPlay.setVisibility(View.VISIBLE);
        btnPause.setVisibility(View.INVISIBLE);
        tvShowHint.setText(R.string.msg_for_play);
    }

    private void stopAudioPlaying() {
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.stop();
            log.debug("stop playing");
        }
    }

    private void pauseAudioPlaying() {
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.pause();
            log.debug("pause playing");
        }
    }

    private void showLeaveDialog() {
        // The positive action finishes the whole host activity rather than removing only this
        // fragment.
        DialogBuilder.buildYesNoDialog(
                getActivity(),
                R.string.msg_alert_leaving_without_saving_audio_file,
                (dialog, which) -> getActivity().finish()
        ).show();
    }

    private void showRetakeVoiceDialog() {
        new AlertDialog.Builder(getActivity()).setTitle(R.string.title_dialog_retake_voice)
                .setMessage(R.string.msg_dialog_retake_voice)
                .setPositiveButton(R.string.label_dialog_btn_retake,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // The new recorder fragment reconfigures the recorder for the same
                                // fixed temp clip path, so the retake writes over this clip's
                                // file.
                                FragmentManagerUtils.addFragmentToActivity(
                                        getParentFragmentManager(),
                                        new AudioRecorderFragment(),
                                        R.id.fragment_container
                                );
                                dialog.dismiss();
                            }
                        }).setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
    }
}
