package com.bratatra.cliente.network;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.net.Socket;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Queue;
import com.bratatra.cliente.network.commands.CommandHandler;
import com.bratatra.cliente.network.packets.PacketWriter;
import com.bratatra.cliente.resources.Constants;
import com.bratatra.cliente.util.Dialogs;
import com.bratatra.cliente.util.PacketReader;
import framework.core.inject.ServiceLocator;

import java.io.EOFException;
import java.io.IOException;
import java.net.SocketTimeoutException;

/**
 * Runs one background thread that both sends PacketWriter's queued packets and reads server bytes,
 * handing complete packets to CommandHandler's pending queue.
 */
public class SocketConnection implements Connection {
    private Thread thread;
    private Socket socket;
    private volatile boolean closing;
    private PacketWriter packetWriter;
    private CommandHandler commandHandler;

    public SocketConnection() {
        packetWriter = ServiceLocator.get(PacketWriter.class);
    }

    /**
     * Outgoing packets are written only from this loop, so nothing is sent while no reader thread
     * is running.
     */
    private Thread createReader() {
        return new Thread(() -> {
            // Holds the chars received so far for a packet whose closing 0x01 has not arrived yet.
            String packet = "";

            while (true) {
                boolean closingRequested = closing;
                if (closingRequested) {
                    socket.dispose();
                    // Clearing the flag after disposing the socket is what lets dispose() stop
                    // waiting.
                    closing = false;
                    break;
                }

                try {
                    if (socket == null) {
                        break;
                    }
                    if (!closingRequested && socket.isConnected()) {
                        flushOutgoing();
                        // Reads what is available, so one chunk may hold part of a packet, or
                        // several packets that are then queued together as one string. With
                        // nothing available, one byte is awaited for up to the socket timeout;
                        // the end of the stream means the server closed the connection.
                        byte[] data = new byte[Math.max(1, socket.getInputStream().available())];
                        int length;
                        try {
                            length = socket.getInputStream().read(data);
                        } catch (SocketTimeoutException idle) {
                            length = 0;
                        }
                        if (length < 0) {
                            throw new EOFException("The server closed the connection.");
                        }
                        if (length > 0) {
                            char[] incomingData = new char[length];

                            for (int i = 0; i < incomingData.length; i++) {
                                // Masking maps each byte to a char from 0 to 255, e.g. byte -23
                                // becomes char 233, the inverse of the mapping in flushOutgoing.
                                incomingData[i] = (char) (data[i] & 0xFF);
                            }
                            // A packet is complete once its last char is 0x01
                            if (incomingData[incomingData.length - 1] == PacketReader.PACKET_END) {
                                synchronized (getCommandHandler().getPending()) {
                                    if (packet.isEmpty()) {
                                        getCommandHandler().getPending().addLast(new String(incomingData));
                                    } else {
                                        getCommandHandler().getPending().addLast(packet + new String(incomingData));
                                    }
                                }
                                packet = "";
                            } else {
                                packet += new String(incomingData);
                            }
                        }
                    } else {
                        break;
                    }
                } catch (Exception error) {
                    // Any read or write failure marks the connection lost and ends this loop on
                    // the next pass through the closing branch.
                    getCommandHandler().setDisconnected(true);
                    closing = true;
                }
            }
        });
    }

    @Override
    public boolean connect() {
        boolean connected = false;
        try {
            // Closes any earlier socket and reader first, so at most one reader thread exists.
            this.dispose();
            com.badlogic.gdx.net.SocketHints hints = new com.badlogic.gdx.net.SocketHints();
            // Milliseconds that the reader waits for a byte before it sends again.
            hints.socketTimeout = 5;
            Constants config = ServiceLocator.get(Constants.class);
            socket = Gdx.net.newClientSocket(Net.Protocol.TCP, config.getServerHost(), config.getServerPort(), hints);
            // The reader starts only on a connected socket; otherwise false is returned and no
            // thread is created.
            if (socket.isConnected()) {
                thread = this.createReader();
                thread.start();
                connected = true;
            }
        } catch (GdxRuntimeException ex) {
            Dialogs.showMessage(ServiceLocator.get(I18NBundle.class).get("error"), "No se pudo establecer la conexión con el servidor.");
            socket = null;
        }
        return connected;
    }

    /**
     * Sends only the packets queued when the call starts; later ones wait for the next pass.
     * Each entry is removed once its write succeeds, so an IOException leaves queued only the
     * packets not yet sent. The game thread appends under the queue's lock, which is held only
     * around each queue access, not around the writes.
     */
    public void flushOutgoing() throws IOException {
        if (socket != null && socket.isConnected()) {
            Queue<String> dataToSend = packetWriter.getQueue();
            int size;
            synchronized (dataToSend) {
                size = dataToSend.size;
            }
            if (size == 0) {
                return;
            }

            for (int i = 0; i < size; i++) {
                String element;
                synchronized (dataToSend) {
                    element = dataToSend.first();
                }
                byte[] toSend = new byte[element.length()];
                for (int j = 0; j < element.length(); j++) {
                    int aux = element.charAt(j);
                    // Chars above 127 go into the signed byte range, e.g. char 233 becomes -23.
                    if (aux > 127) {
                        aux -= 256;
                    }
                    toSend[j] = (byte) aux;
                }
                socket.getOutputStream().write(toSend);
                synchronized (dataToSend) {
                    dataToSend.removeFirst();
                }
            }
        }

    }

    @Override
    public void dispose() {
        // With a live reader, the reader closes the socket; this call blocks until the reader
        // clears the flag or exits.
        if (thread != null && thread.isAlive()) {
            closing = true;
            // Wait for the reader thread to close the socket
            while (closing && thread.isAlive()) {
            }
        } else if (socket != null) {
            // Without a reader the socket is closed here directly.
            socket.dispose();
        }
    }

    private CommandHandler getCommandHandler() {
        if (commandHandler == null) {
            commandHandler = ServiceLocator.get(CommandHandler.class);
        }
        return commandHandler;
    }
}
