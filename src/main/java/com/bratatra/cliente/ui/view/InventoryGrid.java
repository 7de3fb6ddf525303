/*
 * A 30-slot, 5-column draggable grid of items that can be bought. Selecting an item shows its name
 * in the shared info view, with its rate as the price. buySelected sends a buy request for the
 * selected slot.
 */
package com.bratatra.cliente.ui.view;

import com.bratatra.cliente.network.packets.PacketWriter;
import com.bratatra.cliente.ui.hud.ItemInfoView;
import com.bratatra.cliente.world.GameSession;
import framework.core.inject.ServiceLocator;

public class InventoryGrid extends SlotGrid<ItemCell> {
    private PacketWriter resources;
    private ItemInfoView infoPanel;

    public InventoryGrid(){
        // Tap square 18; passing false for the cursor flag puts the drag actor at the offset
        // SlotGrid uses for that case.
        super(30, 5, 18, true, false);
        resources = ServiceLocator.get(PacketWriter.class);
        GameSession game = ServiceLocator.get(GameSession.class);
        infoPanel = ServiceLocator.get(ItemInfoView.class);
    }

    private void buy(ItemCell item, int amount) {
        if(item == null) return;
        // Sends the item's 1-based position with the amount.
        resources.sendBuy(indexOf(item), amount);
    }

    @Override
    protected void onSelect(ItemCell item) {
        infoPanel.setName(item.getName());
        infoPanel.setPrice("" + (int) item.getRate());
    }

    public void buySelected(int amount) {
        if(getSelected() != null)
            buy(getSelected(), amount);
    }
}
