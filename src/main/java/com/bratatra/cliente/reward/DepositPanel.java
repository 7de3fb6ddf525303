package com.bratatra.cliente.reward;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bratatra.cliente.network.packets.PacketWriter;
import com.bratatra.cliente.ui.hud.ItemInfoView;
import com.bratatra.cliente.ui.view.InventoryGrid;

import framework.core.inject.ServiceLocator;

public class DepositPanel {
    private PacketWriter ui = ServiceLocator.get(PacketWriter.class);
    private ItemInfoView bankView = ServiceLocator.get(ItemInfoView.class);

    public void reset() {
        // The finish command is sent before the view is cleared.
        ui.sendFinishCommand();
        bankView.clear();
    }

    /**
     * Moves the currently selected item of the grid to the given slot.
     */
    public void selectSlot(int slot) {
        bankView.getDescriptor().placeSelectedAt(slot);
    }

    public InventoryGrid getInventory() {
        return bankView.getDescriptor();
    }

    public Label getTitleLabel() {
        return bankView.getNameLabel();
    }

    public Label getGoldLabel() {
        return bankView.getPriceLabel();
    }
}
