/*
 * At process start, runs library setup calls, attaches a CrashReporter when the default uncaught
 * exception handler is a t, and hands the system vibrator to VibratorController.
 */
package com.lorlevik.agcf;

import android.app.Application;
import android.os.Vibrator;

import com.lorlevik.agcf.util.crash.CrashReporter;
import com.lorlevik.agcf.util.vibration.VibratorController;
import com.google.analytics.tracking.android.ap;
import com.google.analytics.tracking.android.p;
import com.google.analytics.tracking.android.t;

public class GAApplication extends Application {
	
	@Override
	public void onCreate() {
		ap.a(getApplicationContext()).c();
		
		p.a(this);
		
		// Hand our own crash handling to the analytics handler if it is installed.
		Thread.UncaughtExceptionHandler uncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
		// The instanceof check skips the hookup when some other handler is the default, which also
		// avoids a ClassCastException on the cast below.
		if(uncaughtExceptionHandler instanceof t) {
			((t) uncaughtExceptionHandler).a(new CrashReporter());
		}

		VibratorController.setVibrator((Vibrator)getSystemService(VIBRATOR_SERVICE));
	}	
}
