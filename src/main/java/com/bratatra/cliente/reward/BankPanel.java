/*
 * Drives the bank window through the shared ItemInfoView. showDeposit and showWithdraw set its
 * locked state, which decides both the action text and whether transfer sends a withdrawal or a
 * deposit for the selected grid position. Each opening sends a wait flag, and reset sends a finish
 * command before clearing the view.
 */
package com.bratatra.cliente.reward;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.bratatra.cliente.world.GameSession;
import com.bratatra.cliente.network.packets.PacketWriter;
import com.bratatra.cliente.ui.hud.ItemInfoView;
import com.bratatra.cliente.ui.view.InventoryGrid;
import com.bratatra.cliente.ui.view.ItemCell;
import com.bratatra.cliente.ui.view.SlotGrid;

import framework.core.inject.ServiceLocator;

public class BankPanel {
    private PacketWriter ui = ServiceLocator.get(PacketWriter.class);
    private ItemInfoView bankView = ServiceLocator.get(ItemInfoView.class);
    private GameSession game = ServiceLocator.get(GameSession.class);

    public void showDeposit() {
        bankView.setLocked(false);
        bankView.setEquipped(true);
        
        SlotGrid slots = game.getMenus();
        
        // 30 cells are shown; only the first 25 are filled from the player's slots
        for (int index = 0; index < 30; index++) {
            // Each position gets a fresh cell that stays unconfigured when the slot is empty, so
            // items from an earlier opening are replaced.
            ItemCell bankLabel = new ItemCell();
            
            if (index >= 0 && index < 25) {
                // Player slots are 1-based, so grid index 0 reads slot 1.
                ItemCell item = (ItemCell) slots.getItemAt(index + 1);
                if (item != null) {
                    bankLabel.configure(item.getSlotIndex(), item.getName(), item.getCount(), false, item.getImageIndex(), item.getCategory(),
                            item.getItemId(), item.getAmount(), item.getQuantity(),
                            item.getLevel(), item.getRate(), item.getSellPrice(),
                            item.getDefense(), item.getCost(), item.getWeight(), item.isStackable());
                }
            }
            
            // This local variable shadows the field; grid positions are also 1-based.
            InventoryGrid bankView = this.bankView.getDescriptor();
            bankView.setItemAt(bankLabel, index + 1);
        }
        
        ui.sendWaitFlag();
    }

    /**
     * The source slot is the selected item's position in the grid. The locked state chooses
     * between withdrawing an item and depositing it. Nothing is sent when no item is selected.
     */
    public void transfer(int amount) {
        ItemCell item = bankView.getDescriptor().getSelected();
        
        if (item == null) {
            return;
        }
        
        if (bankView.isLocked()) {
            ui.sendWithdraw(bankView.getDescriptor().indexOf(item), amount);
        } else {
            ui.sendDeposit(bankView.getDescriptor().indexOf(item), amount);
        }
    }

    public void reset() {
        ui.sendFinishCommand();
        bankView.clear();
    }

    public void hide() {
        // Unlike reset, hiding only sends a cancel and leaves the view's contents in place.
        ui.sendCancelAction();
    }

    public String getActionText() {
        // Locked means withdraw mode, the same flag that transfer checks.
        return bankView.isLocked() ? "Retirar" : "Depositar";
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

    /**
     * Locking the view makes transfer send withdrawals and the action text read "Retirar".
     */
    public void showWithdraw() {
        bankView.setLocked(true);
        bankView.setEquipped(true);
        ui.sendWaitFlag();
    }
}
