/*
 * Holds shared packets for mouse button press and release and for two keys. They are single public
 * instances, so setValue or setType on one changes it for every holder. The key packets are the
 * same objects that KeyCode.Esc and KeyCode.Enter hold. MessagePacket.equals compares value bytes
 * only, so leftButtonPress equals rightButtonPress, and the three zero-valued button packets equal
 * one another.
 */
package com.lorlevik.agcf.services.keys;

import com.lorlevik.agcf.services.network.KeyCode;

/**
 * Used for storing packets of frequently used entries
 */
public final class PacketConstants {

    static {
        new MessagePacket(new byte[]{0,0,0,0}, MessageType.DUMMY);
    }

    /**
     * A value of 1 marks a press and 0 a release; the type byte tells the buttons apart.
     */
    public static final MessagePacket leftButtonPress =
            new MessagePacket(new byte[] {0,0,0,1}, MessageType.MOUSE_LEFT_BUTTON);

    public static final MessagePacket leftButtonRelease =
            new MessagePacket(new byte[]{0,0,0,0}, MessageType.MOUSE_LEFT_BUTTON);

    public static final MessagePacket leftButtonIdle =
            new MessagePacket(new byte[]{0,0,0,0}, MessageType.MOUSE_LEFT_BUTTON);

    public static final MessagePacket rightButtonPress =
            new MessagePacket(new byte[] {0,0,0,1}, MessageType.MOUSE_RIGHT_BUTTON);

    public static final MessagePacket rightButtonRelease =
            new MessagePacket(new byte[]{0,0,0,0}, MessageType.MOUSE_RIGHT_BUTTON);

    /**
     * Uses the packet instance KeyCode already owns, not a copy.
     */
    public static final MessagePacket escapeKeyPacket = KeyCode.Esc.getPacket();
    public static final MessagePacket enterKeyPacket = KeyCode.Enter.getPacket();
}
