/*
 * Android started service that owns the mDNS registration. onStartCommand spawns one RegisterTask
 * thread while the static started flag is clear. onDestroy unregisters the services and releases
 * the multicast lock that the task left in the package-visible fields.
 */
package com.lorlevik.agcf.components.service_register;

import android.app.Service;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.IBinder;

import javax.jmdns.JmDNS;

public class ServiceRegisterService extends Service {

    /**
     * This flag is cleared by onDestroy, and by RegisterTask on failure, which lets the next start
     * command register again.
     */
    static boolean started = false;
    JmDNS jmdns;
    WifiManager.MulticastLock multicastLock;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release the service registration and the multicast lock
        if (jmdns != null) {
            jmdns.unregisterAllServices();
        }
        if (multicastLock != null && multicastLock.isHeld()) {
            multicastLock.release();
        }
        started = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!started) {
            int port = intent.getIntExtra("PORT", -1);
            if (port == -1) {
                // An intent without a PORT extra fails here, before started is set.
                throw new IllegalStateException("Port cannot be empty");
            }
            started = true;
            Thread t = new Thread(new RegisterTask(this, port));
            t.start();
        }
        return START_NOT_STICKY;
    }
}
