/*
 * Bridges a Java-WebSocket client to Unity by forwarding each connection event with
 * UnitySendMessage to the GameObject named at construction. Each event uses its own method name on
 * that object. Text frames are passed through unchanged, while binary frames are Base64-encoded
 * first, because UnitySendMessage carries only a string.
 */
package com.jalrolor;

import android.util.Base64;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class WebSocketUnity extends WebSocketClient {
    private String handlerGameObjectName;

    public WebSocketUnity ( String url_, String handlerGameObjectName_) throws URISyntaxException {
        // The URL is parsed here, before the handler name is stored; a malformed URL throws
        // URISyntaxException out of the constructor to the caller.
        super( new URI(url_) );

        try {
            new URI(url_);
        } catch (URISyntaxException e) {
            e.printStackTrace();
            Log.e("WebSocketUnity", "Error to create URI");
            UnityPlayer.UnitySendMessage( handlerGameObjectName,   "OnError",  "Error to create URI");

            return;
        }

        this.handlerGameObjectName = handlerGameObjectName_;

        Log.i ("WebSocketUnity", "Handler GameObject name " + this.handlerGameObjectName);
    }

    @Override  
    public void onOpen( ServerHandshake serverHandshakeData ) {
        Log.i("WebSocketUnity", "connection is opened");
        // The payload is this client's toString result rather than any detail from the handshake.
        UnityPlayer.UnitySendMessage( handlerGameObjectName,   "OnWebSocketUnityOpen",  this.toString() );
    }

    @Override  
    public void onMessage (String message) {
        Log.i("WebSocketUnity", "Received message " + message);
        UnityPlayer.UnitySendMessage( handlerGameObjectName,   "OnWebSocketUnityReceiveMessage",  message );
    }

    @Override
    public void onMessage(ByteBuffer bytes) {
        Log.i("WebSocketUnity", "Received message " + bytes );
        // Base64.DEFAULT inserts line breaks into long output, so the receiving script's decoder
        // must accept them.
        String encodedData = Base64.encodeToString(bytes.array(), Base64.DEFAULT);
        UnityPlayer.UnitySendMessage( handlerGameObjectName,   "OnWebSocketUnityReceiveDataOnMobile",  encodedData  );
    }

    @Override
    public void onClose( int code, String reason, boolean remote ) {
        Log.i ("WebSocketUnity", "connection is closed " + reason);
        UnityPlayer.UnitySendMessage( handlerGameObjectName,   "OnWebSocketUnityClose",  reason );
    }

    @Override
    public void onError( Exception ex ) {
        Log.e ("WebSocketUnity", "Error " + ex.getMessage());
        UnityPlayer.UnitySendMessage( handlerGameObjectName,   "OnWebSocketUnityError",   ex.getMessage());
    }
};
