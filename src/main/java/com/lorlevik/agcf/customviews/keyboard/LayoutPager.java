package com.lorlevik.agcf.customviews.keyboard;

import android.view.View;
import android.widget.ViewFlipper;

/**
 * Pages through the keyboard's layouts. Layouts after the first are locked until unlocked, and a
 * locked layout shows the purchase panel instead of taking keys.
 */
public final class LayoutPager {
    private final ViewFlipper layouts;
    private final View lockPanel;
    private boolean unlocked;

    LayoutPager(ViewFlipper layouts, View lockPanel, boolean unlocked) {
        this.layouts = layouts;
        this.lockPanel = lockPanel;
        this.unlocked = unlocked;
        showLock();
    }

    public final void switchLayout() {
        layouts.showNext();
        showLock();
    }

    public final void unlockLayouts() {
        unlocked = true;
        showLock();
    }

    final boolean isLocked() {
        return !unlocked && layouts.getDisplayedChild() > 0;
    }

    final View currentLayout() {
        return layouts.getCurrentView();
    }

    private void showLock() {
        lockPanel.setVisibility(isLocked() ? View.VISIBLE : View.GONE);
    }
}
