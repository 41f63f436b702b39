/*
 * Records microphone audio as AAC in an MPEG-4 container through an Android MediaRecorder.
 * startRecording creates a recorder if none exists, attaches the info and error listeners, applies
 * the configuration, then prepares and starts it. stopRecording and the error callback both
 * release the recorder and null the field, so the next start builds a new one. The recording flag
 * is what isRecording reports, and it is cleared when start fails or recording stops.
 */
package net.sydelor.app.util.media.voice;

import android.media.MediaRecorder;

import java.io.IOException;

import net.sydelor.app.util.media.voice.interfaces.AudioRecorder;
import net.sydelor.core.analytics.CrashReportUtils;

public class SydelorAudioRecorder implements AudioRecorder {

    private String filePath;
    /**
     * Defaults are 20 * 1024 * 1024 = 20,971,520 bytes and 60 * 1000 = 60,000 ms; changes take
     * effect only at the next startRecording.
     */
    private long maxFileSize = 20 * 1024 * 1024;
    private int maxTimeDuration = (60 * 1000);
    private boolean recording;
    private MediaRecorder audioRecorder;

    private RecorderListener recorderListener;

    @Override
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    @Override
    public void startRecording() {
        if (recording) {
            // Stopping first releases the active recorder, so a repeat call begins a fresh session
            // instead of reusing a started MediaRecorder.
            stopRecording();
        }

        if (audioRecorder == null) {
            audioRecorder = new MediaRecorder();
        }

        initializeListener();
        configureRecorder();

        try {
            audioRecorder.prepare();
            audioRecorder.start();
            recording = true;
        } catch (IOException | IllegalStateException e) {
            CrashReportUtils.logException(e);
            audioRecorder.release();
            audioRecorder = null;
            recording = false;
        }
    }

    @Override
    public void stopRecording() {
        if (audioRecorder != null && recording) {
            try {
                // stop can throw a RuntimeException, for example when called right after start
                // with no data captured. It is logged and the recorder is still released.
                audioRecorder.stop();
            } catch (RuntimeException e) {
                CrashReportUtils.logException(e);
            }
            audioRecorder.release();
            audioRecorder = null;
        }
        recording = false;
    }

    @Override
    public boolean isRecording() {
        return recording;
    }

    @Override
    public void setOnRecorderListener(RecorderListener recorderListener) {
        this.recorderListener = recorderListener;
    }

    @Override
    public void setMaxFileSize(long maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    @Override
    public void setMaxTimeDuration(int maxTimeDuration) {
        this.maxTimeDuration = maxTimeDuration;
    }

    private void configureRecorder() {
        // MediaRecorder requires the audio source before the output format, and the format before
        // the encoder and output file; all of these, plus the limits, must be set before prepare.
        audioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        audioRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        audioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

        audioRecorder.setOutputFile(filePath);
        audioRecorder.setMaxFileSize(maxFileSize);
        audioRecorder.setMaxDuration(maxTimeDuration);
    }

    private void initializeListener() {
        audioRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
            @Override
            public void onInfo(MediaRecorder recorder, int what, int extra) {
                if (recorderListener != null) {
                    // The info code, such as a max-duration or max-file-size event, is passed on
                    // before the recorder is stopped and released.
                    recorderListener.onRecordComplete(what);
                    stopRecording();
                }
            }
        });

        audioRecorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
            @Override
            public void onError(MediaRecorder recorder, int what, int extra) {
                if (recorderListener != null) {
                    recorderListener.onError(what);
                    recording = false;
                }
                recorder.release();
                audioRecorder = null;
                recording = false;
            }
        });
    }
}
