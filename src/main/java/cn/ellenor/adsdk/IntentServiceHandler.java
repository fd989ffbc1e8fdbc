package cn.ellenor.adsdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The work of a Service, handed over by the host's Service.
 */
public interface IntentServiceHandler {

    boolean init(Service service, String appKey);

    int onStartCommand(Service service, Intent intent, int flags, int startId);

    IBinder onBind(Service service, Intent intent);

    void onDestroy();
}
