package com.lorlevik.agcf.services.http;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Reads one request from a client connection, has the server answer it, sends the answer and
 * closes the connection.
 */
final class HttpSession implements HttpRequest {
    private final HttpServer server;
    private final BufferedInputStream in;
    private final OutputStream out;
    private HttpMethod method;
    private final Map<String, String> headers = new HashMap<String, String>();
    // Body bytes not read yet.
    private long bodyRemaining;

    /**
     * The temp file manager is not used: bodies are read into memory.
     */
    HttpSession(HttpServer server, TempFileManager tempFileManager, InputStream in, OutputStream out) {
        this.server = server;
        this.in = new BufferedInputStream(in);
        this.out = out;
    }

    /**
     * Serves one request and closes the connection. Throws the "NanoHttpd Shutdown"
     * SocketException when the client has closed its side before sending a request.
     */
    void execute() throws IOException {
        HttpResponse response;
        try {
            readHead();
            response = server.handle(this);
            // Reads what the handler left of the body, so that closing does not reset the
            // connection before the client has the response.
            while (bodyRemaining > 0) {
                long skipped = in.skip(bodyRemaining);
                if (skipped <= 0) {
                    if (in.read() == -1) {
                        break;
                    }
                    skipped = 1;
                }
                bodyRemaining -= skipped;
            }
        } catch (ResponseException e) {
            response = new HttpResponse(e.getStatus(), "text/plain", e.getMessage());
        }
        response.send(out);
        out.close();
    }

    private void readHead() throws IOException, ResponseException {
        String requestLine = readLine();
        if (requestLine == null) {
            throw new SocketException("NanoHttpd Shutdown");
        }
        String[] parts = requestLine.split(" ");
        if (parts.length != 3 || !parts[2].startsWith("HTTP/")) {
            throw new ResponseException(HttpStatus.BAD_REQUEST, "BAD REQUEST: Syntax error.");
        }
        method = HttpMethod.lookup(parts[0]);
        if (method == null) {
            throw new ResponseException(HttpStatus.BAD_REQUEST, "BAD REQUEST: Unknown method " + parts[0]);
        }

        String line;
        while ((line = readLine()) != null && !line.isEmpty()) {
            int colon = line.indexOf(':');
            if (colon <= 0) {
                throw new ResponseException(HttpStatus.BAD_REQUEST, "BAD REQUEST: Bad header line.");
            }
            headers.put(line.substring(0, colon).trim().toLowerCase(Locale.US), line.substring(colon + 1).trim());
        }
        if (line == null) {
            throw new ResponseException(HttpStatus.BAD_REQUEST, "BAD REQUEST: Incomplete headers.");
        }

        String length = headers.get("content-length");
        if (length != null) {
            try {
                bodyRemaining = Long.parseLong(length);
            } catch (NumberFormatException e) {
                bodyRemaining = -1;
            }
            if (bodyRemaining < 0) {
                throw new ResponseException(HttpStatus.BAD_REQUEST, "BAD REQUEST: Bad Content-Length.");
            }
        }
    }

    /**
     * Returns one line without its CR LF, or null when the stream ends before any byte of it.
     */
    private String readLine() throws IOException, ResponseException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1 && b != '\n') {
            line.write(b);
        }
        if (b == -1 && line.size() == 0) {
            return null;
        }
        String text = new String(line.toByteArray(), StandardCharsets.ISO_8859_1);
        return text.endsWith("\r") ? text.substring(0, text.length() - 1) : text;
    }

    @Override
    public HttpMethod getMethod() {
        return method;
    }

    /**
     * Puts the body, decoded as UTF-8, in files under "content".
     */
    @Override
    public void parseBody(Map files) throws IOException, ResponseException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (bodyRemaining > 0) {
            int count = in.read(buffer, 0, (int) Math.min(buffer.length, bodyRemaining));
            if (count == -1) {
                throw new ResponseException(HttpStatus.BAD_REQUEST, "BAD REQUEST: Body shorter than Content-Length.");
            }
            body.write(buffer, 0, count);
            bodyRemaining -= count;
        }
        files.put("content", new String(body.toByteArray(), StandardCharsets.UTF_8));
    }
}
