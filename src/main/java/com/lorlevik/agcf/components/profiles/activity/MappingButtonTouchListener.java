/*
 * On finger lift, opens the key-choice dialog and records this button as the one that the next
 * chosen key is stored for.
 */
package com.lorlevik.agcf.components.profiles.activity;

import android.view.MotionEvent;
import android.view.View;

import com.lorlevik.agcf.customviews.buttonview.ButtonView;

final class MappingButtonTouchListener implements View.OnTouchListener {
    private NewProfile activity;
    private ButtonView button;

    MappingButtonTouchListener(NewProfile activity, ButtonView button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
            this.activity.mapDialog.show();
            // Save result in profile so that we know what we've mapped.
            this.activity.pendingButton = this.button;
        }
        // Returning false leaves every event, the lift included, to the button's own touch
        // handling.
        return false;
    }
}
