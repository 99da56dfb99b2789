// Stand-in for the Unity engine's player, which no registry serves: a message to the game's scripts is written
// to the Android log under the tag "Unity", as gameObject.method(message).
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + "." + method + "(" + message + ")");
    }
}
