/*
 * Names the supported keys and their integer codes. Each constant builds one KEY_BUTTON packet
 * when the enum initializes and returns that same instance from getPacket. fromCode and fromName
 * scan all constants in declaration order and return null when nothing matches.
 */
package com.lorlevik.agcf.services.network;

import com.lorlevik.agcf.services.keys.MessagePacket;
import com.lorlevik.agcf.services.keys.MessageType;

/**
 * Enum Class for all supported key codes and naming convention.
 */
public enum KeyCode {
    /**
     * MessagePacket stores the code big-endian in four bytes: Esc becomes 0,0,0,0x01 and Up
     * (0xE048) becomes 0,0,0xE0,0x48.
     */
    Esc(0x01),
    Up(0xE048),
    Left(0xE04B),
    Right(0xE04D),
    Down(0xE050),
    Q(0x10),
    W(0x11),
    E(0x12),
    R(0x13),
    T(0x14),
    Y(0x15),
    U(0x16),
    I(0x17),
    O(0x18),
    P(0x19),
    A(0x1E),
    S(0x1F),
    D(0x20),
    F(0x21),
    G(0x22),
    H(0x23),
    J(0x24),
    K(0x25),
    L(0x26),
    Z(0x2C),
    X(0x2D),
    C(0x2E),
    V(0x2F),
    B(0x30),
    N(0x31),
    M(0x32),
    Backspace(0x0E),
    Tab(0x0F),
    Enter(0x1C),
    Space(0x39),
    Left_Ctrl(0x1D),
    Right_Ctrl(0xE01D),
    L_Shift(0x2A),
    R_Shift(0x36),
    Caps_Lock(0x3A),
    Number_1(0x02),
    Number_2(0x03),
    Number_3(0x04),
    Number_4(0x05),
    Number_5(0x06),
    Number_6(0x07),
    Number_7(0x08),
    Number_8(0x09),
    Number_9(0x0A),
    Number_0(0x0B),
    F1(0x3B),
    F2(0x3C),
    F3(0x3D),
    F4(0x3E),
    F5(0x3F),
    F6(0x40),
    F7(0x41),
    F8(0x42),
    F9(0x43),
    F10(0x44),
    F11(0x57),
    F12(0x58),
    Minus(0x0C),
    Equals(0x0D),
    LBrk(0x1A),
    RBrk(0x1B),
    semiColon(0x27),
    singleQuote(0x28),
    tilde(0x29),
    BackSlash(0x2B),
    Comma(0x33),
    Period(0x34),
    Forward_Slash(0x35),
    Left_Alt(0x38),
    Right_Alt(0xE038),
    NumPad_7(0x47),
    NumPad_8(0x48),
    NumPad_9(0x49),
    NumPad_S(0x4A),
    NumPad_4(0x4B),
    NumPad_5(0x4C),
    NumPad_6(0x4D),
    NumPad_Plus(0x4E),
    NumPad_1(0x4F),
    NumPad_2(0x50),
    NumPad_3(0x51),
    NumPad_0(0x52),
    NumPad_Dot(0x53),
    NumPad_Enter(0xE01C),
    Home(0xE047),
    PageUp(0xE049),
    End(0xE04F),
    PageDown(0xE051),
    Insert(0xE052),
    Delete(0xE053),
    /**
     * Code 0 encodes to four zero bytes. Because packet equality ignores the type byte, any
     * zero-valued packet equals Empty's packet.
     */
    Empty(0x00);

    private int code;
    private MessagePacket packet;
    KeyCode(int aKeyCode) {
        // The type byte is 4, which MessagePacket.getType reads back as KEY_BUTTON_UP, since
        // MessageType.fromCode skips KEY_BUTTON.
        packet = new MessagePacket(aKeyCode, MessageType.KEY_BUTTON);
        code = aKeyCode;
    }

    /**
     * aCode is unboxed for the comparison, so a null argument throws NullPointerException rather
     * than returning null.
     */
    public static KeyCode fromCode(Integer aCode) {
        for (KeyCode keyCode : KeyCode.valuesCopy()) {
            if (keyCode.code == aCode) {
                return keyCode;
            }
        }
        return null;
    }

    /**
     * Exact, case-sensitive match on the constant name: "Left_Ctrl" finds a key, "left_ctrl"
     * returns null.
     */
    public static KeyCode fromName(final String name) {
        for (KeyCode keyCode : KeyCode.valuesCopy()) {
            if (keyCode.name().equals(name)) {
                return keyCode;
            }
        }
        return null;
    }

    private static KeyCode[] valuesCopy() {
        return KeyCode.values().clone();
    }

    public MessagePacket getPacket() {
        return this.packet;
    }

    /**
     * Returns the constant name, so fromName(key.toString()) returns the same key.
     */
    public String toString() {
        return this.name();
    }
}
