/*
 * encode writes single-line Base64 because of NO_WRAP. decode uses DEFAULT and throws
 * IllegalArgumentException on text that isn't valid Base64.
 */
package com.zalmelio;

import android.util.Base64;

/**
 * Base64 around Rc4Codec, so that what RC4 works on stays text.
 */
public class CipherHelper {

    public static byte[] encode(byte[] data) {
        return Base64.encode(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.DEFAULT);
    }
}
