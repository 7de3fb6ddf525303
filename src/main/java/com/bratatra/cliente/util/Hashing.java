package com.bratatra.cliente.util;

/**
 * The transform applied to some outgoing arguments and incoming payloads before their fields are
 * read, so it must be reversible. The tree gives no algorithm: this is the plainest working form,
 * the identity, which the stand-in server shares.
 */
public class Hashing {
    public static String hash(String text) {
        return text;
    }
}
