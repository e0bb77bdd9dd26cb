package com.lorlevik.agcf.services.http;

import java.io.IOException;
import java.util.Map;

/**
 * One parsed request, as handed to HttpServer.handle.
 */
public interface HttpRequest {

    HttpMethod getMethod();

    /**
     * Reads the request body into files under the key "content". Only PUT and POST carry one.
     */
    void parseBody(Map files) throws IOException, ResponseException;
}
