/*
 * Runs a calibration countdown on a Timer. Each tick posts a CalibrationUpdater to the activity's
 * UI thread, which shows and decrements countdown in the shared toast and cancels timer once
 * countdown reaches zero.
 */
package com.lorlevik.agcf.components.play.activity;

import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

final class CalibrationTask extends TimerTask {

    private Play play;


    int countdown;
    final Timer timer;
    Toast calibrationToast;

    CalibrationTask(Play play, Timer timer) {
        this.countdown = 3;
        this.play = play;
        this.timer = timer;
        this.calibrationToast = Toast.makeText(this.play.getBaseContext(),
                "Keep device in a preferable position." +
                        "Device will calibrate in "+
                        countdown+" seconds.", Toast.LENGTH_LONG);
    }

    @Override
    public final void run() {
        // Toast work is handed to the UI thread because the timer thread has no looper.
        this.play.runOnUiThread(new CalibrationUpdater(this));
    }
}
