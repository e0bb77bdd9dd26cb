package com.lorlevik.agcf.services.http;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.lorlevik.agcf.R;
import com.lorlevik.agcf.components.game.WifiConnector;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class HttpServerTest {

    @Test
    public void wifiConnectorServesTheZipAsADownload() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifiManager = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // getIpAddress() then gives 0x0100007f, first octet in the low byte.
        shadowOf(info).setInetAddress(InetAddress.getByAddress(new byte[] {127, 0, 0, 1}));
        shadowOf(wifiManager).setConnectionInfo(info);
        final String[] serverUrl = new String[1];
        WifiConnector connector = new WifiConnector(app.getResources(), wifiManager) {
            @Override
            public void onServerUrl(String url) {
                serverUrl[0] = url;
            }
        };
        try {
            connector.start();
            assertEquals("http://127.0.0.1:7777", serverUrl[0]);
            HttpURLConnection connection = (HttpURLConnection) new URL(serverUrl[0] + "/download").openConnection();
            assertEquals(202, connection.getResponseCode());
            assertEquals("application/octet-stream", connection.getContentType());
            String disposition = connection.getHeaderField("Content-Disposition");
            assertTrue(disposition, disposition.contains("attachment"));
            assertTrue(disposition, disposition.contains("AndroG Controller Server.zip"));
            assertArrayEquals(readAll(app.getResources().openRawResource(R.raw.android)),
                    readAll(connection.getInputStream()));
        } finally {
            connector.stop();
        }
    }

    @Test
    public void baseHandlerAnswersNotFoundAfterReadingThePostBody() throws Exception {
        int port;
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        HttpServer server = new HttpServer(port) {
        };
        try {
            server.start();
            HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + "/x").openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            try (OutputStream body = connection.getOutputStream()) {
                body.write("name=value".getBytes(StandardCharsets.UTF_8));
            }
            assertEquals(404, connection.getResponseCode());
            assertEquals("Not Found", new String(readAll(connection.getErrorStream()), StandardCharsets.UTF_8));
        } finally {
            server.stop();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int count; (count = input.read(buffer)) != -1; ) {
                out.write(buffer, 0, count);
            }
            return out.toByteArray();
        }
    }
}
