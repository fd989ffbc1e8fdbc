/*
 * Loads download-type ads for a placement and follows each one through exposure, click, URL
 * resolution and download progress. loadAD requests bids and saves every returned DownloadItem
 * into AdSdkCore.monitor before handing the list to the listener. The static methods later find
 * items there by the string id they are given. onExposured attaches click info and a touch
 * recorder. getDownloadInfo pings click monitors and then resolves a download URL on a worker
 * thread. reportDownloadStatus moves an item's status forward and pings the matching tracking
 * URLs. The monitor is the shared state, so the static methods act only on items an earlier load
 * saved.
 */
package cn.ellenor.adsdk;

import android.app.PendingIntent;
import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;

import org.json.JSONObject;

import cn.ellenor.os.listener.AdBatchListener;
import cn.ellenor.os.listener.ResultCallback;
import cn.ellenor.os.model.BidResponse;
import cn.ellenor.os.model.ClickInfo;
import cn.ellenor.os.model.Tracking;
import cn.ellenor.os.module.NetworkApi;
import cn.ellenor.os.util.AppUtils;

public class DownloadAd extends AdBase {

    private static final String TAG = "g";

    /**
     * 直投APK
     */
    public static final int TYPE_PEAR_APK = 2;

    /**
     * 过期时间间隔
     */
    public static final long EXPIRE_INVERVAL = 1 * 60 * 60 * 1000L;

    private Context context;
    private String posId;

    private AdBatchListener listener;

    /**
     * True when no expiry cleanup is pending. loadAD clears it while its delayed cleanup thread
     * waits, and the thread sets it back, so loads made during the wait do not start another
     * cleanup thread.
     */
    private boolean firstLoad = true;

    private PendingIntent pendingIntent;

    public DownloadAd(Context context, String posId, AdBatchListener listener) {
        this(context, posId, listener, null);
    }

    /**
     * @param pendingIntent 通知栏点击事件
     */
    public DownloadAd(Context context, String posId, AdBatchListener listener, PendingIntent pendingIntent) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
        this.pendingIntent = pendingIntent;
    }


    /**
     * Without the permission AdBase.hasPermission checks, no request is made: the listener gets
     * onADLoadFail(2005) and code 510 is logged. Otherwise the result arrives through the callback
     * below.
     */
    public void loadAD() {
        if (AdBase.hasPermission(context)) {
            NetworkApi.requestInBackground(context, posId,
                    new NetworkApi.ResultCallback<BidResponse>() {

                        @Override
                        public void onSuccess(BidResponse response) {
                            // Items are saved to the monitor before the listener sees them, so the
                            // static methods can find them by id. A null or empty list is reported
                            // as onNoAD(1000), the same code the error path treats as no fill.
                            List<DownloadItem> downloadItems = response.getDownloadItems();
                            if (downloadItems != null && downloadItems.size() > 0) {
                                for (DownloadItem item : downloadItems) {
                                    AdSdkCore.monitor.save(item);
                                }
                                if (listener != null) {
                                    listener.onADLoaded(downloadItems);
                                }
                            } else if (listener != null) {
                                listener.onNoAD(1000);
                            }
                        }

                        @Override
                        public void onError(int result) {
                            if (listener != null) {
                                // Error code 1000 means no fill and goes to onNoAD; every other
                                // code is reported as a load failure.
                                if (result == 1000) {
                                    listener.onNoAD(result);
                                } else {
                                    listener.onADLoadFail(result);
                                }
                            }
                        }
                    }, 0L, secret);

            if (firstLoad) {
                firstLoad = false;
                // After a five-second delay, expired items are purged from the monitor. firstLoad
                // is reset even if the sleep or the purge throws, so a later load can schedule the
                // next purge.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Thread.sleep(5000);
                            AdSdkCore.monitor.clearExpired();
                        } catch (Exception e) {
                            AppUtils.logException(e, 100);
                        }
                        firstLoad = true;
                    }
                }).start();
            }


        } else {
            if (listener != null) {
                listener.onADLoadFail(2005);
            }
            AppUtils.logCode(510);
        }

    }

    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    /**
     * reportCmurl runs on the caller's thread before the worker starts, so click monitors are
     * reported even if resolution fails later. Direct APK items (type 2) succeed with their stored
     * dUrl, but only when it is non-empty and the save succeeds. Every other type goes through
     * resolveDownloadUrl. Any exception in the worker ends in onFailed, including a key missing
     * from the resolve response.
     */
    public static void getDownloadInfo(String onlyId,
                                           final ResultCallback callback) {

        final DownloadItem item = AdSdkCore.monitor.find(onlyId);
        if (item == null) {
            AppUtils.logCode(539);
            callback.onFailed();
            return;
        }

        // 第一步：汇报点击监控地址
        reportCmurl(item);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    if (item.getType() == DownloadAd.TYPE_PEAR_APK) {

                        if (callback != null) {
                            if (!TextUtils.isEmpty(item.getDUrl())
                                    && AdSdkCore.monitor.save(item)) {
                                callback.onSuccess(item.getDUrl());
                            } else {
                                callback.onFailed();
                            }
                        }
                    } else {
                        resolveDownloadUrl(item, callback);
                    }

                } catch (Exception e) {
                    if (callback != null) {
                        callback.onFailed();
                    }
                    AppUtils.logException(e, 100);
                }

            }
        }).start();
    }

    /**
     * Succeeds only when the response's data object yields a non-empty clickid and a non-empty
     * dstlink, and the updated item then saves. The callback receives dstLink, not the download
     * URL. An empty dUrl or an empty response fails at once.
     */
    private static void resolveDownloadUrl(DownloadItem item, ResultCallback callback) throws Exception {

        String clickId = null;
        String dstLink = null;

        String durl = item.getDUrl();
        if (!TextUtils.isEmpty(durl)) {

            // An empty acttype parameter is filled in before fetching. For example,
            // ?a=1&acttype=&b=2 becomes ?a=1&acttype=1&b=2, and a trailing acttype= becomes
            // acttype=1. The lookahead leaves a value such as acttype=2 untouched.
            if (!durl.contains("acttype=1")) {
                durl = durl.replaceAll("acttype=(?=&|$)", "acttype=1");
            }

            item.setDUrl(durl);

            // The item's ClickInfo, set by onExposured, is passed along. It is null if the item
            // was never exposed.
            String responseStr = NetworkApi.fetchResponse(durl,
                    item.getMc());

            if (TextUtils.isEmpty(responseStr)) {
                if (callback != null) {
                    callback.onFailed();
                }
                return;
            }

            AppUtils.logEvent(804,
                    responseStr);

            JSONObject response = new JSONObject(responseStr);

            // org.json's getJSONObject and getString throw when a key is missing instead of
            // returning null. Such an exception reaches the catch in getDownloadInfo and becomes
            // onFailed.
            JSONObject data = response.getJSONObject("data");
            if (data != null) {
                clickId = data.getString("clickid");
                dstLink = data.getString("dstlink");
                item.setClickID(clickId);
                item.setDstLink(dstLink);
            }

        } else {
            if (callback != null) {
                callback.onFailed();
            }
            return;
        }

        if (callback != null) {

            if (!TextUtils.isEmpty(dstLink)
                    && !TextUtils.isEmpty(clickId)
                    && AdSdkCore.monitor.save(item)) {
                callback.onSuccess(dstLink);
            } else {
                callback.onFailed();
            }
        }

    }

    /**
     * Runs once per item: a missing or already exposed item returns at once, so murl impressions
     * are pinged a single time even if this is called on every bind. A fresh ClickInfo replaces
     * any earlier one; it is seeded with LocateTarget's last fix when there is one.
     */
    public static void onExposured(View targetView, final String itemID) {

        try {

            DownloadItem item = AdSdkCore.monitor.find(itemID);

            if (item == null || item.getExposured()) {
                return;
            }

            item.setExposured(true);

            ClickInfo mc = new ClickInfo();
            item.setMc(mc);

            if (LocateTarget.lastLocation != null) {
                mc.setLat(LocateTarget.lastLocation.getLat());
                mc.setLon(LocateTarget.lastLocation.getLon());
            }

            AdSdkCore.monitor.save(item); // the exposure and its click info reach getDownloadInfo even without a touch
            final DownloadItem finalItem = item;
            final ClickInfo finalMc = mc;

            String[] murl = item.getMurl();

            if (targetView != null) {
                // Each DOWN and UP stores raw screen coordinates in the shared ClickInfo. The item
                // is saved again on every touch event, including moves. Returning false lets the
                // view still handle the touch, so its own click listener still fires.
                targetView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {

                        if (finalMc != null && finalItem != null) {
                            switch (motionEvent.getAction()) {

                                case MotionEvent.ACTION_DOWN:
                                    finalMc.setDown_x(motionEvent.getRawX());
                                    finalMc.setDown_y(motionEvent.getRawY());
                                    break;

                                case MotionEvent.ACTION_UP:
                                    finalMc.setUp_x(motionEvent.getRawX());
                                    finalMc.setUp_y(motionEvent.getRawY());
                                    break;
                            }

                            AdSdkCore.monitor.save(finalItem);
                        }

                        return false;
                    }
                });
            }

            if (murl.length > 0) {
                NetworkApi.pingUrls(murl, mc);
            }
        } catch (Exception e) {
            AppUtils.logException(e, 100);
        }
    }

    /**
     * Failures are logged and swallowed, so getDownloadInfo goes on to resolve the URL whatever
     * happens here.
     */
    private static void reportCmurl(DownloadItem item) {

        try {

            String[] cmurl = item.getCmurl();
            ClickInfo mc = item.getMc();

            if (cmurl != null && cmurl.length > 0) {
                NetworkApi.pingUrls(cmurl, mc);
            }

        } catch (Exception e) {
            AppUtils.logException(e, 100);
        }

    }

    /**
     * Status only moves forward. With an item at DOWNLOAD_FINISHED (2), a report of 1 or 2 does
     * nothing, while a report of 3 is stored and pinged. Unknown ids return silently.
     */
    public static void reportDownloadStatus(String onlyId, int status) {

        try {
            DownloadItem item = AdSdkCore.monitor.find(onlyId);
            if (item == null) {
                return;
            }

            if (status > item.getStatus()) {

                item.setStatus(status);

                // On each accepted step, non-APK items get their expiry pushed to one hour
                // (3,600,000 ms) from now. Direct APK items keep the expiry they already have.
                if (item.getType() != TYPE_PEAR_APK) {
                    item.setExpireTime(System.currentTimeMillis()
                            + EXPIRE_INVERVAL);
                }

                // Only statuses 1 to 3 are saved. DOWNLOAD_INSTALLED and any other value change
                // only the in-memory item, though their tracking URLs are still pinged.
                switch (status) {

                    case DownloadItem.DOWNLOAD_STARTED:
                        AdSdkCore.monitor.save(item);
                        break;

                    case DownloadItem.DOWNLOAD_FINISHED:
                        AdSdkCore.monitor.save(item);
                        break;

                    case DownloadItem.DOWNLOAD_INSTALL_STARTED:
                        AdSdkCore.monitor.save(item);
                        break;

                    default:
                        break;

                }

                List<Tracking> trackings = item.getTrackings();
                if (trackings == null) {
                    return;
                }

                Tracking finalTrack = null;
                // Only the first tracking entry whose key equals the new status is used. Its URLs
                // are pinged with the click id that resolveDownloadUrl stored on the item.
                for (Tracking track : trackings) {
                    if (track.getTracking_key() == status) {
                        finalTrack = track;
                        break;
                    }
                }

                if (finalTrack != null) {

                    String[] urls = finalTrack.getTracking_value();
                    if (urls.length > 0) {

                        NetworkApi
                                .pingUrlsWithToken(urls, item.getClickID());
                    }
                }
            }

        } catch (Exception e) {
            AppUtils.logException(e, 100);
        }

    }

}
