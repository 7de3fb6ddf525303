/*
 * Wraps the shared ItemInfoView for buying. buy passes the amount to the grid's selected item, the
 * getters expose the grid and its labels, and reset sends a finish command through PacketWriter
 * before clearing the view.
 */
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
        ui.sendFinishCommand();
        bankView.clear();
    }

    /**
     * Buys the given amount of the item selected in the grid.
     */
    public void buy(int amount) {
        bankView.getDescriptor().buySelected(amount);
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
