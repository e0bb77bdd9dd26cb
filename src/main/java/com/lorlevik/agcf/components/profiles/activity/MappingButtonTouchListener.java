package com.lorlevik.agcf.components.profiles.activity;

import android.view.MotionEvent;
import android.view.View;

import com.lorlevik.agcf.customviews.buttonview.ButtonView;

/**
 * On release, opens the key chooser and records which button it is for. Returning false lets the
 * button still handle the touch itself.
 */
final class MappingButtonTouchListener implements View.OnTouchListener {
    private NewProfile profile;
    private ButtonView button;

    MappingButtonTouchListener(NewProfile profile, ButtonView button) {
        this.profile = profile;
        this.button = button;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_UP:
            this.profile.mapDialog.show();
            // Save result in profile so that we know what we've mapped.
            this.profile.pendingButton = this.button;
        }
        return false;
    }
}
