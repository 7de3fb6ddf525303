package com.bratatra.cliente.util;

/**
 * Thrown by BitReader when a data file ends before a read.
 */
public class DataLoadException extends Exception {
    public DataLoadException(String message) {
        super(message);
    }
}
