/*
 * Steering contract: set a speed and a Direction, or stop.
 */
package com.lorlevik.agcf.components.play.input;

public interface Navigator {

    public void setSpeed (float speed);
    public void setDirection (Direction direction);
    public void stop ();
}
