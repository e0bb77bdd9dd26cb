/*
 * Tests the base HttpServer through anonymous subclasses that override nothing, sending real
 * requests over loopback. One test sends a POST through HttpURLConnection and expects 404 "Not
 * Found". The other writes a raw request whose body is shorter than its Content-Length and expects
 * status 400.
 */
package com.lorlevik.agcf.services.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class HttpServerTest {

    @Test
    public void baseHandlerAnswersNotFoundAfterReadingThePostBody() throws Exception {
        int port;
        // Binding port 0 gets a free port; the probe is closed before the server needs that port.
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        HttpServer server = new HttpServer(port) {
        };
        try {
            server.start();
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/x").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream body = connection.getOutputStream()) {
                body.write("name=value".getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(404, connection.getResponseCode());
            // The body of a 4xx answer can only be read through the error stream.
            assertEquals("Not Found", new String(connection.getErrorStream().readAllBytes(), StandardCharsets.UTF_8));
        } finally {
            server.stop();
        }
    }

    @Test
    public void bodyShorterThanItsLengthGetsTheParseErrorsOwnStatus() throws Exception {
        HttpServer server = new HttpServer(0) {
        };
        try {
            server.start();
            // The server was given port 0, so the port it really bound is read from its socket.
            try (Socket socket = new Socket("127.0.0.1", server.serverSocket.getLocalPort())) {
                // Content-Length says 10 bytes but only the 3 of "abc" follow; shutting down
                // output ends the stream, so the server finds the body short instead of waiting
                // for more.
                socket.getOutputStream().write("POST / HTTP/1.1\r\nContent-Length: 10\r\n\r\nabc".getBytes(StandardCharsets.UTF_8));
                socket.shutdownOutput();
                String answer = new String(socket.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                assertTrue(answer, answer.startsWith("HTTP/1.1 400 "));
            }
        } finally {
            server.stop();
        }
    }
}
