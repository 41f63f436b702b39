/*
 * Wraps an Android MediaPlayer to play one audio file. setFilePath stores the path, and play
 * creates and prepares the player on first use and then starts it. pause, stop and the query
 * methods act only once a player exists. When playback completes, the registered PlayerListener is
 * notified through stopPlaying.
 */
package net.sydelor.app.util.media.voice;

import android.media.MediaPlayer;

import java.io.IOException;

import net.sydelor.app.util.media.voice.interfaces.AudioPlayer;

public class SydelorAudioPlayer implements AudioPlayer {

    private String filePath;

    private MediaPlayer audioPlayer;

    private PlayerListener playerListener;

    @Override
    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    @Override
    public void play() {
        // The player is built and prepared only once, so a later play call after pause resumes the
        // same instance.
        if (audioPlayer == null) {
            audioPlayer = new MediaPlayer();

            try {
                audioPlayer.setDataSource(filePath);
                // prepare blocks the calling thread until the file is ready. On IOException the
                // half-built player is released and the field reset to null, so the next play call
                // retries from scratch.
                audioPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
                audioPlayer.release();
                audioPlayer = null;
                return;
            }
        }

        audioPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                if (playerListener != null) {
                    playerListener.stopPlaying();
                }
            }
        });

        audioPlayer.start();
    }

    @Override
    public void stop() {
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.stop();
        }
    }

    @Override
    public boolean isPlaying() {
        return audioPlayer != null && audioPlayer.isPlaying();
    }

    @Override
    public void setListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    @Override
    public void release() {
        if (audioPlayer != null) {
            audioPlayer.release();
        }
    }

    @Override
    public void pause() {
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.pause();
        }
    }

    @Override
    public int getTimeDuration() {
        // Returns 0 until play has built a player; after that, the player's duration in
        // milliseconds.
        if (audioPlayer != null) {
            return audioPlayer.getDuration();
        } else {
            return 0;
        }
    }

    @Override
    public int getCurrentPosition() {
        if (audioPlayer != null) {
            return audioPlayer.getCurrentPosition();
        } else {
            return 0;
        }
    }
}
