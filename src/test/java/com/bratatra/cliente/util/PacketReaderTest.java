/*
 * Exercises PacketReader's text protocol. append adds received text, and hasData makes the next
 * terminated packet current, but only once the previous one has been taken by a read such as
 * getField, getHeader or getPacket. setHeaderLength splits the current packet into a header of
 * that many characters and separator-delimited fields numbered from 1 after it, and PacketBuffer's
 * output is read back the same way.
 */
package com.bratatra.cliente.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

public class PacketReaderTest {
    /**
     * Expected strings are built from the reader's own constants, so they follow whatever
     * characters the protocol uses.
     */
    private static final char S = PacketReader.FIELD_SEPARATOR;
    private static final char END = PacketReader.PACKET_END;

    @Test
    public void splitsPacketsAndKeepsPartialOneUntilItsTerminator() {
        PacketReader reader = new PacketReader();
        // The third packet has no terminator yet, so it waits in the buffer until the later append
        // completes it.
        reader.append("LOGGED" + END + "FINOK" + END + "MP3" + S + "1");
        assertTrue(reader.hasData());
        reader.setHeaderLength(0);
        // With a header length of 0, field 1 is the first field, and reading it takes the packet,
        // so the next hasData moves on.
        assertEquals("LOGGED", reader.getField(1));
        assertTrue(reader.hasData());
        reader.setHeaderLength(0);
        assertEquals("FINOK", reader.getPacket());
        // Only the unterminated MP3 remainder is left, so no packet is ready.
        assertFalse(reader.hasData());
        reader.append("2" + S + "40" + END);
        assertTrue(reader.hasData());
        // The completed packet is MP3, 12, 40 between separators; the two-character header MP
        // leaves 3 as field 1, so 12, made from digits of both appends, is field 2.
        reader.setHeaderLength(2);
        assertEquals(12, reader.readByte(2));
        assertEquals(40, reader.readByte(3));
    }

    @Test
    public void currentPacketStaysUntilTaken() {
        PacketReader reader = new PacketReader();
        reader.append("A" + END + "B" + END);
        assertTrue(reader.hasData());
        reader.setHeaderLength(1);
        // setHeaderLength alone does not take the packet, so hasData keeps A current until
        // getHeader reads it.
        assertTrue(reader.hasData());
        assertEquals("A", reader.getHeader());
        reader.setHeaderLength(0);
        // A was taken by getHeader, so this call moves on to B.
        assertTrue(reader.hasData());
        reader.setHeaderLength(1);
        assertEquals("B", reader.getHeader());
    }

    @Test
    public void numbersFieldsFromOneAfterTheHeader() {
        PacketReader reader = new PacketReader();
        reader.append("CSI5" + S + "Espada" + S + "200" + END);
        reader.hasData();
        reader.setHeaderLength(3);
        assertEquals("CSI", reader.getHeader());
        assertEquals(5, reader.getInt(1));
        assertEquals("Espada", reader.getString(2));
        assertEquals(200, reader.readByte(3));
        // Past the last field, getString gives an empty string and the OrDefault readers return
        // their defaults.
        assertEquals("", reader.getString(4));
        assertEquals(7, reader.readIntOrDefault(4, 7));
        assertEquals("x", reader.readStringOrDefault(4, "x"));
        reader.setHeaderLength(5);
        // The header is just the first n characters, separator included; a length beyond the
        // packet gives an empty header.
        assertEquals("CSI5" + S, reader.getHeader());
        reader.setHeaderLength(30);
        assertEquals("", reader.getHeader());
    }

    @Test
    public void readsWhatPacketBufferWrites() {
        PacketBuffer buffer = new PacketBuffer();
        buffer.writeCommand("CC");
        buffer.writeArgument(-4);
        // A comma is not a field separator, so it stays inside the argument.
        buffer.writeArgument("a,b");
        assertEquals("CC" + S + "-4" + S + "a,b" + END, buffer.toPacket());
        PacketReader reader = new PacketReader();
        reader.append(buffer.toPacket());
        reader.hasData();
        reader.setHeaderLength(0);
        assertEquals("CC", reader.getField(1));
        reader.setHeaderLength(2);
        // After the two-character header CC, field 1 is -4 and field 2 is the whole a,b.
        assertEquals(-4, reader.readShort(1));
        assertEquals("a,b", reader.readStringAt(2));
    }

    @Test
    public void badNumberThrowsNumberFormatException() {
        PacketReader reader = new PacketReader();
        reader.append("5Eabc" + END);
        reader.hasData();
        reader.setHeaderLength(2);
        // abc is not a number: the OrDefault reader returns its default, while readInt throws.
        assertEquals(3, reader.readByteOrDefault(1, 3));
        try {
            reader.readInt(1);
            fail();
        } catch (NumberFormatException expected) {
        }
    }

    @Test
    public void setRawReplacesThePayloadForLaterReads() {
        PacketReader reader = new PacketReader();
        reader.append("PU" + S + "old" + END);
        reader.hasData();
        reader.setHeaderLength(2);
        assertEquals("old", reader.readString());
        // setString swaps in a new payload after the header, and fields are counted from it from
        // then on, so 20 is field 2.
        reader.setString("10" + S + "20");
        assertEquals(20, reader.readByte(2));
        assertEquals("10" + S + "20", reader.getRaw());
    }
}
