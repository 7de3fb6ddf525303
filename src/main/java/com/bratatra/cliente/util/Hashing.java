package com.bratatra.cliente.util;

/**
 * The transform applied to some outgoing arguments and incoming payloads before their fields are
 * read. It is the identity, so the text comes back unchanged; the stand-in server applies the same
 * transform.
 */
public class Hashing {
    public static String hash(String text) {
        return text;
    }
}
