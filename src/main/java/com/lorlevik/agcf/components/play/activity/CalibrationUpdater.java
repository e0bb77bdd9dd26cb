package com.lorlevik.agcf.components.play.activity;

import com.lorlevik.agcf.services.network.ServerStorage;

final class CalibrationUpdater implements Runnable {

    private CalibrationTask task;

    CalibrationUpdater(CalibrationTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        // Post-decrement shows 3, 2 and 1 on successive ticks. The fourth tick finds 0, cancels
        // the timer, shows the completion text in place of the countdown, and clears the
        // calibration flag.
        if(this.task.countdown == 0){
            ServerStorage.tiltCalibrated = false ;
            this.task.timer.cancel();
            this.task.calibrationToast.cancel();
            this.task.calibrationToast.setText("Sensor calibrated");
            this.task.calibrationToast.show();
        } else{
            this.task.calibrationToast.setText("Keep device in a preferable position." +
                        "Device will calibrate in "+
                        this.task.countdown--+" seconds.");
            this.task.calibrationToast.show();
        }
    }
}
