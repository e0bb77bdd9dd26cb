package com.lorlevik.agcf.customviews.joystickview;

import com.lorlevik.agcf.services.connection.Connection;
import com.lorlevik.agcf.services.connection.ConnectionPlaceholder;
import com.lorlevik.agcf.services.keys.MessagePacket;
import com.lorlevik.agcf.services.keys.MessageType;

/**
 * Holds the keys of the sides the joystick points to: one side, or two on a diagonal. Keys are
 * pressed when their side starts being held and released when it stops.
 */
public final class JoystickController {

    /** Pushes shorter than this percentage of the radius hold nothing. */
    private static final float DEAD_ZONE = 50;

    private final ConnectionPlaceholder connection;
    /** Clockwise from up: up, right, down, left. */
    private final MessagePacket[] keys;
    private final boolean[] held = new boolean[4];

    public JoystickController(ConnectionPlaceholder connection, MessagePacket left, MessagePacket right,
            MessagePacket up, MessagePacket down) {
        this.connection = connection;
        this.keys = new MessagePacket[] { up, right, down, left };
    }

    /**
     * Takes the angle in degrees clockwise from up and the distance as a percentage of the radius.
     */
    public final void onMove(float angle, float percentage) {
        // Eight sectors of 45 degrees, the first centred on up: even sectors hold one side, odd
        // ones (the diagonals) the sides on either hand.
        int sector = percentage < DEAD_ZONE ? -1 : (int) (((angle + 22.5f) % 360) / 45);
        for (int side = 0; side < 4; side++) {
            boolean hold = sector != -1
                    && (sector == side * 2 || sector == (side * 2 + 1) % 8 || sector == (side * 2 + 7) % 8);
            setHeld(side, hold);
        }
    }

    public final void release() {
        for (int side = 0; side < 4; side++) {
            setHeld(side, false);
        }
    }

    private void setHeld(int side, boolean hold) {
        if (this.held[side] != hold) {
            this.held[side] = hold;
            this.keys[side].setType(hold ? MessageType.KEY_BUTTON_DOWN : MessageType.KEY_BUTTON_UP);
            Connection.send(this.keys[side].getBytes());
        }
    }
}
