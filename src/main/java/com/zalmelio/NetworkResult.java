/*
 * Status code and raw response bytes, set once in the constructor.
 */
package com.zalmelio;

public class NetworkResult {
    public final int statusCode;
    public final byte[] data;

    public NetworkResult(int statusCode, byte[] data) {
        this.statusCode = statusCode;
        this.data = data;
    }
}
