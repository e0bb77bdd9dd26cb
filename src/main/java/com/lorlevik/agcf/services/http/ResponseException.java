package com.lorlevik.agcf.services.http;

/**
 * A request that cannot be served; the message becomes the body of a response with this status.
 */
public class ResponseException extends Exception {
    private final HttpStatus status;

    public ResponseException(HttpStatus status, String message) {
        super(message);
        this.status = status;
    }

    public HttpStatus getStatus() {
        return status;
    }
}
