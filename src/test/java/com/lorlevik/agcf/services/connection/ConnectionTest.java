/*
 * Robolectric tests of the Connection service as seen by the screens and by a PC that connects
 * through PcClient. They check that the server broadcasts SERVER_STARTED with port 8080, that
 * Main's play button follows the connection state, and that a key message reaches the PC. They
 * also check that Play finishes on disconnect and that the port is free again afterwards. Other
 * tests cover a retry after the port was taken and screens that open or resume after the state
 * changed.
 */
package com.lorlevik.agcf.services.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.Button;

import com.lorlevik.agcf.PcClient;
import com.lorlevik.agcf.R;
import com.lorlevik.agcf.components.home.activity.Main;
import com.lorlevik.agcf.components.play.activity.Play;
import com.lorlevik.agcf.services.keys.MessagePacket;
import com.lorlevik.agcf.services.keys.MessageType;

import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent lastBroadcast(String action) {
        // Scans every broadcast recorded so far and keeps the last one with the action, or null if
        // none was sent.
        Intent found = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                found = intent;
            }
        }
        return found;
    }

    @Test
    public void pcConnectsReceivesAndLeaves() throws Exception {
        Main main = Robolectric.buildActivity(Main.class).setup().get();
        assertEquals(Connection.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        Button play = main.findViewById(R.id.playButton);
        // Until a PC connects, the button is disabled and shows the discovering text.
        assertFalse(play.isEnabled());
        assertEquals(main.getString(R.string.discovering), play.getText().toString());

        try (PcClient pc = new PcClient()) {
            Intent started = lastBroadcast("com.lorlevik.agcf.SERVER_STARTED");
            assertNotNull(started);
            assertEquals(8080, started.getIntExtra("PORT", -1));

            assertTrue(Connection.isConnected());
            assertTrue(play.isEnabled());
            assertEquals(main.getString(R.string.play), play.getText().toString());
            // 0x1e is 30 in decimal, the number that appears in the line the PC reads.
            Connection.send(new MessagePacket(0x1e, MessageType.KEY_BUTTON_DOWN).getBytes());
            assertEquals("5:30", pc.next());

            play.performClick();
            Activity game = Robolectric.buildActivity(Play.class, shadowOf(main).getNextStartedActivity()).setup().get();
            assertFalse(game.isFinishing());

            // When the PC hangs up, the button goes back to disabled and discovering, and the open
            // Play screen finishes.
            pc.disconnect();
            assertFalse(Connection.isConnected());
            assertFalse(play.isEnabled());
            assertEquals(main.getString(R.string.discovering), play.getText().toString());
            assertTrue(game.isFinishing());
        }
        // PcClient is closed by now, so a refused connection shows that nothing listens on 8080
        // any more.
        try (Socket socket = new Socket("127.0.0.1", 8080)) {
            fail("server still listening");
        } catch (ConnectException expected) {
        }
    }

    @Test
    public void takenPortAnnouncesNothingAndTheNextStartBinds() throws Exception {
        ServiceController<Connection> service = Robolectric.buildService(Connection.class).create();
        // The port is held only during the first start command, so that start fails to bind and
        // broadcasts nothing.
        try (ServerSocket taken = new ServerSocket(8080)) {
            service.startCommand(0, 1);
        }
        assertNull(lastBroadcast("com.lorlevik.agcf.SERVER_STARTED"));
        service.startCommand(0, 2);
        try {
            assertEquals(8080, lastBroadcast("com.lorlevik.agcf.SERVER_STARTED").getIntExtra("PORT", -1));
            // Connecting proves the second start really listens, not only that it broadcast.
            new Socket("127.0.0.1", 8080).close();
        } finally {
            service.destroy();
        }
    }

    @Test
    public void screensOpenedOrResumedLaterShowTheCurrentState() throws Exception {
        try (PcClient pc = new PcClient()) {
            // Connected before Main registered for the broadcasts: onResume reports it.
            Main main = Robolectric.buildActivity(Main.class).setup().get();
            Button play = main.findViewById(R.id.playButton);
            assertTrue(play.isEnabled());
            play.performClick();
            ActivityController<Play> game = Robolectric.buildActivity(Play.class, shadowOf(main).getNextStartedActivity()).setup();
            // Pausing Play before the disconnect means it can only notice the change when it
            // resumes.
            game.pause();
            pc.disconnect();
            assertFalse("paused screens miss the broadcast", game.get().isFinishing());
            game.resume();
            assertTrue(game.get().isFinishing());
        }
    }
}
