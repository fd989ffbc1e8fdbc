package cn.ellenor.adsdk;

import android.app.Application;

import cn.ellenor.os.download.DownloadManager2;
import cn.ellenor.os.model.DeviceInfo2;

/**
 * The SDK's state: the keys and host it signs and sends bid requests with, the listeners its init
 * events and reports go to, and the store of download ads. Until init() has run, initiated stays
 * false and every ad load ends with error 2006.
 */
public class AdSdkCore {

    /**
     * The bid URL; the placement id is formatted into it.
     */
    public static String api_host_url = BuildConfig.hostUrl + "/%s";
    public static String app_id;
    public static String app_secret;
    public static String app_sign;
    public static Integer rc;
    public static String STR_UUID;
    public static volatile boolean initiated = false;

    /**
     * Permissions an ad load needs; base_permissions are the ones the device report states.
     */
    public static String[] permissions_required = {
            android.Manifest.permission.INTERNET
    };
    public static String[] base_permissions = {
            android.Manifest.permission.INTERNET,
            android.Manifest.permission.ACCESS_NETWORK_STATE,
            android.Manifest.permission.READ_PHONE_STATE
    };

    /**
     * The device data the reports are built from; one object under both names.
     */
    public static DeviceInfo2 deviceInfo = new DeviceInfo2();
    public static DeviceInfo2 DT = deviceInfo;

    public static EventListener2 il = new NoopListener();
    public static EventListener2 callback = il;
    public static EventListener2 sdkl = il;

    /**
     * The download ads, kept in the SDK's database; null until init().
     */
    public static DownloadMonitor monitor;

    private static String channel;
    private static String userAgent;
    private static final AdSdkCore instance = new AdSdkCore();

    private Application appContext;

    private AdSdkCore() {
    }

    public static AdSdkCore getInstance() {
        return instance;
    }

    public Application getAppContext() {
        return appContext;
    }

    /**
     * Takes the host app's keys; from then on ads are requested.
     */
    public static synchronized void init(Application app, String appId, String appSecret, String appSign, String appChannel) {
        instance.appContext = app;
        app_id = appId;
        app_secret = appSecret;
        app_sign = appSign;
        channel = appChannel;
        monitor = new DownloadMonitor(DownloadManager2.getInstance(app));
        initiated = true;
        il.onInitEvent(100);
    }

    public static String getChannel() {
        return channel;
    }

    public static void setUserAgent(String ua) {
        userAgent = ua;
    }

    /**
     * The User-Agent sent with requests: the one set, else the system's.
     */
    public static String ua() {
        return userAgent != null ? userAgent : System.getProperty("http.agent");
    }

    public static String userAgent() {
        return ua();
    }

    /**
     * Saves, finds and expires download ads through DownloadManager2.
     */
    public static class DownloadMonitor {
        private final DownloadManager2 store;

        DownloadMonitor(DownloadManager2 store) {
            this.store = store;
        }

        public boolean save(DownloadItem item) {
            return store.saveOrUpdate(item);
        }

        public DownloadItem find(String onlyId) {
            return store.get(onlyId);
        }

        public void clearExpired() {
            store.removeExpired();
        }
    }
}
