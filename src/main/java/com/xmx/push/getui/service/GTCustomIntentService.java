package com.xmx.push.getui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's receiver of the Getui SDK's messages and events (GtPushManager.enable registers it); the SDK drives it, so it binds nothing itself.
 */
public class GTCustomIntentService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
