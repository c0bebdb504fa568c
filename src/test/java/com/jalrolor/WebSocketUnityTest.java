package com.jalrolor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import gameserver.EchoServer;

import java.net.ServerSocket;
import java.net.URISyntaxException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WebSocketUnityTest {
    private static Object[] unityCalls() {
        return ShadowLog.getLogsForTag("Unity").stream().map(log -> log.msg).toArray();
    }

    @Test
    public void eachEventReachesTheGameObject() throws Exception {
        EchoServer server = EchoServer.listen(0);
        WebSocketUnity socket = new WebSocketUnity("ws://localhost:" + server.getPort(), "Handler");
        socket.connectBlocking();
        socket.send("hello");
        socket.send(new byte[] {1, 2, 3});
        // Polls up to 500 times, 10 ms apart, for the open event and both echoes, since closing
        // earlier would lose them.
        for (int i = 0; i < 500 && unityCalls().length < 3; i++) {
            Thread.sleep(10);
        }
        socket.closeBlocking();
        server.stop();
        // The bytes 1, 2, 3 are expected as the Base64 text AQID plus a newline.
        assertArrayEquals(new Object[] {"Handler.OnWebSocketUnityOpen: " + socket,
                "Handler.OnWebSocketUnityReceiveMessage: hello",
                "Handler.OnWebSocketUnityReceiveDataOnMobile: AQID\n",
                "Handler.OnWebSocketUnityClose: "}, unityCalls());
    }

    @Test
    public void failuresReachTheGameObjectOrTheCaller() throws Exception {
        // Binding and then closing leaves a port with no listener, so the connection is refused.
        ServerSocket free = new ServerSocket(0);
        free.close();
        new WebSocketUnity("ws://localhost:" + free.getLocalPort(), "Handler").connectBlocking();
        assertEquals("Handler.OnWebSocketUnityError: Connection refused", unityCalls()[0]);
        assertThrows(URISyntaxException.class, () -> new WebSocketUnity("ws://bad url", "Handler"));
    }
}
