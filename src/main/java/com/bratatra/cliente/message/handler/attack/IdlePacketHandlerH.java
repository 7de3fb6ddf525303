package com.bratatra.cliente.message.handler.attack;

import com.bratatra.cliente.common.PacketReader;
import com.bratatra.cliente.message.handler.ReflectiveHandler;

public class IdlePacketHandlerH extends ReflectiveHandler {

	public IdlePacketHandlerH(PacketReader reader) {
	}
}
