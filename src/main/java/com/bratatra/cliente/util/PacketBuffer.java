package com.bratatra.cliente.util;

/**
 * Builds one outgoing packet: the command, each argument preceded by
 * {@link PacketReader#FIELD_SEPARATOR}, and {@link PacketReader#PACKET_END} (see PacketReader).
 */
public class PacketBuffer {
    private final StringBuilder text = new StringBuilder();

    public void writeCommand(String command) {
        text.append(command);
    }

    public void writeArgument(int value) {
        writeArgument(String.valueOf(value));
    }

    /**
     * An argument written first, with no command, stands alone.
     */
    public void writeArgument(String value) {
        if (text.length() > 0) {
            text.append(PacketReader.FIELD_SEPARATOR);
        }
        text.append(value);
    }

    public int length() {
        return text.length();
    }

    /**
     * The exact text to send, terminator included.
     */
    public String toPacket() {
        return text.toString() + PacketReader.PACKET_END;
    }

    public void clear() {
        text.setLength(0);
    }
}
