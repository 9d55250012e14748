/*
 * decode ignores data and key, so the result never varies.
 */
package com.zalmelio;

/**
 * Stands where the hidden strings are revealed. The hidden strings stay hidden: each call gives
 * an empty string.
 */
public class StringDecoder {

    public static String decode(byte[] data, byte[] key) {
        return "";
    }
}
