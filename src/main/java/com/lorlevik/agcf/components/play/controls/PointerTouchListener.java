/*
 * Turns touches on one area into relative mouse motion and left-button packets, with the tracker's
 * pointer count for modeSource choosing what each event does. A down at count zero only stores the
 * anchor, a down at count one vibrates and presses the left button, moves at count one send the x
 * and y change since the anchor, and an up either releases the button or sends the idle packet for
 * a quick tap.
 */
package com.lorlevik.agcf.components.play.controls;

import android.view.MotionEvent;

import com.lorlevik.agcf.components.play.activity.layout.PointerTracker;
import com.lorlevik.agcf.components.play.input.ZoneArea;
import com.lorlevik.agcf.customviews.TouchListener;
import com.lorlevik.agcf.services.connection.Connection;
import com.lorlevik.agcf.services.connection.ConnectionPlaceholder;
import com.lorlevik.agcf.services.keys.MessagePacket;
import com.lorlevik.agcf.services.keys.MessageType;
import com.lorlevik.agcf.services.keys.PacketConstants;
import com.lorlevik.agcf.services.vibration.VibrationHelper;
import com.lorlevik.agcf.services.vibration.VibrationStrength;

public final class PointerTouchListener implements TouchListener {
  private float startX;
  private float startY;
  private long downTime;
  private MessagePacket xCommand;
  private MessagePacket yCommand;
  private ZoneArea modeSource;
  private final ConnectionPlaceholder connection;
  private final VibrationHelper feedback;

  public PointerTouchListener(ConnectionPlaceholder connection) {
    this.xCommand = new MessagePacket(0, MessageType.MOUSE_X);
    this.yCommand = new MessagePacket(0, MessageType.MOUSE_Y);
    this.connection = connection;
    this.feedback = VibrationHelper.getInstance();
  }

  /**
   * Until this is called modeSource is null, and null is what every countOf call receives.
   */
  public final void setModeSource(ZoneArea modeSource) {
    this.modeSource = modeSource;
  }

  @Override
  public final boolean onTouchDown(float x, float y, PointerTracker tracker, MotionEvent event) {
    this.downTime = event.getEventTime();
    if (tracker.countOf(this.modeSource) == 0) {
      this.startX = x;
      this.startY = y;
    }

    if (tracker.countOf(this.modeSource) == 1) {
      VibrationHelper.vibrate(VibrationStrength.STANDARD);
      Connection.send(PacketConstants.leftButtonPress.getBytes());
    }

    return true;
  }

  @Override
  public final boolean onTouchMove(float x, float y, PointerTracker tracker, MotionEvent event) {
    // Moves within the first 100 ms of the gesture's down time are dropped: with a down at 1000
    // ms, a move at 1080 ms sends nothing and one at 1150 ms is sent.
    if (event.getDownTime() + 100L < event.getEventTime()) {
      if (tracker.countOf(this.modeSource) == 1) {
        float deltaX = x - this.startX;
        float deltaY = y - this.startY;
        // The cast truncates toward zero while the anchor still moves to the new point, so
        // fractions are lost: a delta of 3.7 sends 3 and one of -0.9 sends 0.
        this.xCommand.setValue((int)deltaX);
        this.yCommand.setValue((int)deltaY);
        Connection.send(this.xCommand.getBytes());
        Connection.send(this.yCommand.getBytes());
        this.startX = x;
        this.startY = y;
      }
    }

    return true;
  }

  @Override
  public final boolean onTouchUp(float x, float y, PointerTracker tracker, MotionEvent event) {
    if (tracker.countOf(this.modeSource) == 1) {
      Connection.send(PacketConstants.leftButtonRelease.getBytes());
    } else if (this.downTime + 200L > event.getEventTime() && tracker.countOf(this.modeSource) == 0) {
      Connection.send(PacketConstants.leftButtonIdle.getBytes());
    }

    return true;
  }
}
