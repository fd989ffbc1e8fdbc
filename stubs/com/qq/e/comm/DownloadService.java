// Stand-in for the Service that the Tencent GDT ad SDK starts (with extra GDT_APPID) for its APK
// downloads, as the ad SDK's host declares it: it hands its whole lifecycle to the ad SDK's
// handler, cn.ellenor.adsdk.AdDownloadService.
package com.qq.e.comm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.ellenor.adsdk.AdDownloadService;
import cn.ellenor.adsdk.IntentServiceHandler;

public class DownloadService extends Service {
    private final IntentServiceHandler handler = new AdDownloadService();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return handler.onStartCommand(this, intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return handler.onBind(this, intent);
    }

    @Override
    public void onDestroy() {
        handler.onDestroy();
        super.onDestroy();
    }
}
