/*
 * Both methods ignore their byte arrays, so the result never depends on the input.
 */
package com.zalmelio;

/**
 * Stands where the hidden strings are revealed. The hidden strings stay hidden: each call gives
 * an empty string.
 */
public class ByteStringDecoder {

    public static String decode(byte[] data, byte[] key) {
        return "";
    }

    public static String combine(byte[] first, byte[] second) {
        return "";
    }
}
