// Stand-in for the Unity engine: UnitySendMessage logs each call, tag Unity, for runs and tests.
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    /**
     * Only logs the call, unlike Unity, which invokes the method on the game object.
     */
    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("Unity", gameObject + "." + methodName + ": " + message);
    }
}
