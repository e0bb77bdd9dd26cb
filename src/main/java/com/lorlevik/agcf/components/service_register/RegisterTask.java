/*
 * Runs on its own thread to advertise a websocket endpoint over mDNS. It takes a Wi-Fi multicast
 * lock, creates a JmDNS instance through MdnsFactory, and registers a service named agc on the
 * given port. The lock and the JmDNS handle are stored on the owning ServiceRegisterService so
 * that its onDestroy can undo them. If an IOException occurs, it clears the started flag so a
 * later start command tries again, closes any JmDNS it created, and releases the lock.
 */
package com.lorlevik.agcf.components.service_register;

import android.net.wifi.WifiManager;
import android.util.Log;

import com.lorlevik.agcf.services.MdnsFactory;

import java.io.IOException;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceInfo;

final class RegisterTask implements Runnable {

    private ServiceRegisterService service;
    private int port;

    RegisterTask(ServiceRegisterService service, int port) {
        this.service = service;
        this.port = port;
    }

    @Override
    public final void run() {
        try {
            WifiManager wifi = (WifiManager) service.getSystemService(android.content.Context.WIFI_SERVICE);
            // The lock is taken before JmDNS is created because Android Wi-Fi filters incoming
            // multicast packets unless a multicast lock is held.
            service.multicastLock = wifi.createMulticastLock("agc");
            service.multicastLock.acquire();

            service.jmdns = JmDNS.create(MdnsFactory.create(wifi));
            Log.d(ServiceRegisterService.class.getSimpleName(), "Registering");
            ServiceInfo serviceInfo = ServiceInfo.create("_websocket._tcp.local.",
                    "agc", port, "AGCdevice");
            service.jmdns.registerService(serviceInfo);
            Log.d(ServiceRegisterService.class.getSimpleName(), "Registering Completed");
        } catch (IOException ex) {
            ServiceRegisterService.started = false;
            Log.e(ServiceRegisterService.class.getSimpleName(), ex.getMessage(), ex);
            if (service.jmdns != null) {
                try {
                    service.jmdns.close();
                } catch (IOException closeEx) {
                    Log.e(ServiceRegisterService.class.getSimpleName(), closeEx.getMessage(), closeEx);
                }
                service.jmdns = null;
            }
            // onDestroy may have released the lock already.
            if (service.multicastLock.isHeld()) {
                service.multicastLock.release();
            }
        }
    }
}
