/*
 * Forwards a host Service's start, bind and destroy calls to the Tencent ad SDK's APK download
 * delegate. The delegate is created lazily by init, using the app id read from the "GDT_APPID"
 * intent extra, and then reused for every later call. Once it exists, the app id is not read
 * again.
 */
package cn.ellenor.adsdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.qq.e.comm.managers.GDTADManager;
import com.qq.e.comm.pi.SVSD;
import com.qq.e.comm.util.StringUtil;

// 腾讯ADSDK下载文件时使用
public class AdDownloadService implements IntentServiceHandler {

    private SVSD delegate;

    @Override
    public void onDestroy() {
        if (null != delegate) {
            delegate.onDestroy();
        }
    }

    @Override
    public int onStartCommand(Service service, Intent intent, int flags, int startId) {
        // A null intent cannot carry the app id, so only this start request is stopped, and
        // NOT_STICKY keeps the system from restarting the service with another null intent.
        if (null == intent) {
            service.stopSelf(startId);
            return Service.START_NOT_STICKY;
        }
        String appKey = intent.getStringExtra("GDT_APPID");
        // A missing id or a failed SDK init ends this start request instead of reaching the null
        // delegate below.
        if (StringUtil.isEmpty(appKey) || !this.init(service, appKey)) {
            service.stopSelf(startId);
            return Service.START_NOT_STICKY;
        }
        return delegate.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean init(Service service, String appKey) {
        if (null == this.delegate) {
            try {
                // The delegate is only created after the SDK manager accepts the application and
                // app id, and onCreate is called at once because the host service's own onCreate
                // has already passed. Any exception is logged and reported as false.
                if (GDTADManager.getInstance().initWith(service.getApplication(), appKey)) {
                    this.delegate = GDTADManager.getInstance().getPM().getPOFactory()
                            .getAPKDownloadServiceDelegate(service);
                    delegate.onCreate();
                    return true;
                }
            } catch (Exception e) {
                Log.e("AdDownloadService", "init failed", e);
            }
            return false;
        }
        return true;
    }

    @Override
    public IBinder onBind(Service service, Intent intent) {
        // If the delegate already exists, the intent's app id is ignored. Otherwise a null binder
        // is returned when the id is missing or init fails.
        if (null != this.delegate) {
            return delegate.onBind(intent);
        }
        String appKey = intent.getStringExtra("GDT_APPID");
        if (!StringUtil.isEmpty(appKey) && this.init(service, appKey)) {
            return this.delegate.onBind(intent);
        }
        return null;
    }
}
