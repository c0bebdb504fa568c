package com.jalrolor;

import gameserver.EchoServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Start: the game scripts' part, sending -Dtext to the echo stand-in or to -Durl. */
@RunWith(RobolectricTestRunner.class)
public class SocketExample {
    @Test
    public void run() throws Exception {
        ShadowLog.stream = System.out;
        // Port 0 lets the echo server take any free port.
        EchoServer server = EchoServer.listen(0);
        String text = System.getProperty("text", "hello");
        WebSocketUnity socket = new WebSocketUnity(
                System.getProperty("url", "ws://localhost:" + server.getPort()), "SocketHandler");
        // A failed connection skips sending, but the server is still stopped.
        if (socket.connectBlocking()) {
            socket.send(text);
            socket.send(text.getBytes("UTF-8"));
            // A closing socket drops what arrives: wait for both echoes.
            for (int i = 0; i < 500 && ShadowLog.getLogsForTag("Unity").size() < 3; i++) {
                // Waits up to 500 × 10 ms = 5 s. The three Unity logs are the open event plus the
                // two echoes.
                Thread.sleep(10);
            }
            socket.closeBlocking();
        }
        server.stop();
    }
}
