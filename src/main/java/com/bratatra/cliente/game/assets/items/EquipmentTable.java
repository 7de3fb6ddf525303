package com.bratatra.cliente.game.assets.items;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.bratatra.cliente.util.BitReader;
import com.bratatra.cliente.util.DataLoadException;
import com.bratatra.cliente.resources.Constants.Direction;
import com.bratatra.cliente.resources.ResourcePaths;

/**
 * Equipment records from the characters index, looked up by 1-based id.
 */
public class EquipmentTable {
    private Equipment[] items = new Equipment[0];
    public EquipmentTable() {
        try {
            load();
        } catch (DataLoadException e) {
            // The trace is only printed, and items stays empty.
            e.printStackTrace();
        }
    }

    private void load() throws DataLoadException {
        FileHandle file = Gdx.files.internal(ResourcePaths.charactersIndexPath());
        byte[] fileBytes = file.readBytes();
        BitReader reader = new BitReader(fileBytes, true);
        // The first 263 bytes are a header and are skipped unread.
        reader.skip(263);
        short quantity = reader.readShort();
        items = new Equipment[quantity];
        for (int i = 0; i < items.length; i++) {
            Equipment equipment = new Equipment();
            short[] counts = new short[Direction.values().length];
            for (int j = 0; j < counts.length; j++) {
                counts[j] = reader.readShort();
            }
            // Head offsets are read for every record so the reader stays aligned, even when they are
            // then ignored.
            int headOffsetX = reader.readShort();
            int headOffsetY = reader.readShort();
            // A record whose first direction count is not positive keeps default counts and
            // head offset.
            if (counts[0] > 0) {
                for (Direction dir : Direction.values()) {
                    equipment.setCount(dir, counts[dir.ordinal()]);
                }
                equipment.setHeadOffsetX(headOffsetX);
                equipment.setHeadOffsetY(headOffsetY);
            }
            items[i] = equipment;
        }
    }

    public Equipment getItem(int id) {
        // Id 1 maps to items[0]; 0, negatives and ids past the length give null.
        id--;
        if (id < 0 || id >= items.length) return null;
        return items[id];
    }
}
