/*
 * Writes error and info messages to Logcat under one fixed tag, TOMATO.
 */
package com.quavoto.plugin.util;

import android.util.Log;

public class LogHelper {
    public static void printE(String msg) {
        Log.e("TOMATO", msg);
    }

    public static void printI(String msg) {
        Log.i("TOMATO", msg);
    }
}
