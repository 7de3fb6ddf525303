/*
 * Turns clicks and drags on the inventory grid into server requests sent through PacketWriter.
 * activateItem sorts an item by category: the equippable categories go to equipThrottled, all
 * others go to useItemThrottled, and sail looks for a boat and passes it to useBoat. Each throttle
 * reads and writes its own timestamp in the ViewLimits object from GameSession.getStats, so
 * repeated requests are limited across calls. Dropping an item on another slot sends a swap of the
 * two slot indexes. Cancelling a drag drops the item, asking for an amount when the stack holds
 * more than one.
 */
package com.bratatra.cliente.ui.view;

import com.badlogic.gdx.utils.TimeUtils;
import com.bratatra.cliente.assets.cache.MessageTypes;
import com.bratatra.cliente.network.packets.PacketWriter;
import com.bratatra.cliente.util.Dialogs;
import com.bratatra.cliente.world.GameSession;
import com.bratatra.cliente.world.ViewLimits;
import framework.core.inject.ServiceLocator;

/**
 * Inventory slot grid whose actions send use, equip, move and drop requests for its items.
 */
public class ItemActions extends SlotGrid<ItemCell> {


    /**
     * Both services are looked up when the object is created, so they must already be registered
     * in ServiceLocator by then.
     */
    private PacketWriter server = ServiceLocator.get(PacketWriter.class);;
    /**
     * Supplies the ViewLimits timestamps and intervals, the message cache and the player status
     * used below.
     */
    private GameSession itemTypes = ServiceLocator.get(GameSession.class);

    public ItemActions() {
        super(25, 5, 18, true, false);
    }

    /**
     * A null item is ignored. A use request is sent only when more than getUseInterval ms have
     * passed since TimeF. The timestamp changes only when a request is actually sent.
     */
    private void useItemThrottled(ItemCell item) {
        if (item == null){
            return;
        }ViewLimits cache = itemTypes.getStats();
        // The gap must be strictly greater than the interval. With TimeF 1000 and an interval of
        // 200, a call at 1150 or at 1200 is ignored and a call at 1201 is sent.
        if ((TimeUtils.millis() - cache.getTimeF()) > cache.getUseInterval()) {
            cache.setTimeF(TimeUtils.millis());
            // The slot position sent to the server comes from the grid's own indexOf.
            this.server.sendUse(super.indexOf(item));
        }
    }

    /**
     * Equip has its own timestamp (TimeA) and interval (EquipInterval), so equipping and using do not
     * throttle each other. There is no null check here.
     */
    public void equipThrottled(ItemCell item) {
        ViewLimits cache = itemTypes.getStats();
        if ((TimeUtils.millis() - cache.getTimeA()) > cache.getEquipInterval()) {
            cache.setTimeA(TimeUtils.millis());
            this.server.sendEquip(super.indexOf(item));
        }
    }

    @Override
    protected void onDrop(ItemCell source, ItemState target) {
        // A null result means the pair could not be resolved, and then nothing is sent.
        Integer[] indexes = indexesOf(source, target);
        if (indexes != null) {
            this.server.sendSwapSlots(indexes[0], indexes[1]);
        }
    }

    public void sail() {
        // Slots are read from 1 to getSlotCount inclusive. The first boat found is used and the
        // method returns, so the message below shows only when no slot holds a boat.
        for (int i = 1; i <= getSlotCount(); i++) {
            ItemCell item = getItemAt(i);
            if (item != null && item.getCategory() == GameSession.ItemType.Barcos) {
                useBoat(item);
                return;
            }
        }itemTypes.getCache().addMessage("¡Para navegar necesitas una barca en tu inventario!", MessageTypes.MessageLevel.Info);
    }

    @Override
    protected void onDragCancel(final ItemCell item) {
        // A defense of 0 is treated as dead, and nothing is dropped.
        if (itemTypes.getPlayer().getStatus().getDefense() == 0){
            itemTypes.getCache().addMessage("¡Estás muerto!");
        }
        else {
            // A single item is dropped at once, with no prompt.
            if (item.getCount() == 1){
                this.server.sendDrop(super.indexOf(item), 1);
            } else {
                Dialogs.prompt("Tirar item", "Cantidad a tirar", "Tirar", "Tirar todo", "1","-1",  s -> {
                    int amount;
                    try {
                        // Input that is not a number closes the prompt without sending anything.
                        amount = Integer.parseInt(s);
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // Amounts from 1 to 32699 are sent as typed. Any other number, such as 0, -1
                    // or 40000, drops the whole stack: with a count of 12, -1 sends 12.
                    if ((amount > 0) && (amount < 32700)) {
                        this.server.sendDrop(super.indexOf(item), amount);
                    } else {
                        this.server.sendDrop(super.indexOf(item), item.getCount());
                    }
                });
            }
        }
    }

    @Override
    protected void activateItem(final ItemCell item) {
        // Only these nine categories count as equippable. Any other category is used instead.
        boolean isCatItem =
                ((item.getCategory() == GameSession.ItemType.Armadura)||
                        (item.getCategory() ==GameSession.ItemType.Casco) ||
                        (item.getCategory() ==GameSession.ItemType.Escudo) ||
                        (item.getCategory() ==GameSession.ItemType.Weapon) ||
                        (item.getCategory() ==GameSession.ItemType.Anillo) ||
                        (item.getCategory() ==GameSession.ItemType.Instrumentos) ||
                        (item.getCategory() ==GameSession.ItemType.Mochilas) ||
                        (item.getCategory() ==GameSession.ItemType.Flechas) ||
                        (item.getCategory() ==GameSession.ItemType.Llaves));

        if (isCatItem) {
            equipThrottled(item);
        } else {
            useItemThrottled(item);
        }
    }

    /**
     * Boats have a separate throttle (TimeE and BoatInterval) from normal item use.
     */
    public void useBoat(ItemCell item) {
        if (item == null){
            return;
        }
        ViewLimits cache = itemTypes.getStats();
        // With TimeE 0 and a BoatInterval of 500, a call at 400 is ignored and a call at 501 is
        // sent, and TimeE becomes 501.
        if ((TimeUtils.millis() - cache.getTimeE()) > cache.getBoatInterval()) {
            cache.setTimeE(TimeUtils.millis());
            this.server.sendUse(super.indexOf(item));
        }
    }

}
