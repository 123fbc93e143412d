/*
 * Holds one static Context, which MainActivity.onCreate stores; getContext returns null until that
 * runs.
 */
package com.quavoto.plugin.helper;

import android.content.Context;

public class AppConfig {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AppConfig.context = context;
    }
}
