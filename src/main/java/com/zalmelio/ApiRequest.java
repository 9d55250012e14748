/*
 * Carries only the URL; T names the expected answer type.
 */
package com.zalmelio;

/**
 * A request to the ad server whose answer is read as a T.
 */
public class ApiRequest<T> {
    public final String url;

    public ApiRequest(String url) {
        this.url = url;
    }
}
