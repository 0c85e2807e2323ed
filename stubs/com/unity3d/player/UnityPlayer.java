package com.unity3d.player;

import android.util.Log;

/**
 * Stand-in for Unity's player: a message to a game object is only logged under the tag "Unity".
 */
public class UnityPlayer {
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i("Unity", gameObject + " " + method + " " + message);
    }
}
