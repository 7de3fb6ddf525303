/*
 * Checks BitReader on small hand-built byte arrays, always with true as the second constructor
 * argument: fixed-width reads are little-endian, bit reads realign to the next byte, strings carry
 * a two-byte length prefix, and running past the end throws DataLoadException.
 */
package com.bratatra.cliente.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class BitReaderTest {

    /**
     * Takes ints so values such as 0xFE need no casts; each is cut to its low eight bits.
     */
    private static byte[] bytes(int... values) {
        byte[] data = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            data[i] = (byte) values[i];
        }
        return data;
    }

    @Test
    public void readsLittleEndianNumbersAndUnsignedBytes() throws DataLoadException {
        BitReader reader = new BitReader(bytes(0x34, 0x12, 0xFE, 0xFF, 0x78, 0x56, 0x34, 0x12, 0xE9), true);
        assertEquals(0x1234, reader.readShort());
        // 0xFE, 0xFF read as 0xFFFE, which gives -2, so readShort is signed, while 0xE9 below
        // gives 233, so readByte is unsigned.
        assertEquals(-2, reader.readShort());
        assertEquals(0x12345678, reader.readInt());
        assertEquals(233, reader.readByte());
        assertEquals(0, reader.remaining());
    }

    @Test
    public void readsBitsThenRealignsToTheNextByte() throws DataLoadException {
        BitReader reader = new BitReader(bytes(0xA0, 7, 0), true);
        // 0xA0 is 10100000, so the first three bits, high bit first, are true, false, true;
        // readShort then starts at the next whole byte, reading 7, 0.
        assertTrue(reader.readBit());
        assertFalse(reader.readBit());
        assertTrue(reader.readBit());
        assertEquals(7, reader.readShort());
    }

    @Test
    public void readsLengthPrefixedStringsAndSkips() throws DataLoadException {
        BitReader reader = new BitReader(bytes(9, 9, 3, 0, 'M', 0xE1, 'p', 1), true);
        reader.skip(2);
        // The prefix 3, 0 gives the length, and each byte becomes one character, with 0xE1 giving
        // á.
        assertEquals("M\u00e1p", reader.readString());
        assertEquals(1, reader.remaining());
    }

    @Test
    public void readingPastTheEndThrows() throws DataLoadException {
        BitReader reader = new BitReader(bytes(5, 0, 4, 0, 'a'), true);
        assertEquals(5, reader.readShort());
        try {
            // A length prefix of 4 asks for four bytes where only one is left.
            reader.readString();
            fail();
        } catch (DataLoadException expected) {
        }
        try {
            // Three bytes are too few for a four-byte int.
            new BitReader(bytes(1, 2, 3), true).readInt();
            fail();
        } catch (DataLoadException expected) {
        }
    }
}
