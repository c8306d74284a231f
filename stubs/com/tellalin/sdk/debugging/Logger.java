/*
 * Stand-in for the Tellalin ad SDK's logger: writes to android.util.Log. Debug lines are written
 * only while debugging is on (TellalinAds.Debugging.shouldDebug).
 */
package com.tellalin.sdk.debugging;

import android.util.Log;

public class Logger {
    private static final String TAG = "TELLALIN";
    private static boolean debug;

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static void d(String message) {
        if (debug) {
            Log.d(TAG, message);
        }
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void printStackTrace(Throwable throwable) {
        printStackTrace("", throwable);
    }

    public static void printStackTrace(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }
}
