/*
 * Reads every sound entry from the messages file at construction into an array indexed by
 * position. Each record holds a two-character name and a length-prefixed path, both passed through
 * decode, then id, duration and priority bytes and two flag bits. If loading throws
 * DataLoadException, the trace is printed and the table stays empty, so size is 0 and getEntry
 * returns null.
 */
package com.bratatra.cliente.game.assets.audio;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.bratatra.cliente.util.BitReader;
import com.bratatra.cliente.util.DataLoadException;
import com.bratatra.cliente.resources.ResourcePaths;

public class SoundTable {
    private SoundEntry[] entries = new SoundEntry[0];

    public SoundTable() {
        try {
            load();
        } catch (DataLoadException e) {
            e.printStackTrace();
        }
    }

    // Descifra un texto leído del archivo
    private String decode(String encodedString) {
        // Each character is shifted down by 232 and by the square of its 1-based position, then
        // wrapped by adding 255 until it is positive. For example, a code of 300 at index 0 gives
        // 300-232-1 = 67.
        StringBuilder decoded = new StringBuilder();
        
        for (int i = 0; i < encodedString.length(); i++) {
            int ascii = encodedString.codePointAt(i);
            ascii -= 232;
            ascii -= Math.pow(i + 1, 2);
            while (ascii <= 0) ascii += 255;
            decoded.append((char) ascii);
        }
        
        return decoded.toString();
    }


    private void load() throws DataLoadException {
        FileHandle messagesArchive = Gdx.files.internal(ResourcePaths.messagesPath());
        byte[] fileBytes = messagesArchive.readBytes();
        BitReader reader = new BitReader(fileBytes, true);
        short totalMessages = reader.readShort();
        entries = new SoundEntry[totalMessages];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = new SoundEntry();
            SoundEntry currentSound = entries[i];
            // Both characters go through one decode call, so their positions 0 and 1 set the
            // shifts.
            currentSound.setName(decode(""+(char) reader.readByte()+(char)reader.readByte()));
            int pathLength = reader.readByte();
            StringBuilder pathBuilder = new StringBuilder(pathLength);
            for (int j = 0; j < pathLength; j++) {
                pathBuilder.append((char) reader.readByte());
            }
            currentSound.setPath(decode(pathBuilder.toString()));
            currentSound.setId(reader.readByte());
            currentSound.setDuration(reader.readByte());
            currentSound.setPriority(reader.readByte());
            currentSound.setLooping(reader.readBit());
            currentSound.setStreamed(reader.readBit());
        }
    }

    public int size() {
        return entries.length;
    }

    /**
     * Ids are zero-based positions, and out-of-range ids give null.
     */
    public SoundEntry getEntry(int id) {
        if (id < 0 || id >= entries.length) {
            return null;
        }
        return entries[id];
    }
}
