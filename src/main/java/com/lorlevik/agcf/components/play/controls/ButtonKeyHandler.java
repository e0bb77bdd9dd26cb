/*
 * Maps the four Controllable callbacks onto press and release packets for two buttons: start and
 * stopAll send the first packet as KEY_BUTTON_DOWN and then KEY_BUTTON_UP, while reset and release
 * do the same with the second packet, all through the static Connection.send.
 */
package com.lorlevik.agcf.components.play.controls;

import com.lorlevik.agcf.components.play.input.Controllable;
import com.lorlevik.agcf.services.connection.Connection;
import com.lorlevik.agcf.services.connection.ConnectionPlaceholder;
import com.lorlevik.agcf.services.keys.MessagePacket;
import com.lorlevik.agcf.services.keys.MessageType;

public final class ButtonKeyHandler implements Controllable {
  private ConnectionPlaceholder connection;
  private MessagePacket secondButton;
  private MessagePacket firstButton;

  public ButtonKeyHandler(ConnectionPlaceholder connection, MessagePacket firstButton, MessagePacket secondButton) {
    this.connection = connection;
    this.secondButton = secondButton;
    this.firstButton = firstButton;
  }

  @Override
  public final void start() {
    // setType changes the packet object handed to the constructor, so whoever else holds it sees
    // the last type sent; the type has to be set before getBytes so the bytes carry it.
    this.firstButton.setType(MessageType.KEY_BUTTON_DOWN);
    Connection.send(this.firstButton.getBytes());
  }

  @Override
  public final void stopAll() {
    this.firstButton.setType(MessageType.KEY_BUTTON_UP);
    Connection.send(this.firstButton.getBytes());
  }

  @Override
  public final void reset() {
    this.secondButton.setType(MessageType.KEY_BUTTON_DOWN);
    Connection.send(this.secondButton.getBytes());
  }

  @Override
  public final void release() {
    this.secondButton.setType(MessageType.KEY_BUTTON_UP);
    Connection.send(this.secondButton.getBytes());
  }
}
