package com.lorlevik.agcf.services.http;

public enum HttpMethod {
    GET, PUT, POST, DELETE, HEAD, OPTIONS;

    /**
     * Returns the method with this exact (upper-case) name, or null when it is unknown.
     */
    static HttpMethod lookup(String name) {
        for (HttpMethod method : values()) {
            if (method.name().equals(name)) {
                return method;
            }
        }
        return null;
    }
}
