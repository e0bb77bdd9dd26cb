/*
 * Touch zone that hit-tests coordinates and is ordered by getIndex.
 */
package com.lorlevik.agcf.components.play.input;

import com.lorlevik.agcf.customviews.TouchListener;

public interface ZoneArea extends TouchListener, Comparable {

    public int getIndex ();
    public boolean containsPoint(float x, float y);

    /**
     * Zones sort by index, lowest first.
     */
    @Override
    public default int compareTo(Object another) {
        // The argument is cast, so a non-ZoneArea throws ClassCastException; Integer.compare
        // avoids subtraction overflow.
        return Integer.compare(getIndex(), ((ZoneArea) another).getIndex());
    }
}
