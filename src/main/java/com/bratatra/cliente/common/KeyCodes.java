package com.bratatra.cliente.common;

/**
 * Derives the first login argument from the key that VAL sends: the key itself, as the stand-in
 * server expects it back.
 */
public class KeyCodes {
    public static int toIconId(int key) {
        return key;
    }
}
