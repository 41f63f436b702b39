package net.sydelor.app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;

/**
 * Checks of the device's hardware.
 */
public final class HardwareUtils {

    private HardwareUtils() {
    }

    public static boolean hasMicrophone(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_MICROPHONE);
    }

    /**
     * False while another app holds the microphone for a call or a recording (audio mode other
     * than normal).
     */
    public static boolean isMicrophoneFree(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager == null || audioManager.getMode() == AudioManager.MODE_NORMAL;
    }
}
