package com.bratatra.cliente.common;

/**
 * The transform of the EST and VAL payloads before their fields are read. The tree gives no
 * algorithm: this is the plainest working form, the identity, which the stand-in server shares.
 */
public class PacketDecoder {
    public static String decode(String payload) {
        return payload;
    }
}
