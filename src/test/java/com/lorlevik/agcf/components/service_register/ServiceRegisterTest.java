/*
 * Robolectric tests for the path that starts ServiceRegisterService and for the mDNS announcement
 * it makes. Before each test, Wi-Fi reports the loopback address and the receiver's static port
 * and Wi-Fi state are cleared, and they are cleared again afterwards. Each test sets up Main,
 * which asks for Connection, then sends Wi-Fi broadcasts and runs the main looper so the receivers
 * see them. Afterwards it reads the service start requests that Robolectric recorded. The register
 * service is expected to start only once both a server port and a connected Wi-Fi network are
 * known. A second JmDNS instance on loopback acts as the peer that must resolve the announcement.
 */
package com.lorlevik.agcf.components.service_register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.lorlevik.agcf.components.home.activity.Main;
import com.lorlevik.agcf.services.connection.Connection;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.jmdns.JmDNS;
import javax.jmdns.ServiceEvent;
import javax.jmdns.ServiceInfo;
import javax.jmdns.ServiceListener;
import javax.jmdns.impl.JmDNSImpl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class ServiceRegisterTest {

    /**
     * Type the peer browses for, so the announcement is only seen if it is registered under this
     * type.
     */
    private static final String TYPE = "_websocket._tcp.local.";
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void wifiOnLoopback() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setInetAddress(InetAddress.getByName("127.0.0.1"));
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
    }

    /**
     * Runs both before and after each test, so a test starts with cleared static state whichever
     * test ran before it.
     */
    @Before
    @After
    public void forgetPortAndWifi() {
        // The receiver keeps port and Wi-Fi state in static fields: a drop clears Wi-Fi (its stop
        // request is dropped from the record), a SERVER_STARTED without a port clears the port.
        ConnectionReceiver receiver = new ConnectionReceiver();
        receiver.onReceive(app, wifiState(false));
        receiver.onReceive(app, new Intent("com.lorlevik.agcf.SERVER_STARTED"));
        shadowOf(app).getNextStoppedService();
    }

    private static Intent wifiState(boolean connected) {
        // A DISCONNECTED state is paired with isConnected false and CONNECTED with true, so the
        // receiver sees a consistent Wi-Fi drop or connect.
        NetworkInfo info = ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, connected);
        return new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, info);
    }

    private void idle() {
        // Runs the tasks queued on the main looper, which is where sent broadcasts reach their
        // receivers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next service the app asked to start, skipping others. */
    private Intent nextStarted(Class<?> cls) {
        Intent intent;
        // Each call takes the recorded start requests out of the queue, so requests for other
        // classes are lost to later calls; null means none was left.
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(cls.getName())) {
                return intent;
            }
        }
        return null;
    }

    /** Waits on the test thread for work RegisterTask does on its own. */
    private static void await(String what, java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Fails with the given message once 10 seconds pass, checking the condition every 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue(what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    @Test
    public void announcesServerPortOverMdnsWhileWifiIsUp() throws Exception {
        Robolectric.buildActivity(Main.class).setup();
        // The start request taken from Main builds Connection, whose start makes the server port
        // known to the receiver.
        ServiceController<Connection> connection = Robolectric.buildService(Connection.class, nextStarted(Connection.class)).create().startCommand(0, 1);
        ServiceController<ServiceRegisterService> register = null;
        JmDNS peer = null;
        try {
            idle();
            // The port is known, but the Wi-Fi state was cleared before the test, so no start
            // request may exist yet.
            assertNull("no Wi-Fi known yet", nextStarted(ServiceRegisterService.class));
            app.sendBroadcast(wifiState(true));
            idle();
            Intent start = nextStarted(ServiceRegisterService.class);
            assertEquals(8080, start.getIntExtra("PORT", -1));

            // First attempt while the mDNS port is taken: registration fails, clears started and
            // gives the lock back.
            final ServiceRegisterService service;
            // The socket is created unbound so that address reuse can be switched off before it
            // binds UDP 5353 on loopback, which keeps JmDNS off that port; leaving the block
            // closes it and frees the port for the retry.
            try (DatagramSocket blocker = new DatagramSocket(null)) {
                blocker.setReuseAddress(false);
                blocker.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 5353));
                register = Robolectric.buildService(ServiceRegisterService.class, start).create().startCommand(0, 1);
                service = register.get();
                // Registration runs off the test thread, so the static flag is polled rather than
                // read once.
                await("registration failure", () -> !ServiceRegisterService.started);
            }
            assertNull(service.jmdns);
            assertFalse(service.multicastLock.isHeld());

            // The peer asks to resolve each service it sees, with a 1 ms timeout; resolved infos
            // reach the test thread through the queue.
            peer = JmDNS.create(InetAddress.getByName("127.0.0.1"));
            final BlockingQueue<ServiceInfo> resolved = new LinkedBlockingQueue<ServiceInfo>();
            peer.addServiceListener(TYPE, new ServiceListener() {
                public void serviceAdded(ServiceEvent event) {
                    event.getDNS().requestServiceInfo(event.getType(), event.getName(), 1);
                }
                public void serviceRemoved(ServiceEvent event) { }
                public void serviceResolved(ServiceEvent event) {
                    resolved.add(event.getInfo());
                }
            });
            // The receiver's next start command tries again.
            app.sendBroadcast(wifiState(true));
            idle();
            // The new request goes to the same service instance with start id 2, so this checks a
            // retry on an existing service.
            register.withIntent(nextStarted(ServiceRegisterService.class)).startCommand(0, 2);
            // An empty poll after 15 seconds fails on the next assertion.
            ServiceInfo found = resolved.poll(15, TimeUnit.SECONDS);
            assertNotNull("agc not resolved", found);
            assertEquals("agc", found.getName());
            assertEquals(8080, found.getPort());
            assertEquals(InetAddress.getByName("127.0.0.1"), service.jmdns.getInetAddress());
            assertTrue(service.multicastLock.isHeld());

            // After the Wi-Fi drop the receiver asks to stop the register service; destroy then
            // plays the system's part, after which no service stays registered, the lock is
            // released and the flag is cleared.
            app.sendBroadcast(wifiState(false));
            idle();
            assertEquals(ServiceRegisterService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
            register.destroy();
            // Cleared so the finally block does not destroy the service a second time.
            register = null;
            assertTrue(((JmDNSImpl) service.jmdns).getServices().isEmpty());
            assertFalse(service.multicastLock.isHeld());
            assertFalse(ServiceRegisterService.started);
        } finally {
            if (register != null) {
                register.destroy();
            }
            connection.destroy();
            if (peer != null) {
                peer.close();
            }
        }
    }

    @Test
    public void serverStartedAfterWifiStartsTheAnnouncement() throws Exception {
        Robolectric.buildActivity(Main.class).setup();
        // This start request is taken before the register check below, which drains the queue and
        // would otherwise consume it.
        Intent main = nextStarted(Connection.class);
        app.sendBroadcast(wifiState(true));
        idle();
        // Wi-Fi is up but no server has started since the port was cleared, so nothing may start.
        assertNull("no port known yet", nextStarted(ServiceRegisterService.class));
        ServiceController<Connection> connection = Robolectric.buildService(Connection.class, main).create().startCommand(0, 1);
        try {
            idle();
            // Starting Connection supplies the port, and the receiver, which already has Wi-Fi,
            // now asks for the register service with port 8080.
            assertEquals(8080, nextStarted(ServiceRegisterService.class).getIntExtra("PORT", -1));
        } finally {
            connection.destroy();
        }
    }
}
