package com.bratatra.cliente.util;

/**
 * A failure while handling an incoming packet; the packet handlers declare it and
 * CommandHandler.processPending prints it and goes on with the next packet.
 */
public class GameException extends Exception {
}
