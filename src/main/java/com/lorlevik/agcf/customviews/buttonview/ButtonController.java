/*
 * Turns a button's press and release into packets sent through the static Connection, with a light
 * vibration on press only. Left and right mouse buttons are recognised by the packet's type and
 * sent as their fixed press and release packets. Any other packet is treated as a key: its type is
 * switched between down and up, and the packet itself is sent.
 */
package com.lorlevik.agcf.customviews.buttonview;

import com.lorlevik.agcf.services.connection.Connection;
import com.lorlevik.agcf.services.connection.ConnectionPlaceholder;
import com.lorlevik.agcf.services.keys.MessagePacket;
import com.lorlevik.agcf.services.keys.MessageType;
import com.lorlevik.agcf.services.keys.PacketConstants;
import com.lorlevik.agcf.services.vibration.VibrationHelper;
import com.lorlevik.agcf.services.vibration.VibrationStrength;

/**
 * Sends the press and the release of a button's packet: a key goes down and up, a mouse button
 * is sent as its press and release packets.
 */
public final class ButtonController {
    private final ConnectionPlaceholder connection;

    public ButtonController(ConnectionPlaceholder connection) {
        this.connection = connection;
    }

    public final void press(MessagePacket packet) {
        // The vibration comes before the send, and a release never vibrates.
        VibrationHelper.vibrate(VibrationStrength.LIGHT);
        send(packet, true);
    }

    public final void release(MessagePacket packet) {
        send(packet, false);
    }

    private void send(MessagePacket packet, boolean down) {
        if (MessageType.MOUSE_LEFT_BUTTON.equals(packet.getType())) {
            Connection.send((down ? PacketConstants.leftButtonPress : PacketConstants.leftButtonRelease).getBytes());
        } else if (MessageType.MOUSE_RIGHT_BUTTON.equals(packet.getType())) {
            Connection.send((down ? PacketConstants.rightButtonPress : PacketConstants.rightButtonRelease).getBytes());
        } else {
            // The caller's packet is changed in place, so after a press it holds KEY_BUTTON_DOWN.
            // This does no harm because release sets the type again before sending. Mouse packets
            // are never retyped, so they still match the first two branches on every later call.
            packet.setType(down ? MessageType.KEY_BUTTON_DOWN : MessageType.KEY_BUTTON_UP);
            Connection.send(packet.getBytes());
        }
    }
}
