/*
 * Input handler contract: start, stop all, reset and release.
 */
package com.lorlevik.agcf.components.play.input;

public interface Controllable {

    public void start ();
    public void stopAll ();
    public void reset ();
    public void release ();
}
