/*
 * Base class for a small socket HTTP server. start binds a ServerSocket and launches a daemon
 * listener thread, which accepts clients and hands each to the async runner. stop closes the
 * socket and waits for that thread. The socket, temp file factory and runner are package-visible
 * so the listener and client handlers can reach them. stop expects start to have run, since it
 * joins the listener thread.
 */
package com.lorlevik.agcf.services.http;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.util.HashMap;

public abstract class HttpServer {
   private final String hostname;
   private final int port;
   ServerSocket serverSocket;
   private Thread listenerThread;
   TempFileManagerFactory tempFileManagerFactory;
   AsyncRunner asyncRunner;

   public HttpServer(int port) {
      this(null, port);
   }

   private HttpServer(String hostname, int port) {
      this.hostname = hostname;
      this.port = port;
      this.tempFileManagerFactory = new DefaultTempFileManagerFactory(this);
      this.asyncRunner = new AsyncRunner();
   }

    /**
     * Decodes %xx sequences and '+' as a space using UTF-8, and returns null if that charset is
     * reported unsupported.
     */
    protected static String decodePercent(String percentEncoded) {
        String decoded = null;
        try {
            decoded = URLDecoder.decode(percentEncoded, "UTF8");
        } catch (UnsupportedEncodingException e) {
        }
        return decoded;
    }

   /**
    * Default handler. PUT and POST bodies are parsed into a scratch map first, so an I/O error
    * becomes a 500 and a ResponseException becomes its own status. Every request that gets past
    * parsing receives 404 Not Found.
    */
   public HttpResponse handle(HttpRequest session) {
       HashMap files = new HashMap();
       HttpMethod method = session.getMethod();
       if(HttpMethod.PUT.equals(method) || HttpMethod.POST.equals(method)) {
           try {
               session.parseBody(files);
           } catch (IOException ioe) {
               return new HttpResponse(HttpStatus.INTERNAL_ERROR, "text/plain", "SERVER INTERNAL ERROR: IOException: " + ioe.getMessage());
           } catch (ResponseException re) {
               return new HttpResponse(re.getStatus(), "text/plain", re.getMessage());
           }
       }
       return new HttpResponse(HttpStatus.NOT_FOUND, "text/plain", "Not Found");
   }

    public void start() throws IOException {
        this.serverSocket = new ServerSocket();
        // A null hostname binds the port on all local addresses.
        this.serverSocket.bind(this.hostname != null?new InetSocketAddress(this.hostname, this.port):new InetSocketAddress(this.port));
        this.listenerThread = new Thread(new ServerRunnable(this));
        this.listenerThread.setDaemon(true);
        this.listenerThread.setName("NanoHttpd Main Listener");
        this.listenerThread.start();
    }

    public final void stop() {
        try {
            if(this.serverSocket != null) {
                try {
                    this.serverSocket.close();
                } catch (IOException closeError) {
                }
            }

            // Closing the socket makes the pending accept fail, so the listener loop sees the
            // closed socket and ends, letting join return.
            this.listenerThread.join();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only after start has bound the socket, and only while that socket is open and the
     * listener thread still runs.
     */
    public final boolean isAlive() {
        return this.serverSocket != null && this.listenerThread != null && !this.serverSocket.isClosed() && this.listenerThread.isAlive();
    }
}
