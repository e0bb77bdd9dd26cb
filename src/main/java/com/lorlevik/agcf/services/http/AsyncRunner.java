/*
 * Runs each piece of code on a new daemon thread, numbered by a running count so each thread gets
 * a distinct name.
 */
package com.lorlevik.agcf.services.http;

public class AsyncRunner {
    private long requestCount;

    public void exec(Runnable code) {
        ++this.requestCount;
        Thread t = new Thread(code);
        t.setDaemon(true);
        t.setName("NanoHttpd Request Processor (#" + requestCount + ")");
        t.start();
    }
}
