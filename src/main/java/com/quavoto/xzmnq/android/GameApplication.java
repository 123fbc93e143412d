/*
 * Passes the Application to the VIVO channel singleton at process start, so channel setup runs
 * before any activity.
 */
package com.quavoto.xzmnq.android;

import android.app.Application;

import com.quavoto.plugin.plat.ChannelVIVO;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ChannelVIVO.getInstance().onApplicationCreate(this);
    }
}
