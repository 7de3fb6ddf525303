/*
 * Declares no handler methods of its own and keeps no reference to the reader it is given.
 */
package com.bratatra.cliente.message.handler.attack;

import com.bratatra.cliente.util.PacketReader;
import com.bratatra.cliente.message.handler.ReflectiveHandler;

public class IdlePacketHandlerH extends ReflectiveHandler {

	public IdlePacketHandlerH(PacketReader reader) {
	}
}
