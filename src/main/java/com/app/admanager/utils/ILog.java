/*
 * Forwards debug, info, error and warning messages to android.util.Log, but only while DEBUG is
 * true.
 */
package com.app.admanager.utils;

import android.util.Log;

/**
 * 日志打印
 */
public class ILog {
    /**
     * Public and mutable, so any caller can silence all four methods at runtime.
     */
    public static boolean DEBUG = true;

    public static void d(String tag, String message) {
        if (DEBUG) {
            Log.d(tag, message);
        }
    }

    public static void i(String tag, String message) {
        if (DEBUG) {
            Log.i(tag, message);
        }
    }

    public static void e(String tag, String message) {
        if (DEBUG) {
            Log.e(tag, message);
        }
    }

    public static void w(String tag, String message) {
        if (DEBUG) {
            Log.w(tag, message);
        }
    }
}
