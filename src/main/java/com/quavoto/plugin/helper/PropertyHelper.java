/*
 * Reads one key from the config.properties asset and loads the whole file again on every call. A
 * missing or unreadable asset, or an absent key, gives defaultValue.
 */
package com.quavoto.plugin.helper;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertyHelper {
    public static String readConfig(Context context, String key, String defaultValue) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open("config.properties")) {
            properties.load(in);
        } catch (IOException e) {
            return defaultValue;
        }
        return properties.getProperty(key, defaultValue);
    }
}
