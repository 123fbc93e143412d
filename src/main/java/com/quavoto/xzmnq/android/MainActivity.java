/*
 * Stores itself as the shared AppConfig context when created and adds no layout or other
 * behaviour.
 */
package com.quavoto.xzmnq.android;

import android.app.Activity;
import android.os.Bundle;

import com.quavoto.plugin.helper.AppConfig;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConfig.setContext(this);
    }
}
