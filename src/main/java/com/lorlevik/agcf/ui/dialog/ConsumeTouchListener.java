package com.lorlevik.agcf.ui.dialog;

import android.view.MotionEvent;
import android.view.View;

// Swallows every touch so nothing underneath the panel reacts.
final class ConsumeTouchListener implements View.OnTouchListener {

    /**
     * The dialog argument is not stored.
     */
    ConsumeTouchListener(final ChoiceDialog dialog) { }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
