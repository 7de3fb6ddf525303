package com.bratatra.cliente.world;

import com.bratatra.cliente.network.packets.PacketWriter;

import framework.core.inject.ServiceLocator;

/**
 * Sends what the player types: chat lines and slash commands.
 */
public class ActionData {

    /**
     * Named by PacketWriter.sendTradeRequest, which sends nothing.
     */
    public enum ActionType {
    }

    public void sendMessage(String text) {
        ServiceLocator.get(PacketWriter.class).sendChat(text);
    }
}
