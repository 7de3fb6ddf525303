/*
 * Base class for packet handlers that find their handler method by name through reflection.
 * Subclass constructors call mapear to alias packet IDs to handler names, and invokeHandler then
 * calls the public no-argument method "handle" plus that name. The translation bundle, packet
 * writer and game session are fetched from ServiceLocator when the handler is constructed and
 * shared with subclasses.
 */
package com.bratatra.cliente.message.handler;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.ObjectMap;
import com.bratatra.cliente.FuriusGame;
import com.bratatra.cliente.world.GameSession;
import com.bratatra.cliente.network.packets.PacketWriter;

import framework.core.inject.ServiceLocator;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class ReflectiveHandler {
    /**
     * A later mapear call with the same packet ID replaces the earlier name.
     */
    private ObjectMap<String, String> mappings = new ObjectMap<>();
    private I18NBundle bundle;
    protected PacketWriter packetWriter;
    protected GameSession state;

    public ReflectiveHandler(){
        this.bundle = ServiceLocator.get(I18NBundle.class);
        this.packetWriter = ServiceLocator.get(PacketWriter.class);
        this.state = ServiceLocator.get(GameSession.class);
    }

    protected Stage getStage() {
        // The stage is read from the game on each call rather than cached.
        return ServiceLocator.get(FuriusGame.class).stage;
    }

    protected String translate(String key) {
        return bundle.get(key);
    }

    // Looks up a public method named "handle" + the mapped name and invokes it by reflection
    public boolean invokeHandler(String packet) {
        try {
            String mappedPacket = mappings.get(packet);
            final String handlerName = mappedPacket != null ? mappedPacket : packet;
            // An unmapped ID is used as the name itself, so "Foo" looks up handleFoo, while an ID
            // mapped to "Ataca" looks up handleAtaca. getMethod sees only public methods,
            // inherited ones included, that take no parameters.
            final Method method = getClass().getMethod("handle" + handlerName);
            try {
                method.invoke(this);
            } catch (InvocationTargetException e) {
                // An exception thrown inside the handler is printed, and the packet still counts
                // as handled.
                e.printStackTrace();
            }
            return true;
        } catch (Exception e) {
            // A missing or inaccessible method ends here and reports that the packet was not
            // handled.
            return false;
        }
    }

    protected void mapear(String packetID, String handlerName) {
        this.mappings.put(packetID, handlerName);
    }
}
