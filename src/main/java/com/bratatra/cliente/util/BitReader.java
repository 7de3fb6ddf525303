package com.bratatra.cliente.util;

import java.nio.charset.StandardCharsets;

/**
 * Reads the binary data files. Bits are read one at a time from the high bit of a byte down; any
 * byte-level read after some bits starts at the next whole byte.
 */
public class BitReader {
    private final byte[] data;
    private final boolean littleEndian;
    private int position;
    private int bit;

    /**
     * @param littleEndian {@code true} for little-endian shorts and ints.
     */
    public BitReader(byte[] data, boolean littleEndian) {
        this.data = data;
        this.littleEndian = littleEndian;
    }

    public boolean readBit() throws DataLoadException {
        need(1);
        boolean value = ((data[position] >> (7 - bit)) & 1) != 0;
        if (++bit == 8) {
            bit = 0;
            position++;
        }
        return value;
    }

    /**
     * An unsigned byte, 0 to 255.
     */
    public int readByte() throws DataLoadException {
        return (int) read(1);
    }

    public short readShort() throws DataLoadException {
        return (short) read(2);
    }

    public int readInt() throws DataLoadException {
        return (int) read(4);
    }

    /**
     * An unsigned 16-bit length followed by that many ISO-8859-1 bytes.
     */
    public String readString() throws DataLoadException {
        int length = readShort() & 0xFFFF;
        need(length);
        String text = new String(data, position, length, StandardCharsets.ISO_8859_1);
        position += length;
        return text;
    }

    public void skip(int bytes) throws DataLoadException {
        align();
        need(bytes);
        position += bytes;
    }

    /**
     * Bytes not read yet.
     */
    public int remaining() {
        return data.length - position;
    }

    private long read(int bytes) throws DataLoadException {
        align();
        need(bytes);
        long value = 0;
        for (int i = 0; i < bytes; i++) {
            int b = data[position + (littleEndian ? bytes - 1 - i : i)] & 0xFF;
            value = (value << 8) | b;
        }
        position += bytes;
        return value;
    }

    private void align() {
        if (bit != 0) {
            bit = 0;
            position++;
        }
    }

    private void need(int bytes) throws DataLoadException {
        if (position + bytes > data.length) {
            throw new DataLoadException("Data ends at byte " + data.length + ", " + bytes + " more needed at " + position);
        }
    }
}
