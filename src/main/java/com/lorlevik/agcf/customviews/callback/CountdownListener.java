/*
 * Callbacks from CountdownView. Returning true from onCountdownFinish keeps the panel shown
 * instead of fading it out.
 */
package com.lorlevik.agcf.customviews.callback;

import com.lorlevik.agcf.customviews.dialog.CountdownView;

public interface CountdownListener {
    boolean onCountdownFinish(CountdownView panel);
    void onCountdownReset(CountdownView panel);
}
