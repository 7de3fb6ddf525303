/*
 * Handles the faction choice. chooseBando sends the chosen index through
 * PacketWriter.sendSelectSlot, and showBandoConfirm opens a BandoConfirm popup by adding its actor
 * to the game stage, a new actor on each call.
 */
package com.bratatra.cliente.reward;

import com.bratatra.cliente.FuriusGame;
import com.bratatra.cliente.network.packets.PacketWriter;
import com.bratatra.cliente.ui.widget.ViewComponent;
import com.bratatra.cliente.bando.confirm.BandoConfirm;
import com.bratatra.cliente.bando.info.BandoInfo;

import framework.core.inject.ServiceLocator;

public class SpellWindow {
    private FuriusGame gameHost = ServiceLocator.get(FuriusGame.class);

    public void chooseBando(int index) {
        ServiceLocator.get(PacketWriter.class).sendSelectSlot(index);
    }

    public void showBandoConfirm(int slot, BandoInfo bandoInfo, ViewComponent window) {
        BandoConfirm popup = new BandoConfirm(slot, bandoInfo, window);
        gameHost.getStage().addActor(popup.getActor());
    }
}
