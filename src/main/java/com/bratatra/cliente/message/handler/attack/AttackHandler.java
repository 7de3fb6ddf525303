/*
 * Reacts to five one-character attack packets. Each packet plays a sound and sets a hotbar unit
 * flashing. The unit index comes from the shared PacketReader given to the constructor, and for
 * one packet the sound ID is read from it as well.
 */
package com.bratatra.cliente.message.handler.attack;

import com.bratatra.cliente.game.assets.audio.SoundManager;
import com.bratatra.cliente.world.GameSession;
import com.bratatra.cliente.message.handler.ReflectiveHandler;
import com.bratatra.cliente.util.PacketReader;
import com.bratatra.cliente.util.GameException;

import framework.core.inject.ServiceLocator;

public class AttackHandler extends ReflectiveHandler {

    private PacketReader reader;

    public AttackHandler(PacketReader reader){
        super();
        this.reader = reader;

        // These aliases let invokeHandler turn "&" into handleAtaca2, "?" into handleAtaca5, and
        // so on.
        this.mapear("-", "Ataca");
        this.mapear("&", "Ataca2");
        this.mapear("\\", "Ataca3");
        this.mapear("$", "Ataca4");
        this.mapear("?", "Ataca5");
    }

    /**
     * The sound plays before the unit index is read, and a GameException from the reader
     * propagates to invokeHandler, which prints it.
     */
    private void atacarGenerico(int attackSound) throws GameException {
        ServiceLocator.get(SoundManager.class).playSoundById(attackSound);
        ServiceLocator.get(GameSession.class).getHotbar().getUnit(reader.readInt(1)).setFlashing(true);
    }

    public void handleAtaca() throws GameException {
        atacarGenerico(2);
    }

    public void handleAtaca2() throws GameException {
        atacarGenerico(37);
    }

    public void handleAtaca3() throws GameException {
        // Java evaluates the argument first, so this sound ID is read from the packet before
        // atacarGenerico reads the unit index.
        atacarGenerico(reader.readInt(2));
    }

    public void handleAtaca4() throws GameException {
        atacarGenerico(10);
    }

    public void handleAtaca5() throws GameException {
        atacarGenerico(12);
    }
}
