/*
 * Gates vibration on an injected Vibrator and the ServerStorage vibration setting. All state is
 * static, so setVibrator must be called before vibrating. A null vibrator marks vibration
 * unavailable, and then vibrate, vibratePattern and cancel do nothing.
 */
package com.lorlevik.agcf.services.vibration;

import android.os.Vibrator;

import com.lorlevik.agcf.services.network.ServerStorage;

/**
 * Helper class for vibration actions. Singleton.
 */
public final class VibrationHelper {

    private static VibrationHelper instance;
    private static Vibrator vibrator;
    private static boolean available;

    public static VibrationHelper getInstance() {
        if (instance == null) {
            instance = new VibrationHelper();
        }
        if (vibrator == null && available) {
            throw new IllegalStateException("Inject vibrator before calling getInstance()");
        }
        return instance;
    }

    public static void setVibrator(Vibrator vibrator) {
        VibrationHelper.vibrator = vibrator;
        available = vibrator != null;
    }

    public static void vibrate(VibrationStrength strength) {
        if (available && ServerStorage.vibrationEnabled) {
            // Vibrates for the strength's duration in milliseconds, e.g. 20 for STANDARD.
            vibrator.vibrate(strength.durationMillis);
        }
    }

    /**
     * Plays the pattern once; the repeat argument is not used.
     */
    public static void vibratePattern(long[] pattern, int repeat) {
        if (available && ServerStorage.vibrationEnabled) {
            // A repeat index of -1 tells Vibrator to play the pattern once.
            vibrator.vibrate(pattern, -1);
        }
    }

    public static void cancel() {
        // Ignores the user setting, so it still stops vibration when vibration is disabled.
        if (available) {
            vibrator.cancel();
        }
    }
}
