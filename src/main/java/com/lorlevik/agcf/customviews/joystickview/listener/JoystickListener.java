package com.lorlevik.agcf.customviews.joystickview.listener;

import com.lorlevik.agcf.customviews.joystickview.JoystickView;

/**
 * Joystick moves: the angle in degrees clockwise from up, the distance as a percentage of the
 * joystick's radius.
 */
public interface JoystickListener {
    void onMove(JoystickView joystick, float angle, float percentage);
    void onPressed();
    void onReleased();
}
