package com.bratatra.cliente.common;

/**
 * The transform of the EST and VAL payloads before their fields are read. It is the identity, so
 * the fields are read from the payload as received.
 */
public class PacketDecoder {
    public static String decode(String payload) {
        return payload;
    }
}
