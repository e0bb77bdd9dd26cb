package com.lorlevik.agcf.services.keys;

/**
 * Types of messages: mouse movement, mouse buttons, scroll,
 * key events and server details.
 */
public enum MessageType {
    DUMMY(99),
    MOUSE_Y(0x00),
    MOUSE_X(0x01),
    MOUSE_LEFT_BUTTON(0x02),
    MOUSE_RIGHT_BUTTON(0x03),
    KEY_BUTTON(0x04),
    KEY_BUTTON_UP(0x04),
    KEY_BUTTON_DOWN(0x05),
    MOUSE_SCROLL(0x06),
    SERVER_DETAILS(0x07);

    int code;

    MessageType(int messageCode) {
        this.code = messageCode;
    }

    public static MessageType fromCode(final int messageCode) {
        for (MessageType type : MessageType.values()) {
            // KEY_BUTTON shares code 4 with KEY_BUTTON_UP, so a 4 reads back as the release.
            if (type.code == messageCode && type != KEY_BUTTON) {
                return type;
            }
        }
        return null;
    }
}
