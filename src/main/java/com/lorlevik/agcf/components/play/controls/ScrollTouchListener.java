/*
 * Converts vertical drags into scroll packets with the sign inverted. Only onTouchDown sets lastY,
 * so every move measures its distance from the down point, and scrollRemainder holds the negated
 * last measured distance so each packet carries only the change since the previous send.
 */
package com.lorlevik.agcf.components.play.controls;

import android.view.MotionEvent;

import com.lorlevik.agcf.components.play.activity.layout.PointerTracker;
import com.lorlevik.agcf.customviews.TouchListener;
import com.lorlevik.agcf.services.connection.Connection;
import com.lorlevik.agcf.services.connection.ConnectionPlaceholder;
import com.lorlevik.agcf.services.keys.MessagePacket;
import com.lorlevik.agcf.services.keys.MessageType;

public final class ScrollTouchListener implements TouchListener {
  private float lastY;
  private float scrollRemainder = 0.0F;
  private MessagePacket scrollCommand;
  private ConnectionPlaceholder connection;

  public ScrollTouchListener(ConnectionPlaceholder connection) {
    this.scrollCommand = new MessagePacket(0, MessageType.MOUSE_SCROLL);
    this.connection = connection;
  }

  @Override
  public final boolean onTouchDown(float x, float y, PointerTracker tracker, MotionEvent event) {
    this.lastY = y;
    return true;
  }

  @Override
  public final boolean onTouchMove(float x, float y, PointerTracker tracker, MotionEvent event) {
    y -= this.lastY;
    if (Math.abs(y) > 2.0F) {
      // Example: down at y=100, then moves to 110 and 115; the first sends -10 and stores -10, the
      // second rounds 15 - 10 and sends -5.
      int amount = Math.round(y + this.scrollRemainder);
      this.scrollCommand.setValue(-amount);
      Connection.send(this.scrollCommand.getBytes());
      this.scrollRemainder = -y;
      return true;
    } else {
      // The 2 px test is on the total distance from the down point, not on the change since the
      // last send.
      return false;
    }
  }

  @Override
  public final boolean onTouchUp(float x, float y, PointerTracker tracker, MotionEvent event) {
    // Clearing the remainder makes the next gesture's first packet carry its full distance from
    // its own down point.
    this.scrollRemainder = 0.0F;
    return true;
  }
}
