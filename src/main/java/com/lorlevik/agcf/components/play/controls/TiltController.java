/*
 * Turns two axes of sensor readings into press and release packets for direction buttons. For each
 * axis, passing the low or high threshold in bounds presses the button in the matching buttonOrder
 * slot and pressState remembers the side; a drop of more than 0.6 in magnitude below the last
 * reading taken past a threshold releases it and moves that threshold to the release point.
 * targetBounds holds the resting thresholds, restored once the reading is back inside them. The
 * Navigator listener gets the direction, each raw reading as speed, and a stop on each release.
 */
package com.lorlevik.agcf.components.play.controls;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import com.lorlevik.agcf.components.play.input.Direction;
import com.lorlevik.agcf.components.play.input.Navigator;
import com.lorlevik.agcf.services.connection.Connection;
import com.lorlevik.agcf.services.connection.ConnectionPlaceholder;
import com.lorlevik.agcf.services.keys.MessagePacket;
import com.lorlevik.agcf.services.keys.MessageType;
import com.lorlevik.agcf.services.network.KeyCode;
import com.lorlevik.agcf.services.network.ServerStorage;
import com.lorlevik.agcf.services.vibration.VibrationHelper;
import com.lorlevik.agcf.services.vibration.VibrationStrength;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class TiltController implements SensorEventListener, Navigator {
  /**
   * Laid out as axis 0 low, axis 0 high, axis 1 low, axis 1 high; axis n uses slots 2n and 2n+1,
   * which are also its low and high buttonOrder slots.
   */
  private final double[] bounds;
  /**
   * One entry per axis: -1 when nothing is held, 0 when the low-side button is held, 1 when the
   * high-side one is.
   */
  private int[] pressState;
  /**
   * The most recent reading on each axis that lay past a threshold, which the release test
   * compares against.
   */
  private float[] lastValues;
  private double[] targetBounds;
  private Navigator listener;
  private int swapped;
  private List<MessagePacket> heldButtons;
  private final ConnectionPlaceholder connection;
  private List<MessagePacket> buttonOrder;
  private MessagePacket primaryButton;
  private MessagePacket secondaryButton;
  private MessagePacket leftButton;
  private MessagePacket rightButton;
  private final MessagePacket upButton;
  private final MessagePacket downButton;
  private final VibrationHelper feedback;

  public TiltController(ConnectionPlaceholder connection, MessagePacket primaryButton, MessagePacket secondaryButton, MessagePacket leftButton, MessagePacket rightButton, MessagePacket upButton, MessagePacket downButton, Navigator listener, int sensitivity) {
    this.bounds = new double[]{-1.5D, 1.5D, -1.0D, 1.0D};
    this.pressState = new int[]{-1, -1};
    this.lastValues = new float[]{0.0F, 0.0F};
    this.targetBounds = new double[]{-1.5D, 1.5D, -1.0D, 1.0D};
    this.listener = this;
    this.swapped = 0;
    this.heldButtons = new ArrayList<MessagePacket>(4);
    this.connection = connection;
    this.buttonOrder = new ArrayList<MessagePacket>(6);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.upButton = upButton;
    this.downButton = downButton;
    this.feedback = VibrationHelper.getInstance();
    this.listener = listener;
    this.buttonOrder.add(this.upButton);
    this.buttonOrder.add(this.downButton);
    this.buttonOrder.add(this.leftButton);
    this.buttonOrder.add(this.rightButton);
    this.buttonOrder.add(this.primaryButton);
    this.buttonOrder.add(this.secondaryButton);
    this.setSensitivity(sensitivity);
  }

  // widens every bound by half the sensitivity level
  private void setSensitivity(int sensitivity) {
    if (sensitivity < 0 || sensitivity > 6) {
      sensitivity = 0;
    }

    for (int index = 0; index < 4; index++) {
      if (index % 2 == 0) {
        // sensitivity / 2 is integer division, so 1 adds nothing and 5 adds 2, giving bounds of
        // -3.5, 3.5, -3.0, 3.0; values outside 0 to 6 count as 0.
        this.bounds[index] -= sensitivity / 2;
      } else {
        this.bounds[index] += sensitivity / 2;
      }

      this.targetBounds[index] = this.bounds[index];
    }
  }

  // sends the packet and keeps track of which buttons are held down
  private void sendButton(MessagePacket packet) {
    Connection.send(packet.getBytes());
    // A repeated down adds a second entry, and each up removes only one matching entry.
    if (MessageType.KEY_BUTTON_DOWN.equals(packet.getType())) {
      this.heldButtons.add(packet);
    } else if (MessageType.KEY_BUTTON_UP.equals(packet.getType())) {
      this.heldButtons.remove(packet);
    }

  }

  /**
   * Swaps primary with secondary and up with down in buttonOrder. All indexes are read
   * before any change, and each remove/add pair refills the same slot, so positions stay stable.
   * All four must be in the list, or indexOf gives -1 and remove throws. Calling it twice restores
   * the order. swapped toggles 0/1 and shifts the direction values passed on.
   */
  public final void swapButtons() {
    int secondaryIndex = this.buttonOrder.indexOf(this.secondaryButton);
    int primaryIndex = this.buttonOrder.indexOf(this.primaryButton);
    int upIndex = this.buttonOrder.indexOf(this.upButton);
    int downIndex = this.buttonOrder.indexOf(this.downButton);
    this.buttonOrder.remove(secondaryIndex);
    this.buttonOrder.add(secondaryIndex, this.primaryButton);
    this.buttonOrder.remove(primaryIndex);
    this.buttonOrder.add(primaryIndex, this.secondaryButton);
    this.buttonOrder.remove(upIndex);
    this.buttonOrder.add(upIndex, this.downButton);
    this.buttonOrder.remove(downIndex);
    this.buttonOrder.add(downIndex, this.upButton);
    this.swapped = 1 - this.swapped;
  }

  @Override
  public final void setSpeed(float speed) {
  }

  @Override
  public final void setDirection(Direction direction) {
  }

  @Override
  public final void stop() {
  }

  public final void releaseHeldButtons() {
    // iterate over a copy, since sendButton removes released buttons from the list
    for (MessagePacket held : new ArrayList<MessagePacket>(this.heldButtons)) {
      this.sendButton(held.setType(MessageType.KEY_BUTTON_UP));
    }

    this.listener.stop();
  }

  @Override
  public final void onAccuracyChanged(Sensor sensor, int accuracy) {
  }

  @Override
  public final void onSensorChanged(SensorEvent event) {
    // on the first reading, center wider bounds around the current tilt
    if (!ServerStorage.tiltCalibrated) {
      // These fixed widths replace the sensitivity-adjusted bounds; a controller built after the
      // static flag is set skips this block and keeps its sensitivity bounds centred on zero.
      this.bounds[0] = -4.0D;
      this.bounds[1] = 4.0D;
      this.bounds[2] = -2.0D;
      this.bounds[3] = 2.0D;

      // Each axis shifts both of its thresholds by its reading: readings of 0.5 and -1.0 give
      // -3.5, 4.5, -3.0, 1.0.
      for (int axis = 0; axis < event.values.length - 1; axis++) {
        int index = axis + axis;
        this.bounds[index] += event.values[axis];
        this.targetBounds[index] = this.bounds[index];
        index = axis + axis + 1;
        this.bounds[index] += event.values[axis];
        this.targetBounds[index] = this.bounds[index];
      }

      ServerStorage.tiltCalibrated = true;
    }

    for(int i = 0; i < 4; i += 2) {
      // The test uses magnitudes, so it covers both sides; after a reading of 3.0, one of 2.2 is
      // below 2.4 and releases, and the threshold becomes 2.2, so passing 2.2 again presses again.
      if (Math.abs(event.values[i / 2]) < Math.abs(this.lastValues[i / 2]) - 0.6F && this.pressState[i / 2] != -1) {
        this.sendButton(this.buttonOrder.get(this.pressState[i / 2] + i).setType(MessageType.KEY_BUTTON_UP));
        VibrationHelper.cancel();
        this.listener.stop();
        this.bounds[this.pressState[i / 2] + i] = event.values[i / 2];
        this.pressState[i / 2] = -1;
      }

      // With a resting high of 1.5, a release at 1.3 moves the threshold to 1.3, and this step
      // puts it back to 1.5 in the same sample.
      if (event.values[i / 2] < this.targetBounds[i + 1] && event.values[i / 2] > this.targetBounds[i] && !Arrays.equals(this.bounds, this.targetBounds)) {
        this.bounds[i + 1] = this.targetBounds[i + 1];
        this.bounds[i] = this.targetBounds[i];
      }

      if (event.values[i / 2] > this.bounds[i + 1]) {
        if (this.pressState[i / 2] == -1) {
          this.sendButton(this.buttonOrder.get(i + 1).setType(MessageType.KEY_BUTTON_DOWN));
          this.pressState[i / 2] = 1;
          // A slot holding the Empty key's packet is still sent and marked held, but gets no
          // vibration or direction.
          if (!this.buttonOrder.get(i + 1).equals(KeyCode.Empty.getPacket())) {
            if (ServerStorage.vibrationEnabled) {
              VibrationHelper.vibrate(VibrationStrength.STANDARD);
            }

            // The low side passes i plus swapped and the high side i + 1 minus swapped, so axis 0
            // gives 0 and 1, or 1 and 0 after swapButtons, and axis 1 gives 2 and 3, or 3 and 2.
            this.listener.setDirection(Direction.fromValue(i + 1 - this.swapped));
          }
        }

        // Updated on every sample past the threshold, so the release point trails the latest such
        // reading: after 2.0 and then 1.7, a reading must fall below 1.1 to release.
        this.lastValues[i / 2] = event.values[i / 2];
      } else if (event.values[i / 2] < this.bounds[i]) {
        if (this.pressState[i / 2] == -1) {
          this.sendButton(this.buttonOrder.get(i).setType(MessageType.KEY_BUTTON_DOWN));
          if (!this.buttonOrder.get(i).equals(KeyCode.Empty.getPacket())) {
            if (ServerStorage.vibrationEnabled) {
              VibrationHelper.vibrate(VibrationStrength.STANDARD);
            }

            this.listener.setDirection(Direction.fromValue(this.swapped + i));
          }

          this.pressState[i / 2] = 0;
        }

        this.lastValues[i / 2] = event.values[i / 2];
      }

      // Called for both axes on every sample with the raw reading, whether or not a button is
      // held.
      this.listener.setSpeed(event.values[i / 2]);
    }

  }
}
