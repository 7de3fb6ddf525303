/*
 * Loads the direction counts for one equipment kind, chosen by the slot passed to the constructor,
 * from its index file into an array of SlotCounts. The switch picks the file path. After the
 * header skip, it reads a short count, then one short per Direction value for each record. A
 * DataLoadException prints its trace and leaves the array empty.
 */
package com.bratatra.cliente.game.assets.items;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.bratatra.cliente.assets.cache.SlotCounts;
import com.bratatra.cliente.util.BitReader;
import com.bratatra.cliente.util.DataLoadException;
import com.bratatra.cliente.resources.Constants.Direction;
import com.bratatra.cliente.resources.ResourcePaths;

public class EquipmentLoader {
    private SlotCounts[] items = new SlotCounts[0];
    private EquipmentSlot slot;

    public enum EquipmentSlot {
        HEAD, HELMET, WEAPON, SHIELD
    }

    public EquipmentLoader(EquipmentSlot slot) {
        this.slot = slot;
        try {
            load();
        } catch (DataLoadException e) {
            e.printStackTrace();
        }
    }

    private void load() throws DataLoadException {
        // Every enum value sets path in the switch, so this empty default is overwritten before
        // use.
        String path = "";
        switch (slot) {
            case HEAD:
                path = ResourcePaths.headsIndexPath();
                break;
            case HELMET:
                path = ResourcePaths.helmetsIndexPath();
                break;
            case WEAPON:
                path = ResourcePaths.weaponsIndexPath();
                break;
            case SHIELD:
                path = ResourcePaths.shieldsIndexPath();
                break;
        }
        FileHandle file = Gdx.files.internal(path);
        byte[] fileBytes = file.readBytes();
        BitReader reader = new BitReader(fileBytes, true);
        // Omitir la cabecera
        reader.skip(263);
        short quantity = reader.readShort();
        items = new SlotCounts[quantity];
        for (int i = 0; i < items.length; i++) {
            SlotCounts equipment = new SlotCounts();
            // Record width follows Direction.values().length, so adding a direction changes how
            // many shorts each record consumes.
            short[] counts = new short[Direction.values().length];
            for (int j = 0; j < counts.length; j++) {
                counts[j] = reader.readShort();
            }
            // Head and helmet records with a non-positive first count keep default counts, while
            // weapon and shield records always take the counts read. In both cases all shorts were
            // already consumed, so the next record starts aligned.
            if (counts[0] > 0 || slot == EquipmentSlot.WEAPON || slot == EquipmentSlot.SHIELD) for (Direction dir : Direction.values()) {
                equipment.setCount(dir, counts[dir.ordinal()]);
            }
            items[i] = equipment;
        }
    }

    /**
     * Uses one-based lookup: id 1 is the first record, and out-of-range ids give null.
     */
    public SlotCounts getItem(int id) {
        id--;
        if (id < 0 || id >= items.length) return null;
        return items[id];
    }
}
