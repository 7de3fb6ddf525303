package com.bratatra.cliente.util;

/**
 * Splits the incoming text into packets and reads their fields.
 * <p>Wire form, the same both ways: the packet id, then each field preceded by
 * {@link #FIELD_SEPARATOR}, then {@link #PACKET_END}. A packet is read through a header of
 * {@code setHeaderLength} chars; the fields, numbered from 1, start right after the header (one
 * separator right after it is skipped).</p>
 */
public class PacketReader {
    /** Char 0x02, which no payload holds (payloads use , ° ~ > - < and spaces). */
    public static final char FIELD_SEPARATOR = (char) 2;
    /** Char 0x01 ends every packet. */
    public static final char PACKET_END = (char) 1;

    private final StringBuilder data = new StringBuilder();
    private String packet = "";
    private boolean taken = true;
    private int headerLength;
    private String raw = "";

    public void append(String text) {
        data.append(text);
    }

    /**
     * Loads the next complete packet only once the current one has been taken, so asking again
     * loses nothing.
     */
    public boolean hasData() {
        if (!taken) {
            return true;
        }
        int end = data.indexOf(String.valueOf(PACKET_END));
        if (end < 0) {
            return false;
        }
        packet = data.substring(0, end);
        data.delete(0, end + 1);
        taken = false;
        cutHeader();
        return true;
    }

    /**
     * A length of 0 also marks the current packet as taken.
     */
    public void setHeaderLength(int length) {
        headerLength = length;
        if (length == 0) {
            taken = true;
        }
        cutHeader();
    }

    private void cutHeader() {
        raw = packet.substring(Math.min(headerLength, packet.length()));
        if (headerLength > 0 && raw.length() > 0 && raw.charAt(0) == FIELD_SEPARATOR) {
            raw = raw.substring(1);
        }
    }

    /**
     * The first header-length chars, or "" when the packet is shorter.
     */
    public String getHeader() {
        return packet.length() >= headerLength ? packet.substring(0, headerLength) : "";
    }

    /**
     * Field number {@code index} (from 1) of the payload, or "" when there is none.
     */
    public String getField(int index) {
        String[] fields = raw.split(String.valueOf(FIELD_SEPARATOR), -1);
        return index >= 1 && index <= fields.length ? fields[index - 1] : "";
    }

    public String getPacket() {
        return packet;
    }

    /**
     * The payload after the header.
     */
    public String getRaw() {
        return raw;
    }

    /**
     * Replaces the payload; later field reads parse the new text.
     */
    public void setRaw(String text) {
        raw = text;
    }

    public String getString(int index) {
        return getField(index);
    }

    public int getInt(int index) {
        return Integer.parseInt(getField(index));
    }

    public short getShort(int index) {
        return Short.parseShort(getField(index));
    }

    public byte getByte(int index) {
        return (byte) Integer.parseInt(getField(index));
    }

    public boolean getBoolean(int index) {
        return getInt(index) != 0;
    }

    public String readString() {
        return getRaw();
    }

    public void setString(String text) {
        setRaw(text);
    }

    public String readStringAt(int index) {
        return getField(index);
    }

    public int readInt(int index) {
        return getInt(index);
    }

    public short readShort(int index) {
        return getShort(index);
    }

    /**
     * Unsigned, 0 to 255 (map coordinates go above 127).
     */
    public int readByte(int index) {
        return getInt(index) & 0xFF;
    }

    public boolean readBoolean(int index) {
        return getBoolean(index);
    }

    public int readByteOrDefault(int index, int value) {
        try {
            return readByte(index);
        } catch (NumberFormatException e) {
            return value;
        }
    }

    public int readIntOrDefault(int index, int value) {
        try {
            return getInt(index);
        } catch (NumberFormatException e) {
            return value;
        }
    }

    public int readIntegerOrDefault(int index, int value) {
        return readIntOrDefault(index, value);
    }

    public String readStringOrDefault(int index, String value) {
        String field = getField(index);
        return field.isEmpty() ? value : field;
    }
}
