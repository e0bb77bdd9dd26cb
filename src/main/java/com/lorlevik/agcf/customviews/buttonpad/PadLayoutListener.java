/*
 * Rebuilds the pad's list of ButtonViews after each layout pass, so that hit-testing checks the
 * pad's current children.
 */
package com.lorlevik.agcf.customviews.buttonpad;

import android.view.View;
import android.view.ViewTreeObserver;

import com.lorlevik.agcf.customviews.buttonview.ButtonView;

/**
 * Once the pad is laid out, lists its ButtonViews for hit-testing.
 */
final class PadLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    private ButtonPadView pad;

    PadLayoutListener(ButtonPadView pad) {
        this.pad = pad;
    }

    @Override
    public final void onGlobalLayout() {
        // The list is emptied first because a global layout can run many times, and each pass
        // would otherwise add the same buttons again. Only direct children are checked, so a
        // ButtonView nested inside another group is never listed.
        this.pad.buttons.clear();
        for (int i = 0; i < this.pad.getChildCount(); i++) {
            View child = this.pad.getChildAt(i);
            if (child instanceof ButtonView) {
                this.pad.buttons.add(child);
            }
        }
    }
}
