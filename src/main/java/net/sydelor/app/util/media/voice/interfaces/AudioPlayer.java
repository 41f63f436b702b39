/*
 * Declares how callers play an audio file from a path: play, pause, stop and release, position and
 * duration queries, and a listener told when playback stops.
 */
package net.sydelor.app.util.media.voice.interfaces;

public interface AudioPlayer {

    void setFilePath(String url);

    void play();

    void pause();

    void stop();

    boolean isPlaying();

    void release();

    int getCurrentPosition();

    int getTimeDuration();

    void setListener(PlayerListener listener);

    interface PlayerListener {

        void stopPlaying();
    }
}
