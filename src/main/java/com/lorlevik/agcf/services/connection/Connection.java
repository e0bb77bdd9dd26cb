package com.lorlevik.agcf.services.connection;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.util.Log;

import com.esotericsoftware.kryonet.Server;

import java.io.IOException;

/**
 * Service hosting a KryoNet server on port 8080 for both TCP and UDP. A static flag keeps a single
 * server per process.
 */
public class Connection extends Service {

    static final String tag = Connection.class.getSimpleName();
    private static boolean serverStarted = false;
    static com.esotericsoftware.kryonet.Connection clientConnection;
    private static HandlerThread handlerThread = new HandlerThread("sa");
    private static Handler handler;
    private Server server;

    static {
        // Started once per class load, so sends run on this thread rather than on the caller's.
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    /**
     * Allows sending directly through udp client
     */
    public static void send(byte[] data) {
        // clientConnection is read when the task runs, not when it is queued. The data is copied
        // now, since callers reuse their packet's array for the next message.
        handler.post(new UdpSendTask(data.clone()));
    }

    public static boolean isConnected() {
        return clientConnection != null && clientConnection.isConnected();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        server.stop();
        serverStarted = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The flag is static, so repeated start commands don't bind the port twice.
        if (!serverStarted) {
            Log.d(tag, "Starting connection service");
            try {
                server = new Server();
                server.start();
                server.bind(8080, 8080);
                // Set only once bound: a bind failure leaves it false, sends no broadcast and lets
                // the next start command try again.
                serverStarted = true;
                // Kryo must have byte[] registered to send the raw payloads from send().
                server.getKryo().register(byte[].class);
                server.addListener(new ConnectionListener(this));
                Log.d(tag, "Starting server");
                sendBroadcast(new Intent("com.lorlevik.agcf.SERVER_STARTED").putExtra("PORT", 8080));
            } catch (IOException e) {
                Log.e(tag, e.getMessage(), e);
                server.stop();
            }
        }
        // If the system kills the service, it is not recreated.
        return Service.START_NOT_STICKY;
    }
}
