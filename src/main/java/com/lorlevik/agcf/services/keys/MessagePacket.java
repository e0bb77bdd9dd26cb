package com.lorlevik.agcf.services.keys;

import java.nio.ByteBuffer;

/**
 * Message packet consisting of 4 bytes and a 1 byte {@link MessageType}.
 */
public final class MessagePacket {
    /**
     * Byte array data[0] denotes the type of message. Remaining 4 bytes express the
     * value of the message encoded in big endian format.
     */
    private final byte[] data;
    private static final byte[] scratch = new byte[4];

    public MessagePacket(int aValue, MessageType aMessageType) {
        this(encodeInt(aValue), aMessageType);
    }

    /**
     * Creates an instance of {@link MessagePacket}
     * @param aData is the 4 byte integer value encoded in big endian
     *              made up of bytes data[1] to data[4]
     * @param aMessageType is the {@link MessageType} to be associated
     */
    public MessagePacket(byte[] aData, MessageType aMessageType) {
        if (aData == null || aData.length != 4) {
            throw new IllegalArgumentException("The message is either " +
                    "null or has incorrect length");
        }
        this.data = new byte[5];
        for (int i = 0; i < 4; i++) {
            this.data[i+1] = aData[i];
        }
        setType(aMessageType);
    }

    private static byte[] encodeInt(final Integer anInt) {
        int value = anInt;
        for (int i = 0; i < 4; i++) {
            scratch[i] = (byte)(value >>> (3 - i) * 8);
        }
        return scratch;
    }

    public MessagePacket setType(MessageType aMessageType) {
        this.data[0] = (byte) aMessageType.code;
        return this;
    }

    public void setValue(int aValue) {
        System.arraycopy(encodeInt(aValue), 0, data, 1, 4);
    }

    /**
     * @return the byte array like data[0] is the MessageType and rest of the bytes
     * make up the value of the message.
     */
    public byte[] getBytes() {
        return data;
    }

    /**
     * @return Hex string value of the {@link MessagePacket}
     */
    public String getHexValue() {
        final ByteBuffer buffer = ByteBuffer.wrap(data, 1, 4);
        return Integer.toHexString(buffer.getInt());
    }

    public MessageType getType() {
        return MessageType.fromCode(Byte.valueOf(data[0]));
    }

    /**
     * Compares the 4 value bytes only: callers match a key whatever its press type, such as a
     * KEY_BUTTON_DOWN packet against {@code KeyCode.Empty}'s KEY_BUTTON packet.
     */
    @Override
    public boolean equals(Object other) {
        if (other instanceof MessagePacket) {
            for (int i = 1; i < 5; i++) {
                if ( this.data[i] != ((MessagePacket) other).data[i] ) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }

    /**
     * Built from the same 4 value bytes as equals.
     */
    @Override
    public int hashCode() {
        return ByteBuffer.wrap(data, 1, 4).getInt();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String toString() {
        String value = "";
        for (int i = 1; i < 5; i++) {
            value += String.valueOf(data[i]);
        }
        value = "Bytes :" + value;
        value += ", Message type:" + data[0];
        return value;
    }
}
