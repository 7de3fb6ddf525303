/*
 * Loads the effects index file into an array of Consumable records at construction. After a fixed
 * skip past the header, it reads a short count and then three shorts per record. A
 * DataLoadException prints its trace and leaves the array empty.
 */
package com.bratatra.cliente.game.assets.items;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.bratatra.cliente.util.BitReader;
import com.bratatra.cliente.util.DataLoadException;
import com.bratatra.cliente.resources.ResourcePaths;

public class ConsumableTable {
    private Consumable[] items = new Consumable[0];
    public ConsumableTable() {
        try {
            load();
        } catch (DataLoadException e) {
            e.printStackTrace();
        }
    }

    private void load() throws DataLoadException {
        FileHandle file = Gdx.files.internal(ResourcePaths.effectsIndexPath());
        byte[] fileBytes = file.readBytes();
        BitReader reader = new BitReader(fileBytes, true);
        reader.skip(263);
        short quantity = reader.readShort();
        items = new Consumable[quantity];
        for (int i = 0; i < items.length; i++) {
            Consumable consumable = new Consumable();
            // Each record is three shorts in this order: id, offset x, offset y.
            int id = reader.readShort();
            consumable.setId(id);
            int offsetX = reader.readShort();
            consumable.setOffsetX(offsetX);
            int offsetY = reader.readShort();
            consumable.setOffsetY(offsetY);
            items[i] = consumable;
        }
    }

    /**
     * Ids are one-based, so id 1 returns items[0]. Zero, negatives and values past the count
     * return null.
     */
    public Consumable getItem(int id) {
        id--;
        if (id < 0 || id >= items.length) return null;
        return items[id];
    }
}
