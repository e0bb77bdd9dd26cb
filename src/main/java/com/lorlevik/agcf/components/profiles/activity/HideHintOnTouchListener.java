/*
 * Hides the mapping hint on any touch of the main layout, whatever the action, and returns true so
 * the layout consumes the event.
 */
package com.lorlevik.agcf.components.profiles.activity;

import android.view.MotionEvent;
import android.view.View;

final class HideHintOnTouchListener implements View.OnTouchListener {
    private NewProfile activity;

    HideHintOnTouchListener(NewProfile activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        this.activity.hideHint();
        return true;
    }
}
