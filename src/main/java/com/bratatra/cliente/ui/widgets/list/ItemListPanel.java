package com.bratatra.cliente.ui.widgets.list;

import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.TimeUtils;
import com.bratatra.cliente.assets.AssetLoader;
import com.bratatra.cliente.network.packets.PacketWriter;
import com.bratatra.cliente.world.GameSession;

/**
 * This panel shows a scrollable list of 35 entries, initially empty ("-").
 */
public class ItemListPanel extends Table {
    private PacketWriter bankService;
    private GameSession gameState;
    private AssetLoader assets;
    private List<String> itemList;
    private ScrollPane scrollPane;

    /**
     * Default constructor that sets up the UI layout and fetches all the necessary
     * services.
     */
    public ItemListPanel() {
        bankService = f.a.d.a_2.a(PacketWriter.class);
        gameState = f.a.d.a_2.a(GameSession.class);
        assets = f.a.d.a_2.a(AssetLoader.class);

        itemList = new List<>(assets.getSkin());

        Array<String> items = new Array<>();
        // The capacity matches the longest placeholder, which has 35 spaces.
        StringBuilder space = new StringBuilder(35);
        // Each placeholder is "-" plus i + 1 spaces, so all 35 strings differ: "- " first and "-"
        // with 35 spaces last.
        for (int i = 0; i < 35; i++) {
            space.append(" ");
            items.add("-" + space);
        }

        itemList.setItems(items);
        scrollPane = new ScrollPane(itemList, assets.getSkin());

        add(scrollPane).width(400).height(400);
    }

    /** Moves the selected entry one place down. */
    public void moveSelectedDown() {
        // getSelectedIndex is -1 when nothing is selected, and that value is sent unchanged.
        bankService.sendDespawnHelper(true, itemList.getSelectedIndex());
    }

    /** Sets the item name at the given index. */
    public void setItem(int index, String item) {
        // The index must be within 0..34. Array.set throws IndexOutOfBoundsException beyond the
        // current size.
        itemList.getItems().set(index, item);
    }

    /** Moves the selected entry one place up. */
    public void moveSelectedUp() {
        bankService.sendDespawnHelper(false, itemList.getSelectedIndex());
    }

    /** Sends the selected index if the entry isn't empty and the cooldown has passed. */
    public void castSelected() {
        // Trimming strips the padding, so every placeholder matches "-".
        if (itemList.getSelected().trim().equals("-")) {
            return;
        }
        // A request is sent only when strictly more than the cooldown in milliseconds has passed
        // since the last action. Otherwise the call is dropped.
        if (TimeUtils.millis() - gameState.getStats().getTimeC() > gameState.getStats().getMaxX()) {
            bankService.sendUseKeyHash(itemList.getSelectedIndex());
        }
    }
}
