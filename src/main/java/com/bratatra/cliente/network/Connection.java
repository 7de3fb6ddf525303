package com.bratatra.cliente.network;

/**
 * Implementations open and close one link to the game server.
 */
public interface Connection {
  /**
   * Connects to the game server.
   *
   * @return false if the connection failed.
   */
  boolean connect();

  void dispose();
}
