/*
 * Shows an interstitial for a placement, either in its own popup or, when the bid's ext type is
 * 101, through the GDT InterstitialAD SDK. loadAD fetches bids and takes the first bid that
 * carries an ext. It pings that bid's murl and stores its cmurl and type, then either builds the
 * GDT ad on the UI thread or keeps the bid and click URL for the popup. show and destroy branch on
 * the same type. On the popup path, the touch listener records coordinates into trackExtra, and
 * the click listener uses them to fill click URL macros, ping cmurl and open AppActivity. Load
 * results reach the listener only if setADListener was called before the response arrives.
 */
package cn.ellenor.adsdk;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.qq.e.ads.cfg.GDTAD;
import com.qq.e.ads.interstitial.InterstitialAD;
import com.qq.e.ads.interstitial.InterstitialADListener;
import com.qq.e.comm.util.AdError;

import java.util.List;

import cn.ellenor.os.listener.InterstitialAdListener;
import cn.ellenor.os.model.Bid;
import cn.ellenor.os.model.BidExt;
import cn.ellenor.os.model.BidResponse;
import cn.ellenor.os.model.ClickInfo;
import cn.ellenor.os.model.SeatBid;
import cn.ellenor.os.module.NetworkApi;
import cn.ellenor.os.util.Logger2;
import cn.ellenor.os.util.MacroUtils;
import cn.ellenor.os.util.ReflectUtils;

public class InterstitialAd extends AdBase {

    private Activity activity;
    private InterstitialPopup popup;
    private String posId;
    private InterstitialAD interstitialAD;
    /**
     * aurl holds the first image URL of the chosen bid and curl the click URL whose macros are
     * filled at click time. Both fields are set only on the popup path.
     */
    private String aurl, curl;
    /**
     * Set from every chosen bid, on both the popup and the GDT path, and pinged on clicks on
     * either path.
     */
    private String[] cmurl;
    /**
     * A single ClickInfo reused for the object's life. Touch coordinates and location accumulate
     * here and are never reset between clicks or loads.
     */
    private ClickInfo trackExtra;
    private InterstitialAdListener listener;
    private PendingIntent pendingIntent;
    /**
     * Ext type of the last chosen bid. A value of 101 selects the GDT path in show and destroy;
     * anything else selects the popup. It stays 0 until a bid with an ext arrives.
     */
    private int type;
    /**
     * The bid the popup renders. It is null until loadAD picks a non-GDT bid, so show does nothing
     * before that.
     */
    private Bid bidItem;

    public InterstitialAd(Activity activity, String posId) {
        this(activity, posId, null);
    }

    public InterstitialAd(Activity activity, String posId, PendingIntent notificationPendingIntent) {
        this.activity = activity;
        this.pendingIntent = notificationPendingIntent;
        this.posId = posId;
        this.trackExtra = new ClickInfo();

        popup = new InterstitialPopup(activity);

        // On click, the listener is notified first. Then location is added, the click macros are
        // filled, cmurl is pinged, AppActivity is opened with the filled URL, and leaving the app
        // is reported. The coordinates used are the ones the touch listener recorded just before.
        popup.setImageClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onADClicked();
                }

                if (LocateTarget.lastLocation != null) {
                    trackExtra.setLat(LocateTarget.lastLocation.getLat());
                    trackExtra.setLon(LocateTarget.lastLocation.getLon());
                }

                String clickUrl = MacroUtils.replaceClickMacros(curl, trackExtra);

                if (cmurl != null && cmurl.length > 0) {
                    NetworkApi.pingUrls(cmurl, trackExtra);
                }

                Intent intent = new Intent(activity, AppActivity.class);
                intent.setAction("action.ad.interstitial");
                intent.putExtra("extra_ad_url", clickUrl);

                if (pendingIntent != null) {
                    intent.putExtra("notification_pending_intent", pendingIntent);
                }

                // Request code 100 comes back to the host activity's onActivityResult.
                activity.startActivityForResult(intent, 100);
                if (listener != null) {
                    listener.onADLeftApplication();
                }
            }
        });

        popup.setImageTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Records the raw screen coordinates of press and release. Returning false lets
                // the image's click listener still fire.
                switch (motionEvent.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        trackExtra.setDown_x(motionEvent.getRawX());
                        trackExtra.setDown_y(motionEvent.getRawY());
                        break;

                    case MotionEvent.ACTION_UP:
                        trackExtra.setUp_x(motionEvent.getRawX());
                        trackExtra.setUp_y(motionEvent.getRawY());
                        break;

                    default:
                        break;
                }

                return false;
            }
        });

        popup.setCloseListener(new InterstitialPopup.CloseListener() {

            @Override
            public void onClose() {
                if (listener != null) {
                    listener.onADClosed();
                }
            }
        });

    }

    public void close() {
        // destroy() clears the listener, so keep it for the close callback
        InterstitialAdListener closedListener = listener;
        destroy();
        if (closedListener != null) {
            closedListener.onADClosed();
        }
    }

    /**
     * The listener is cleared first, so dismissing the popup or destroying the GDT ad reports
     * nothing to it. close relies on this order.
     */
    public void destroy() {
        listener = null;
        if (type == 101) {
            if (interstitialAD != null) {
                interstitialAD.destroy();
            }
        } else {
            if (popup != null && popup.isShowing()) {
                popup.dismiss();
            }
        }
    }

    public void loadAD() {
        // Without permission, no request is made: the listener gets onADLoadFail(2005) and an
        // error is logged.
        if (AdBase.hasPermission(activity)) {

            NetworkApi.requestInBackground(activity, posId,
                    new NetworkApi.ResultCallback<BidResponse>() {
                        @Override
                        public void onSuccess(BidResponse response) {
                            List<SeatBid> seatBids = response.getSeatbid();

                            if (seatBids != null) {
                                for (SeatBid seatBid : seatBids) {
                                    List<Bid> bids = seatBid.getBid();
                                    // The first bid that carries an ext wins, and every return
                                    // below ends the whole scan, so later bids and seat bids are
                                    // ignored. murl is pinged here at load time, before anything
                                    // is shown.
                                    for (Bid bid : bids) {

                                        BidExt ad = bid.getExt();
                                        if (ad != null) {

                                            cmurl = ad.getCmurl();

                                            String[] murl = ad.getMurl();
                                            if (murl != null && murl.length > 0)
                                                NetworkApi.pingUrls(murl, trackExtra);

                                            type = ad.getType();
                                            // On the type 101 path, the load fails with code 2006
                                            // when the GDT interstitial class is absent.
                                            if (type == 101) {
                                                if (!ReflectUtils.classExists("com.qq.e.ads.interstitial.InterstitialAD")) {
                                                    if (listener != null) {
                                                        listener.onADLoadFail(2006);
                                                    }
                                                    return;
                                                }

                                                String appId = ad.getAppid();
                                                // This local curl shadows the field and holds the
                                                // GDT position id from ad.getPosid(), not a click
                                                // URL. The field itself is assigned further down
                                                // through InterstitialAd.this.
                                                String curl = ad.getPosid();

                                                String appName = ad.getAppName();
                                                String pkgName = ad.getPkgName();

                                                // Server-supplied app and package names are written
                                                // into GDTAD only when both static fields exist, at
                                                // least one of them is empty, and both server values
                                                // are present. If the host app has already set both
                                                // names, they are kept.
                                                if (ReflectUtils.hasField("com.qq.e.ads.cfg.GDTAD", "APP_NAME")
                                                        && ReflectUtils.hasField("com.qq.e.ads.cfg.GDTAD", "PKG_NAME")
                                                        && (TextUtils.isEmpty(GDTAD.APP_NAME) || TextUtils.isEmpty(GDTAD.PKG_NAME))
                                                        && !TextUtils.isEmpty(appName) && !TextUtils.isEmpty(pkgName)) {
                                                    GDTAD.APP_NAME = appName;
                                                    GDTAD.PKG_NAME = pkgName;
                                                }

                                                // A missing app id or position id counts as no fill
                                                // (1000). Otherwise GDT loads on the UI thread and
                                                // reports through its own callbacks.
                                                if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(curl)) {
                                                    initInterstitial(appId, curl);
                                                } else if (listener != null) {
                                                    listener.onNoAD(1000);
                                                }

                                                return;
                                            }

                                            InterstitialAd.this.curl = ad.getCurl();
                                            bidItem = bid;

                                            aurl = ad.getAurl()[0];

                                            if (listener != null) {
                                                listener.onADReceive();
                                            }

                                            return;
                                        }

                                    }
                                }
                                // 所有seatbid中都没有带ext的bid
                                if (listener != null) {
                                    listener.onNoAD(1000);
                                }
                            } else {
                                if (listener != null) {
                                    listener.onNoAD(1000);
                                }
                            }
                        }

                        @Override
                        public void onError(int result) {
                            // Code 1000 is no fill; any other code is reported as a load failure.
                            if (listener != null) {
                                if (1000 == result) {
                                    listener.onNoAD(result);
                                } else {
                                    listener.onADLoadFail(result);
                                }
                            }
                        }
                    }, 0L, secret);
        } else {
            if (listener != null) {
                listener.onADLoadFail(2005);
            }
            Logger2.error("权限不足！");
        }
    }


    /**
     * Creates the GDT ad on the UI thread and forwards each of its callbacks to the listener
     * current at that moment. A GDT click also pings cmurl with trackExtra, which only the popup's
     * listeners ever fill.
     */
    private void initInterstitial(final String appId, final String posId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                interstitialAD = new InterstitialAD(activity, appId, posId);

                interstitialAD.setADListener(new InterstitialADListener() {
                    @Override
                    public void onADClicked() {
                        if (cmurl != null && cmurl.length > 0) {
                            NetworkApi.pingUrls(cmurl, trackExtra);
                        }
                        if (listener != null) {
                            listener.onADClicked();
                        }
                    }

                    @Override
                    public void onADClosed() {
                        if (listener != null) {
                            listener.onADClosed();
                        }
                    }

                    @Override
                    public void onADExposure() {
                        if (listener != null) {
                            listener.onADExposure();
                        }
                    }

                    @Override
                    public void onADLeftApplication() {
                        if (listener != null) {
                            listener.onADLeftApplication();
                        }
                    }

                    @Override
                    public void onADOpened() {
                        if (listener != null) {
                            listener.onADOpened();
                        }
                    }

                    @Override
                    public void onADReceive() {
                        if (listener != null) {
                            listener.onADReceive();
                        }
                    }

                    @Override
                    public void onNoAD(AdError error) {
                        if (listener != null) {
                            // GDT's AdError is reduced to its numeric code.
                            listener.onNoAD(error.getErrorCode());
                        }
                    }

                });
                interstitialAD.loadAD();
            }
        });
    }

    public void setADListener(InterstitialAdListener adListener) {
        listener = adListener;
    }

    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    /**
     * On the popup path, exposure and opened are reported right after showing; the GDT path leaves
     * those events to GDT's callbacks. If nothing has loaded yet, nothing is shown and no callback
     * fires.
     */
    public void show() {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (type == 101) {
                        if (interstitialAD != null) {
                            interstitialAD.show();
                        }
                    } else {
                        if (bidItem != null) {
                            popup.show(activity, bidItem);

                            if (listener != null) {
                                listener.onADExposure();
                                listener.onADOpened();
                            }
                        }
                    }
                }
            });
        }

    }
}
