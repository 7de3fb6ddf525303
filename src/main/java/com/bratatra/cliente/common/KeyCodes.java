package com.bratatra.cliente.common;

/**
 * Derives the first login argument from the key that VAL sends. The tree gives no algorithm: this
 * is the plainest working form, the key itself, which the stand-in server shares.
 */
public class KeyCodes {
    public static int toIconId(int key) {
        return key;
    }
}
