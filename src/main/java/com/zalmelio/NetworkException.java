/*
 * Five constructors cover no detail, a message, a server result, a message with a cause, or a
 * cause alone.
 */
package com.zalmelio;

/**
 * A request that failed; response is the server's answer when there was one.
 */
public class NetworkException extends Exception {
    /**
     * Only the NetworkResult constructor sets this; the other constructors leave it null.
     */
    public NetworkResult response;

    public NetworkException() {
        super();
    }

    public NetworkException(String description) {
        super(description);
    }

    public NetworkException(NetworkResult response) {
        super();
        this.response = response;
    }

    public NetworkException(String description, Exception e) {
        super(description, e);
    }

    public NetworkException(Throwable cause) {
        super(cause);
    }
}
