package com.lorlevik.agcf.services.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lorlevik.agcf.PcClient;
import com.lorlevik.agcf.services.keys.MessagePacket;
import com.lorlevik.agcf.services.keys.MessageType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConnectionTest {

    @Test
    public void connectedPcReceivesWhatIsSent() throws Exception {
        try (PcClient pc = new PcClient()) {
            assertTrue(Connection.isConnected());
            Connection.send(new MessagePacket(0x1e, MessageType.KEY_BUTTON_DOWN).getBytes());
            assertEquals("5:30", pc.next());
            pc.disconnect();
            assertFalse(Connection.isConnected());
        }
    }
}
