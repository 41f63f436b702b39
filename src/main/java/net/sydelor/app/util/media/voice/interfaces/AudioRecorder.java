/*
 * Declares how callers record audio to a file path, with optional duration and size limits, and a
 * listener that receives the recorded duration on completion or an integer error code on failure.
 */
package net.sydelor.app.util.media.voice.interfaces;

public interface AudioRecorder {

    boolean isRecording();

    void startRecording();

    void stopRecording();

    void setMaxTimeDuration(int maxTimeDuration);

    void setMaxFileSize(long maxFileSize);

    void setFilePath(String outputFilePath);

    String getFilePath();

    void setOnRecorderListener(RecorderListener onRecorderListener);

    interface RecorderListener {

        void onRecordComplete(int duration);

        void onError(int errorCode);
    }
}
