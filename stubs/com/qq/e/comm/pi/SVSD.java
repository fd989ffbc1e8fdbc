// Stand-in for the Tencent GDT ad SDK (not served by any registry): only the members this app calls.
package com.qq.e.comm.pi;

import android.content.Intent;
import android.os.IBinder;

/** The SDK's delegate behind the app's APK-download service. */
public interface SVSD {
    void onCreate();

    int onStartCommand(Intent intent, int flags, int startId);

    IBinder onBind(Intent intent);

    void onDestroy();
}
