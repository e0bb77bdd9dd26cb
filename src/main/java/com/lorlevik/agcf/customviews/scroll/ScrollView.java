/*
 * Acts as a touch zone on the play screen that passes each down, move and up, unchanged, to its
 * TouchListener and returns the listener's results as its own. It claims points only while
 * visible, testing them against its bounds in the parent's coordinates.
 */
package com.lorlevik.agcf.customviews.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.lorlevik.agcf.components.play.activity.layout.PointerTracker;
import com.lorlevik.agcf.components.play.input.ZoneArea;
import com.lorlevik.agcf.customviews.TouchListener;

/**
 * A scroll strip of the play screen: while shown, it hands the touches on it to its listener.
 */
public class ScrollView extends View implements ZoneArea {

    /**
     * Must be set before the first touch, since every touch callback calls it without a check.
     */
    private TouchListener listener;

    public ScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setListener(TouchListener listener) {
        this.listener = listener;
    }

    @Override
    public final int getIndex() {
        return 1;
    }

    @Override
    public final boolean containsPoint(float x, float y) {
        return getVisibility() == VISIBLE && x >= getLeft() && x < getRight() && y >= getTop() && y < getBottom();
    }

    @Override
    public final boolean onTouchDown(float x, float y, PointerTracker tracker, MotionEvent event) {
        // The point is passed on in the parent's coordinates, not converted to this view's, so the
        // listener has to work in that space.
        return listener.onTouchDown(x, y, tracker, event);
    }

    @Override
    public final boolean onTouchMove(float x, float y, PointerTracker tracker, MotionEvent event) {
        return listener.onTouchMove(x, y, tracker, event);
    }

    @Override
    public final boolean onTouchUp(float x, float y, PointerTracker tracker, MotionEvent event) {
        return listener.onTouchUp(x, y, tracker, event);
    }
}
