/*
 * Callbacks for touch down, move and up, each given the coordinates, a PointerTracker and the raw
 * event. The result says whether the touch was handled.
 */
package com.lorlevik.agcf.customviews;

import android.view.MotionEvent;

import com.lorlevik.agcf.components.play.activity.layout.PointerTracker;

public interface TouchListener {
    boolean onTouchDown(float x, float y, PointerTracker tracker, MotionEvent event);
    boolean onTouchMove(float x, float y, PointerTracker tracker, MotionEvent event);
    boolean onTouchUp(float x, float y, PointerTracker tracker, MotionEvent event);
}
