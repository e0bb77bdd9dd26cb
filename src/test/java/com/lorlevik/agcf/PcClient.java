package com.lorlevik.agcf;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.esotericsoftware.kryonet.Client;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Plays the PC program: runs the Connection service as Main starts it and connects a KryoNet
 * client to it on loopback, collecting the packets the phone sends.
 */
public final class PcClient extends Listener implements AutoCloseable {

    private final BlockingQueue<byte[]> packets = new LinkedBlockingQueue<byte[]>();
    private final ServiceController<com.lorlevik.agcf.services.connection.Connection> service;
    private final Client client = new Client();
    /** The app's last connection broadcast: KryoNet sends it just after the state changes. */
    private volatile String relayed;
    private final BroadcastReceiver relay = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            relayed = intent.getAction();
        }
    };

    public PcClient() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.lorlevik.agcf.services.connection.Connection.class);
        service = Robolectric.buildService(com.lorlevik.agcf.services.connection.Connection.class, intent).create().startCommand(0, 1);
        client.getKryo().register(byte[].class);
        client.addListener(this);
        client.start();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(relay, new IntentFilter("SERVER_CONNECTED"));
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(relay, new IntentFilter("SERVER_DISCONNECTED"));
        client.connect(5000, "127.0.0.1", 8080, 8080);
        awaitRelayed("SERVER_CONNECTED");
    }

    /** Idles the main looper until the app's broadcast has been handed to its receivers. */
    private void awaitRelayed(String action) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!action.equals(relayed) && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Override
    public void received(Connection connection, Object object) {
        if (object instanceof byte[]) {
            packets.add((byte[]) object);
        }
    }

    /** The next packet as "type:value", or null after two seconds. */
    public String next() throws InterruptedException {
        byte[] data = packets.poll(2, TimeUnit.SECONDS);
        return data == null ? null : data[0] + ":" + java.nio.ByteBuffer.wrap(data, 1, 4).getInt();
    }

    /** Waits briefly and tells whether nothing more arrived. */
    public boolean quiet() throws InterruptedException {
        return packets.poll(300, TimeUnit.MILLISECONDS) == null;
    }

    /** The PC leaves: the client disconnects. */
    public void disconnect() throws InterruptedException {
        client.close();
        awaitRelayed("SERVER_DISCONNECTED");
    }

    @Override
    public void close() throws Exception {
        client.stop();
        service.destroy();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).unregisterReceiver(relay);
    }
}
