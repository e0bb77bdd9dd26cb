/*
 * Serves one accepted socket on its own thread. It builds an HttpSession over the socket's streams
 * and a temp file manager from the server's factory, then runs that session repeatedly until the
 * socket closes. Afterward it closes the output stream, the input stream and the socket, ignoring
 * any close errors.
 */
package com.lorlevik.agcf.services.http;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketException;

final class ClientHandler implements Runnable {
    private ServerRunnable listener;
    private Socket socket;
    private InputStream input;

    ClientHandler(ServerRunnable listener, Socket socket, InputStream in) {
        this.listener = listener;
        this.socket = socket;
        this.input = in;
    }

    public final void run() {
        OutputStream outputStream = null;

        try {
            outputStream = socket.getOutputStream();
            TempFileManager tempFileManager = listener.server.tempFileManagerFactory.create();
            // The loop body is empty: session.execute() is the update step, so each pass handles
            // one exchange and the closed-socket check ends the loop.
            for (HttpSession session = new HttpSession(listener.server, tempFileManager, input, outputStream); !socket.isClosed(); session.execute()) {
            }
        } catch (Exception e) {
            // A SocketException with the message "NanoHttpd Shutdown" counts as a normal stop and
            // is not printed; any other exception is.
            if (!(e instanceof SocketException) || !"NanoHttpd Shutdown".equals(e.getMessage())) {
                e.printStackTrace();
            }
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                }
            }

            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }

            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException e) {
                }
            }

        }
    }
}
