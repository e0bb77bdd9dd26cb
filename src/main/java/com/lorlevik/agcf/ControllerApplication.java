/*
 * At process start, before any activity runs, gets the system Vibrator once and hands it to
 * VibrationHelper for the rest of the app.
 */
package com.lorlevik.agcf;

import android.app.Application;
import android.content.Context;
import android.os.Vibrator;

import com.lorlevik.agcf.services.vibration.VibrationHelper;

public class ControllerApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        VibrationHelper.setVibrator(vibrator);
    }
}
