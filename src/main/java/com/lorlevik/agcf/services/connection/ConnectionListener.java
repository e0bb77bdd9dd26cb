/*
 * Handles kryonet server events for the connection service. On connect it stores the client in
 * Connection's shared static field, which send and isConnected read. Connect and disconnect are
 * announced through a local broadcast.
 */
package com.lorlevik.agcf.services.connection;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.esotericsoftware.kryonet.Listener;

final class ConnectionListener extends Listener {

    private Connection service;

    ConnectionListener(Connection connection) {
        super();
        service = connection;
    }

    @Override
    public final void connected(final com.esotericsoftware.kryonet.Connection connection) {
        Log.d(Connection.tag, "Connected");
        // The latest client replaces any earlier one. Disconnect does not clear this field, so
        // isConnected depends on the connection's own state.
        Connection.clientConnection = connection;
        LocalBroadcastManager.getInstance(service).sendBroadcast(new Intent("SERVER_CONNECTED"));
    }

    @Override
    public final void disconnected(final com.esotericsoftware.kryonet.Connection connection) {
        Log.d(Connection.tag, "Disconnected");

        LocalBroadcastManager.getInstance(service).sendBroadcast(new Intent("SERVER_DISCONNECTED"));
    }

    @Override
    public final void received(final com.esotericsoftware.kryonet.Connection connection, final Object object) {
        Log.d(Connection.tag, "Received");
    }
}
