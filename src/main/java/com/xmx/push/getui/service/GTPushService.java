package com.xmx.push.getui.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The app's push service, which the Getui SDK starts to keep its connection (GtPushManager.enable registers it); the SDK drives it, so it binds nothing itself.
 */
public class GTPushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
