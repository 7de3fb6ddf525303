/*
 * Moves the raw packet strings that the socket reader thread queues into one PacketReader and
 * dispatches them on whichever thread calls processPending. Each packet is offered first to the
 * MessageDispatcher by its first field. If that fails, it goes to the nine handlers in array
 * order, each seeing a longer header. Last, the SoundTable is searched by a two-field header, and
 * a match becomes a styled message in the session cache. The pending queue is shared with the
 * reader thread and guarded by its own monitor, and the disconnected flag is written from that
 * thread.
 */
package com.bratatra.cliente.network.commands;

import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Queue;
import com.bratatra.cliente.assets.cache.ColorPalette;
import com.bratatra.cliente.game.assets.audio.SoundEntry;
import com.bratatra.cliente.game.assets.audio.SoundTable;
import com.bratatra.cliente.world.GameSession;
import com.bratatra.cliente.message.handler.MessageDispatcher;
import com.bratatra.cliente.message.handler.ReflectiveHandler;
import com.bratatra.cliente.message.handler.attack.ActorPacketHandler;
import com.bratatra.cliente.message.handler.attack.AttackHandler;
import com.bratatra.cliente.message.handler.attack.GeneralPacketHandler;
import com.bratatra.cliente.message.handler.attack.IdlePacketHandlerH;
import com.bratatra.cliente.message.handler.attack.IdlePacketHandlerI;
import com.bratatra.cliente.message.handler.attack.IdlePacketHandlerJ;
import com.bratatra.cliente.message.handler.attack.ServerMessageHandler;
import com.bratatra.cliente.message.handler.attack.SkillPacketHandler;
import com.bratatra.cliente.message.handler.attack.WindowPacketHandler;
import com.bratatra.cliente.ui.view.MessageStyle;
import com.bratatra.cliente.util.GameException;
import com.bratatra.cliente.util.PacketReader;
import framework.core.inject.ServiceLocator;

/**
 * <p>Handles the pending commands from the queue.</p>
 */
public class CommandHandler {
    /**
     * Volatile so that a value written by the socket reader thread is seen by whichever thread
     * polls isDisconnected.
     */
    private volatile boolean disconnected;
    /**
     * A single reader shared with all nine handlers, so every setHeaderLength call here changes
     * what the handlers see.
     */
    private PacketReader buffer;
    private GameSession session;
    /**
     * Holds raw chunks from the reader thread; each entry ends with the packet end mark but may
     * hold more than one packet.
     */
    private Queue<String> pending;
    private MessageDispatcher router;
    private ReflectiveHandler[] commands;
    private SoundTable records;

    /**
     * Instantiates a new command Handler.
     */
    public CommandHandler() {
        records = ServiceLocator.get(SoundTable.class);
        I18NBundle bundle = ServiceLocator.get(I18NBundle.class);
        buffer = new PacketReader();
        pending = new Queue<>();
        router = new MessageDispatcher();
        // The order matters: processNext gives commands[0] a header length of 1 and commands[8] a
        // header length of 9.
        commands = new ReflectiveHandler[9];
        commands[0] = new AttackHandler(buffer);
        commands[1] = new ServerMessageHandler(buffer);
        commands[2] = new GeneralPacketHandler(buffer);
        commands[3] = new WindowPacketHandler(buffer);
        commands[4] = new ActorPacketHandler(buffer);
        commands[5] = new SkillPacketHandler(buffer);
        commands[6] = new IdlePacketHandlerH(buffer);
        commands[7] = new IdlePacketHandlerI(buffer);
        commands[8] = new IdlePacketHandlerJ(buffer);
    }

    /**
     * Replaces placeholder tokens with values from packet buffer.
     */
    private String expandPlaceholders(String template, PacketReader buffer) {
        StringBuilder out = new StringBuilder(template.length());
        for (int i = 0; i < template.length(); ++i) {
            // Char 42 is an asterisk, and only the single character after it is parsed as a field
            // number, so "*2" becomes field 2, while "*12" becomes field 1 followed by a literal
            // 2. A trailing asterisk or a non-digit after it throws.
            if (template.charAt(i) == (char) 42) {
                out.append(buffer.getField(Integer.parseInt("" + template.charAt(++i))));
            } else {
                out.append(template.charAt(i));
            }
        }
        return out.toString();
    }

    /**
     * Tries to find a record for the current packet buffer.
     *
     * @param buffer buffered packet
     * @return {@code true} on success, {@code false} otherwise.
     */
    private boolean dispatchRecord(PacketReader buffer) {
        for (int i = 0, len = records.size(); i < len; ++i) {
            SoundEntry def = records.getEntry(i);
            // Null entries are skipped, and the first entry whose name equals the header wins;
            // processNext sets the header length to 2 before this call.
            if (def != null && buffer.getHeader().equals(def.getName())) {
                String message = expandPlaceholders(def.getPath(), buffer);
                MessageStyle storage = new MessageStyle();
                storage.setColor(ColorPalette.rgb(def.getId(), def.getDuration(), def.getPriority()));
                storage.setBold(def.isLooping());
                storage.setWrapped(def.isStreamed());
                getSession().getCache().addStyledMessage(message, storage);
                return true;
            }
        }
        return false;
    }

    /**
     * Processes the next packet on the buffer.
     */
    private void processNext() throws GameException {
        int index = 0;
        // Header length 0 here so that field 1 is read from the packet's start for the dispatcher
        // lookup.
        buffer.setHeaderLength(index);
        String packetId = buffer.getField(1);
        // A packet taken by the dispatcher returns at once, so the header reset and the log print
        // below run only for the other paths.
        if (router.dispatch(packetId)) {
            return;
        } else {
            boolean success = false;
            for (ReflectiveHandler command : commands) {
                buffer.setHeaderLength(++index);
                String code = buffer.getHeader();
                // An empty header ends the search early, before any handler further along the
                // array is tried.
                if (code.equals("")) {
                    break;
                }
                try {
                    // A handler that throws counts as a miss, and the next handler is tried with a
                    // header one field longer.
                    if ((success = command.invokeHandler(code))) {
                        break;
                    }
                } catch (Exception error) {
                    // try the next handler
                }
            }
            // Fall back to the record table
            if (!success) {
                // The fallback result is ignored, so a packet that no handler and no record
                // matches is only printed.
                buffer.setHeaderLength(2);
                dispatchRecord(buffer);
            }
        }

        // Resets the header length so getPacket prints the whole packet.
        buffer.setHeaderLength(0);
        System.out.println("<< " + buffer.getPacket());
    }

    /**
     * Processes the data on the queue, at most 500 packets per call.
     */
    public void processPending() {
        // The reader thread appends under the same lock, so every entry present when the lock is
        // taken is moved, and later ones wait for the next call.
        synchronized (pending) {
            // The size is read once under the lock, so the loop moves exactly the entries present
            // when it starts.
            for (int i = 0, len = pending.size; i < len; ++i) {
                String next = pending.removeFirst();
                buffer.append(next);
            }
        }
        // At most 500 packets are handled per call, and any left stay in the buffer for the next
        // call. A GameException from one packet is printed and the loop goes on with the next.
        for (int i = 0; buffer.hasData() && i < 500; ++i) {
            try {
                processNext();
            } catch (GameException error) {
                error.printStackTrace();
            }
        }
    }

    /**
     * <p>Specifies whether the connection to the server has been lost.</p>
     *
     * @param disconnected the new disconnected state.
     */
    public void setDisconnected(boolean disconnected) {
        // Called from the socket reader thread when a read or write fails.
        this.disconnected = disconnected;
    }

    /**
     * Callers that append must lock on the returned queue itself, as the reader thread does.
     */
    public Queue<String> getPending() {
        return pending;
    }

    /**
     * Looked up lazily on first use rather than in the constructor.
     */
    public GameSession getSession() {
        if (session == null) {
            session = ServiceLocator.get(GameSession.class);
        }
        return session;
    }

    public boolean isDisconnected() {
        return disconnected;
    }
}
