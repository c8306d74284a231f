/*
 * Stand-in for Unity's player, the host that loads this plug-in. It holds the activity that Unity
 * hosts and keeps each message sent to the scripts, in order, instead of delivering it.
 */
package com.unity3d.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
    public static Activity currentActivity;

    /** Each message as {gameObject, methodName, message}, oldest first. */
    public static final List<String[]> sentMessages = new ArrayList<>();

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        sentMessages.add(new String[]{gameObject, methodName, message});
    }
}
