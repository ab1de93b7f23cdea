/*
 * Stand-in for the Unity engine's player, which hosts the game. UnitySendMessage logs the game
 * object, method and message under the tag "UnityPlayer" instead of delivering them to C# code.
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {
    public static final String TAG = "UnityPlayer";

    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + "(" + message + ")");
    }
}
