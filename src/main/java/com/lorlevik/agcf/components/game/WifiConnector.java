/*
 * Runs an HTTP server on port 7777 that answers every request with the bundled raw archive as a
 * download named AndroG Controller Server.zip. It also reports the address that a device on the
 * same Wi-Fi network can use to fetch that archive. Subclasses supply onServerUrl, which start
 * calls with the URL once the server is up. The archive stream is opened once in the constructor,
 * and handle returns that same stream for each request.
 */
package com.lorlevik.agcf.components.game;

import android.content.res.Resources;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.lorlevik.agcf.R;
import com.lorlevik.agcf.services.http.HttpRequest;
import com.lorlevik.agcf.services.http.HttpResponse;
import com.lorlevik.agcf.services.http.HttpServer;
import com.lorlevik.agcf.services.http.HttpStatus;

import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;

public abstract class WifiConnector extends HttpServer {

    private static int serverPort = 7777;
    private InputStream zipStream;
    private WifiManager wifiManager;

    public WifiConnector(Resources resources, WifiManager wifiManager) {
        super(serverPort);
        this.zipStream = resources.openRawResource(R.raw.android);
        this.wifiManager = wifiManager;
    }

    public abstract void onServerUrl(String url);

    @Override
    public final HttpResponse handle(HttpRequest httpRequest) {
        return new HttpResponse(HttpStatus.ACCEPTED, "application/octet-stream", zipStream, "AndroG Controller Server.zip");
    }

    @Override
    public final void start() {
        boolean serverUrlCached = false;
        // Loops until the server runs and its address has been reported; a port that is taken or
        // another I/O failure ends the loop with the server down, and the next start tries again.
        while (!serverUrlCached) {
            try {
                if (!isAlive()) {
                    super.start();
                }
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                // getIpAddress returns the IPv4 address with its first octet in the lowest byte,
                // so the octets are read from low to high. For example, 0x0101A8C0 gives
                // 192.168.1.1.
                int ipAddress = wifiInfo.getIpAddress();
                int part1 = ipAddress & 0xFF;
                int part2 = (ipAddress >> 8) & 0xFF;
                int part3 = (ipAddress >> 16) & 0xFF;
                // The unsigned shift keeps the top octet in 0..255 even when its high bit is set.
                int part4 = ipAddress >>> 24;
                String serverIP = part1 + "." + part2 + "." + part3 + "." + part4;
                onServerUrl(String.format("http://%s:%d", serverIP, serverPort));
                serverUrlCached = true;
            } catch (BindException e) {
                Log.e(WifiConnector.class.getSimpleName(), e.getMessage(), e);
                break;
            } catch (IOException e) {
                Log.e(WifiConnector.class.getSimpleName(), e.getMessage(), e);
                break;
            }
        }
    }
}
