/*
 * Links the class-choice screens to the session and the network. It reads a value from the
 * session's player, sends the chosen index through PacketWriter.sendRemoveSlotBuffer, and opens a
 * ClassInfoController popup by adding its actor to the game stage.
 */
package com.bratatra.cliente.reward;

import com.bratatra.cliente.FuriusGame;
import com.bratatra.cliente.world.GameSession;
import com.bratatra.cliente.network.packets.PacketWriter;
import com.bratatra.cliente.ui.widget.ViewComponent;
import com.bratatra.cliente.ui.character.choice.ClassInfoController;
import com.bratatra.cliente.ui.character.info.ClassInfo;

import framework.core.inject.ServiceLocator;

public class ItemWindow {
    private FuriusGame gameHost = ServiceLocator.get(FuriusGame.class);
    private GameSession game = ServiceLocator.get(GameSession.class);

    public int getPlayerClass() {
        // Returns the player's class as the session currently holds it.
        return game.getPlayer().getExp();
    }

    public void chooseClass(int index) {
        ServiceLocator.get(PacketWriter.class).sendRemoveSlotBuffer(index);
    }

    public void showClassInfo(int slot, ClassInfo classInfo, ViewComponent window) {
        // Each call adds a new actor, and nothing here removes an earlier popup.
        ClassInfoController controller = new ClassInfoController(slot, classInfo, window);
        gameHost.getStage().addActor(controller.getActor());
    }
}
