/*
 * Queued runnable that sends one byte array over UDP through the current client connection.
 */
package com.lorlevik.agcf.services.connection;

final class UdpSendTask implements Runnable {
    private byte[] data;

    UdpSendTask(byte[] data) {
        this.data = data;
    }

    @Override
    public final void run() {
        Connection.clientConnection.sendUDP(data);
    }
}
