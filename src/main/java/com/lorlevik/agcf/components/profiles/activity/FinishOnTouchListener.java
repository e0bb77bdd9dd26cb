/*
 * Lets the save button finish the editor or ask for a profile name once the finger lifts.
 */
package com.lorlevik.agcf.components.profiles.activity;

import android.view.MotionEvent;
import android.view.View;

final class FinishOnTouchListener implements View.OnTouchListener {
    private NewProfile activity;

    FinishOnTouchListener(NewProfile activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
        case MotionEvent.ACTION_UP:
            this.activity.finishOrPromptName(false);
            return true;
        }
        // Any other action returns false, leaving down and move to the button's own handling.
        return false;
    }
}
