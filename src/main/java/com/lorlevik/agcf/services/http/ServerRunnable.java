/*
 * Accept loop run on the server's listener thread. Each accepted socket goes to a ClientHandler on
 * the async runner, and the loop ends once the server socket is closed.
 */
package com.lorlevik.agcf.services.http;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;

final class ServerRunnable implements Runnable {
    final HttpServer server;

    ServerRunnable(HttpServer server) {
        this.server = server;
    }

    public final void run() {
        do {
            try {
                // An accept failure, including the one raised when stop closes the socket, is
                // swallowed, and the loop condition decides whether to continue.
                Socket socket = server.serverSocket.accept();
                InputStream inputStream = socket.getInputStream();
                // A socket without an input stream is closed instead of being handled.
                if (inputStream == null) {
                    try {
                        socket.close();
                    } catch (IOException closeError) {
                    }
                } else {
                    server.asyncRunner.exec(new ClientHandler(this, socket, inputStream));
                }
            } catch (IOException e) {
            }
        } while (!server.serverSocket.isClosed());
    }
}
