package com.lorlevik.agcf.services.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A response with either a text body or a stream body sent as a file download. The connection is
 * closed after it is sent.
 */
public class HttpResponse {
    private final HttpStatus status;
    private final String mimeType;
    private final String text;
    private final InputStream data;
    private final String fileName;
    private final List<String> headers = new ArrayList<String>();

    public HttpResponse(HttpStatus status, String mimeType, String text) {
        this(status, mimeType, text, null, null);
    }

    public HttpResponse(HttpStatus status, String mimeType, InputStream data, String fileName) {
        this(status, mimeType, null, data, fileName);
    }

    private HttpResponse(HttpStatus status, String mimeType, String text, InputStream data, String fileName) {
        this.status = status;
        this.mimeType = mimeType;
        this.text = text;
        this.data = data;
        this.fileName = fileName;
    }

    public void addHeader(String name, String value) {
        headers.add(name + ": " + value);
    }

    /**
     * Writes the status line, the headers and the body. The length of a stream body is unknown, so
     * the client reads it until the connection closes.
     */
    void send(OutputStream out) throws IOException {
        byte[] body = text != null ? text.getBytes(StandardCharsets.UTF_8) : null;
        StringBuilder head = new StringBuilder();
        head.append("HTTP/1.1 ").append(status.getCode()).append(' ').append(status.getReason()).append("\r\n");
        if (mimeType != null) {
            head.append("Content-Type: ").append(mimeType).append("\r\n");
        }
        if (body != null) {
            head.append("Content-Length: ").append(body.length).append("\r\n");
        }
        if (fileName != null) {
            head.append("Content-Disposition: attachment; filename=\"").append(fileName).append("\"\r\n");
        }
        for (String header : headers) {
            head.append(header).append("\r\n");
        }
        head.append("Connection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));

        if (body != null) {
            out.write(body);
        } else if (data != null) {
            sendData(out);
        }
        out.flush();
    }

    /**
     * The same stream may back every response (WifiConnector opens it once), so it is marked
     * before and reset after, when it supports that, and one response reads it at a time.
     */
    private void sendData(OutputStream out) throws IOException {
        synchronized (data) {
            boolean rewind = data.markSupported();
            if (rewind) {
                data.mark(Integer.MAX_VALUE);
            }
            try {
                byte[] buffer = new byte[16 * 1024];
                int count;
                while ((count = data.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            } finally {
                if (rewind) {
                    data.reset();
                }
            }
        }
    }
}
