/*
 * Maps each strength to a vibration duration in milliseconds, from 5 for LIGHT up to 60 for
 * EXTRA_STRONG.
 */
package com.lorlevik.agcf.services.vibration;

/**
 * Different strength of vibration options
 */
public enum VibrationStrength {

	LIGHT(5), STANDARD(20), STRONG(40), EXTRA_STRONG(60);

	long durationMillis;

	private VibrationStrength(long millis) {
		this.durationMillis = millis;
	}
}
