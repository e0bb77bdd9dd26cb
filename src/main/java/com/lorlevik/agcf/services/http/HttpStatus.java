/*
 * Pairs each status the HTTP layer answers with its numeric code and reason phrase, which getCode
 * and getReason return unchanged.
 */
package com.lorlevik.agcf.services.http;

public enum HttpStatus {
    ACCEPTED(202, "Accepted"),
    BAD_REQUEST(400, "Bad Request"),
    NOT_FOUND(404, "Not Found"),
    INTERNAL_ERROR(500, "Internal Server Error");

    private final int code;
    private final String reason;

    HttpStatus(int code, String reason) {
        this.code = code;
        this.reason = reason;
    }

    public int getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }
}
