/*
 * A touch area that accepts every point, keeps an indicator image centred under the finger, and
 * forwards each down, move and up event to a listener. setIndicator and setListener must both be
 * called before the first touch, because every handler uses both fields without checking them. The
 * one touchParams object is shared by all handlers, which change its margins in place and apply it
 * again.
 */
package com.lorlevik.agcf.customviews.touchpad;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorlevik.agcf.R;
import com.lorlevik.agcf.components.play.activity.layout.PointerTracker;
import com.lorlevik.agcf.components.play.input.ZoneArea;
import com.lorlevik.agcf.customviews.TouchListener;

public class TouchPadView extends RelativeLayout implements ZoneArea {

    /**
     * Shared by setIndicator and every touch handler; margins are overwritten on each down and
     * move rather than rebuilt.
     */
    private final LayoutParams touchParams =
            new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    private ImageView indicator;
    private TouchListener listener;

    public TouchPadView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray a = context.obtainStyledAttributes(attributeSet, R.styleable.TouchPadView);
        a.getResourceId(R.styleable.TouchPadView_touchImageId, 0);
        a.recycle();
    }

    @Override
    public final int getIndex() {
        // compareTo sorts zones by this value in ascending order.
        return 2;
    }

    public final void setIndicator(ImageView aImageView) {
        indicator = aImageView;
        indicator.setLayoutParams(touchParams);
    }

    public final void setListener(TouchListener aListener) {
        listener = aListener;
    }

    @Override
    public final boolean containsPoint(float touchX, float touchY) {
        // Reports every coordinate as inside, so the pad's whole area takes touches.
        return true;
    }

    @Override
    public final boolean onTouchDown(float touchX, float touchY, PointerTracker tracker, MotionEvent event) {
        // The touch coordinate is truncated before half the indicator size is subtracted: a touch
        // at (100.7, 50) with a 40x40 indicator gives margins (80, 30).
        touchParams.leftMargin = (int) touchX - indicator.getWidth()/2;
        touchParams.topMargin = (int) touchY - indicator.getHeight()/2;
        indicator.setLayoutParams(touchParams);
        // Shown only on touch down; move changes only the position and up hides it with GONE.
        indicator.setVisibility(VISIBLE);
        listener.onTouchDown(touchX, touchY, tracker, event);
        return true;
    }

    @Override
    public final boolean onTouchMove(float touchX, float touchY, PointerTracker tracker, MotionEvent event) {
        touchParams.leftMargin = (int) touchX - indicator.getWidth()/2;
        touchParams.topMargin = (int) touchY - indicator.getHeight()/2;
        indicator.setLayoutParams(touchParams);
        listener.onTouchMove(touchX, touchY, tracker, event);
        return true;
    }

    @Override
    public final boolean onTouchUp(float touchX, float touchY, PointerTracker tracker, MotionEvent event) {
        indicator.setVisibility(GONE);
        listener.onTouchUp(touchX, touchY, tracker, event);
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int compareTo(Object another) {
        ZoneArea other = (ZoneArea) another;
        // Orders by getIndex, lower first; an argument that is not a ZoneArea makes the cast throw
        // ClassCastException.
        return (getIndex() > other.getIndex()) ? 1 : ((getIndex() < other.getIndex()) ? -1 : 0);
    }
}
