/*
 * Connects the host app to HostBridge callbacks. A lazily created singleton first gets its
 * dependencies injected through the application's host component, then init installs one listener
 * per bridge hook. Those listeners turn bridge calls into host actions: they start login, payment,
 * VIP, share and web activities; post VipEvent, LoginEvent and HotPeopleEvent on CommandBus; sync
 * account state into VipAccount, CookieManager and the "appData" preferences; and forward
 * statistics and page tracking. Hot-sale state is kept in the public mHotSaleData and mHotSaleList
 * fields, which the VIP callback writes for other code to read.
 */
package com.privetix.jallevo.api;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.util.ArrayMap;
import android.util.Log;

import com.privetix.jallevo.R;
import com.privetix.jallevo.presentation.activity.PaiHWLoginActivity;
import com.privetix.jallevo.presentation.activity.PaiPrePayActivityV3;
import com.privetix.jallevo.presentation.activity.PaiQQLoginActivity;
import com.privetix.jallevo.presentation.activity.PaiShareActivity;
import com.privetix.jallevo.presentation.activity.PaiVipPrivilegeDetailActivity;
import com.privetix.jallevo.presentation.activity.PaiWxLoginActivity;
import com.privetix.jallevo.update.entity.UpdateResponseInfo;
import com.privetix.jallevo.manager.log.LogServerManager;
import com.privetix.jallevo.upgrade.UpdateManager;
import com.privetix.jallevo.upgrade.callback.UpdateCallback;
import com.privetix.protocol.jallevo.data.HotPeople;
import com.privetix.protocol.jallevo.data.IReportData;
import com.privetix.protocol.jallevo.data.LoginData;
import com.privetix.protocol.jallevo.data.PaiWorkData;
import com.privetix.protocol.jallevo.data.ParcelableOkHttpCookie;
import com.privetix.protocol.jallevo.data.ShareData;
import com.privetix.protocol.jallevo.data.StatisticsData;
import com.privetix.protocol.jallevo.event.HotPeopleEvent;
import com.privetix.protocol.jallevo.event.LoginEvent;
import com.privetix.protocol.jallevo.event.VipEvent;
import com.privetix.recorder.PaiApplication;
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;

import account.model.VipAccount;
import app.account.api2.LoginService;
import app.cookie.CookieManager;
import privetix.report.ReportSdk;
import app.core.framework.module.network.HttpClient2;
import app.core.framework.module.network.params.RequestParamsFactory;
import app.core.base.util.ToastUtil;
import app.core.base.bus.CommandBus;
import app.core.base.util.StringUtils;
import statistics.umeng.UmengStatisticsManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.Cookie;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HostApiManager {
    /**
     * Current hot-sale entry. A type "9" VIP callback sets bid and nickname from the first item of
     * the latest non-empty idol list. Type "10" sets isClick, and type "11" clears bid and
     * isClick. The callback recreates this object if the field has been set to null.
     */
    public HotSaleData mHotSaleData = new HotSaleData();
    /**
     * Holds the whole list from the latest non-empty idol payload. The list is replaced rather
     * than appended to, so a reader holding the old reference keeps seeing the old entries.
     */
    public List<HotPeople> mHotSaleList = new ArrayList<>();
    @Inject
    VipAccount accountManager;
    @Inject
    LoginService loginManager;
    @Inject
    CookieManager cookieManager;
    @Inject
    HttpClient2 httpClient;
    @Inject
    RequestParamsFactory requestParamsFactory;
    @Inject
    LogServerManager logManager;
    /**
     * Created in init rather than injected. Fragment page start/end callbacks and onDataEvent all
     * report through this one tracker.
     */
    private UmengStatisticsManager pageTracker;
    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private volatile static HostApiManager instance;

    /**
     * Injection runs before init, so the injected fields are already set when init registers
     * listeners and calls HostBridge.init.
     */
    private HostApiManager() {
        PaiApplication.getApplication().getJallevoHostComponent().inject(this);
        init();
    }

    /**
     * Double-checked locking: only the first caller that wins the lock constructs the instance,
     * which injects fields and registers every bridge listener. All later calls return that same
     * object.
     */
    public static HostApiManager getInstance() {
        if (instance == null) {
            synchronized (HostApiManager.class) {
                if (instance == null) {
                    instance = new HostApiManager();
                }
            }
        }
        return instance;
    }


    /**
     * The constructor already calls this. Calling it again creates a new tracker, replaces every
     * listener with fresh ones and calls HostBridge.init a second time.
     */
    public void init(){
        pageTracker = new UmengStatisticsManager();
        HostBridge.mHostExitListener = new HostBridge.HostExitListener() {
            @Override
            public void exit() {
            }
        };
        HostBridge.mAdListener = new HostBridge.AdListener() {
            @Override
            public void onStartAd(String channel) {
            }
        };
        HostBridge.setsUmengFeedbackListener(new HostBridge.FeedbackListener() {
            @Override
            public void onFeedback() {
                // VIP status and nickname are read when feedback opens, not at registration, so
                // they reflect the current account.
                Map<String, Object> extInfo = new ArrayMap<>();
                extInfo.put("vipStatus", accountManager.getVipStatus()); //VIP状态
                extInfo.put("vipName",accountManager.getNickname());
                FeedbackAPI.setAppExtInfo(new JSONObject(extInfo));
                FeedbackAPI.openFeedbackActivity();
            }
        });
        HostBridge.mHostLoginListener = new HostBridge.LoginResultListener() {
            @Override
            public void onLoginResult(String status) {
                // Only the exact status "login_end" posts VipEvent("1"); any other status is
                // ignored. Putting the constant first means a null status just compares false.
                if("login_end".equals(status)) {
                    CommandBus.post(new VipEvent("1"));
                }
            }
        };
        HostBridge.mHostQQLoginListener = new HostBridge.QQLoginListener() {
            @Override
            public void onHostLoginQQ(String appId, String openId) {
                // The bridge's appId and openId travel as the "type" and "token" extras.
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                // non-activity context.
                Intent i = new Intent();
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setClassName(PaiApplication.getPackageContext(), PaiQQLoginActivity.class.getName());
                i.putExtra("type", appId);
                i.putExtra("token", openId);
                PaiApplication.getPackageContext().startActivity(i);
            }
        };
        HostBridge.mHostWxLoginListener = new HostBridge.WxLoginListener() {
            @Override
            public void onHostLoginWx(String appId, String token) {
                // Same launch pattern as the QQ login, but it targets the Wx login activity and
                // passes the token through unchanged.
                Intent i = new Intent();
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setClassName(PaiApplication.getPackageContext(), PaiWxLoginActivity.class.getName());
                i.putExtra("type", appId);
                i.putExtra("token", token);
                PaiApplication.getPackageContext().startActivity(i);
            }
        };
        HostBridge.mHostHWLoginListener = new HostBridge.HWLoginListener() {
            @Override
            public void onHostLoginHW(String appId, String token) {
                // Same launch pattern again, targeting the HW login activity.
                Intent i = new Intent();
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.setClassName(PaiApplication.getPackageContext(), PaiHWLoginActivity.class.getName());
                i.putExtra("type", appId);
                i.putExtra("token", token);
                PaiApplication.getPackageContext().startActivity(i);
            }
        };
        HostBridge.setmVipCallbackListener(new HostBridge.VipCallbackListener() {
            @Override
            public void startVipActivity(String vipType,String pDJSONData) {
                // Dispatches on the vipType strings "1" through "11"; any other value does
                // nothing. Types "1" and "4"–"7" open the pay screen, and "2" opens the privilege
                // detail screen.
                if (vipType.equals("1")) {
                    Intent i = new Intent();
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setClassName(PaiApplication.getPackageContext(), PaiPrePayActivityV3.class.getName());
                    PaiApplication.getPackageContext().startActivity(i);
                }else if (vipType.equals("2")) {
                    Intent i = new Intent();
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.setClassName(PaiApplication.getPackageContext(), PaiVipPrivilegeDetailActivity.class.getName());
                    PaiApplication.getPackageContext().startActivity(i);
                }else if (vipType.equals("3")) {
                    // Type "3" shows a notification instead of opening a screen. Tapping it opens
                    // the privilege detail activity through a PendingIntent with request code 1
                    // and FLAG_UPDATE_CURRENT.
                    NotificationManager notification = (NotificationManager) PaiApplication.getPackageContext().getSystemService(PaiApplication.getPackageContext().NOTIFICATION_SERVICE);
                    NotificationCompat.Builder builder = new NotificationCompat.Builder(PaiApplication.getPackageContext());
                    builder.setContentText("非视频剪辑VIP用户单次只能录制10分钟视频哦")
                            .setTicker("视频剪辑录屏提示")
                            .setContentIntent(PendingIntent.getActivity(PaiApplication.getPackageContext(), 1, new Intent(PaiApplication.getPackageContext(), PaiVipPrivilegeDetailActivity.class), PendingIntent.FLAG_UPDATE_CURRENT))
                            .setWhen(System.currentTimeMillis())
                            .setPriority(Notification.PRIORITY_DEFAULT)
                            .setOngoing(false)
                            .setAutoCancel(true)
                            .setDefaults(Notification.DEFAULT_VIBRATE)
                            .setContentTitle("视频剪辑")
                            .setSmallIcon(PaiApplication.getApplication().getApplicationInfo().icon);

                    // The fixed id 1 makes a repeated type "3" callback replace the earlier
                    // notification rather than add a second one.
                    notification.notify(1, builder.build());
                }else if (vipType.equals("4")) {
                    Intent i = new Intent();
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The index extra follows index = type - 3: "4" gives 1, "5" gives 2, "6"
                    // gives 3 and "7" gives 4. Type "1" sends no index at all.
                    i.putExtra("index", 1);
                    i.setClassName(PaiApplication.getPackageContext(), PaiPrePayActivityV3.class.getName());
                    PaiApplication.getPackageContext().startActivity(i);
                }else if (vipType.equals("5")) {
                    Intent i = new Intent();
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("index", 2);
                    i.setClassName(PaiApplication.getPackageContext(), PaiPrePayActivityV3.class.getName());
                    PaiApplication.getPackageContext().startActivity(i);
                }else if (vipType.equals("6")) {
                    Intent i = new Intent();
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("index", 3);
                    i.setClassName(PaiApplication.getPackageContext(), PaiPrePayActivityV3.class.getName());
                    PaiApplication.getPackageContext().startActivity(i);
                }else if (vipType.equals("7")) {
                    Intent i = new Intent();
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.putExtra("index", 4);
                    i.setClassName(PaiApplication.getPackageContext(), PaiPrePayActivityV3.class.getName());
                    PaiApplication.getPackageContext().startActivity(i);
                }else if (vipType.equals("8")) {
                    // type 8 needs no action
                }else if(vipType.equals("9")) {
                    // parse the hot idol list and take the first entry as the current hot sale
                    try {
                        // Recreated here because the field is public and may have been set to null
                        // elsewhere.
                        if (mHotSaleData == null)
                            mHotSaleData = new HotSaleData();
                        // A null payload, a missing "idol" array or an empty list all return
                        // before any field is written, so the previous hot sale stays in place.
                        if (pDJSONData != null) {
                            JSONObject obj = new JSONObject(pDJSONData);
                            JSONArray array = obj.optJSONArray("idol");
                            if (array == null) {
                                return;
                            }
                            List<HotPeople> list = new ArrayList<>();
                            int size = array.length();
                            for (int i = 0; i < size; i++) {
                                // getJSONObject throws if an element is not an object. The catch
                                // below then drops the whole update, and nothing has been assigned
                                // yet. optString yields "" for a missing key. For example,
                                // {"idol":[{"bid":"a","nickname":"x"},{"bid":"b"}]} gives bid "a",
                                // nickname "x" and a two-item list whose second nickname is "".
                                JSONObject object = array.getJSONObject(i);
                                HotPeople p = new HotPeople();
                                p.setBid(object.optString("bid"));
                                p.setNickName(object.optString("nickname"));
                                list.add(p);
                            }
                            String bid = "";
                            String nickname = "";
                            if (list.size() == 0)
                                return;
                            bid = list.get(0).getBid();
                            nickname = list.get(0).getNickName();
                            // Fields are written before the event is posted, so HotPeopleEvent
                            // subscribers read the new values.
                            mHotSaleData.bid = bid;
                            mHotSaleData.nickname = nickname;
                            mHotSaleList = list;
                            CommandBus.post(new HotPeopleEvent());
                        }
                    }catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else if(vipType.equals("10")) {
                    if(mHotSaleData==null)
                        mHotSaleData = new HotSaleData();
                    mHotSaleData.isClick = true;
                }else if(vipType.equals("11")) {
                    if(mHotSaleData==null)
                        mHotSaleData = new HotSaleData();
                    // Type "11" resets only bid and isClick; nickname and mHotSaleList keep their
                    // last values.
                    mHotSaleData.bid = null;
                    mHotSaleData.isClick = false;
                }
            }
        });
        HostBridge.mHostWebViewListener = new HostBridge.WebViewListener() {
            @Override
            public void onHostWebView(String url, PaiWorkData paiWorkData) {
                Intent intent = new Intent();
                // The target activity is named by a string, so the compiler cannot check it and a
                // wrong name fails only when startActivity runs.
                intent.setClassName(PaiApplication.getApplication(),"com.privetix.JallevoEvent.presentation.activity.WebWithNavPlayerPri");
                intent.putExtra("url", url);
                // The "data" parcelable is attached only when the bridge supplies one; otherwise
                // the activity receives just the url.
                if(null!=paiWorkData){
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("data", paiWorkData);
                    intent.putExtras(bundle);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PaiApplication.getApplication().startActivity(intent);
            }
        };
        HostBridge.mSyncAccount2HostListener = new HostBridge.SyncAccountListener() {
            @Override
            public void onSyncAccount2Host(LoginData data) {
                // The "vip_status" entry in "appData" mirrors the account's VIP status, so it can
                // be read without going through the account manager.
                SharedPreferences sp = PaiApplication.getApplication().getSharedPreferences("appData", Context.MODE_PRIVATE);
                // A null LoginData means logout: the account and cookies are cleared and
                // vip_status is set to 0. No LoginEvent is posted in this case.
                if(data == null) {
                    accountManager.onLogout();
                    cookieManager.reset();
                    sp.edit().putInt("vip_status", 0).apply();
                }else {
                    // When the incoming bid is empty, the current bid, nickname, head and VIP
                    // status are kept, and only the VIP level, duration and expiry come from the
                    // bridge. In both branches the bid fills both of the first two arguments.
                    if (StringUtils.isEmptyOrNull(data.bid)) {
                        accountManager.onLogin(accountManager.getBId(), accountManager.getBId(), accountManager.getNickname(), accountManager.getHead(), accountManager.getVipStatus(), data.vipLevel, data.vipDuration, data.vipExpireTime);
                    } else {
                        accountManager.onLogin(data.bid, data.bid, data.nickname, data.thumb, data.vipStatus, data.vipLevel, data.vipDuration,data.vipExpireTime);
                    }
                    // Stores the account's status after onLogin, which is either the incoming
                    // vipStatus or the kept one, depending on the branch above.
                    sp.edit().putInt("vip_status", accountManager.getVipStatus()).apply();
                    CommandBus.post(new LoginEvent());
                }


            }
        };
        HostBridge.setmIOnRequestDataStatisticsListener(new HostBridge.DataStatisticsListener() {
            @Override
            public void onRequestData(String url, String method, IReportData o) {
                Log.d("@@@@", "data");
                // Only reports with getType() == 1 are handled, and they are cast to
                // StatisticsData. Within those, data.type "1" goes to the page tracker, "2" goes
                // to the log server with its detail, and anything else is dropped.
                if (o.getType() == 1) {
                    StatisticsData data = (StatisticsData) o;
                    if (data != null) {
                        if(data.type==null)
                            return;


                        if(data.type.equals("1")) {
                            onDataEvent(data.eventId);
                        }else if(data.type.equals("2")){
                            logManager.log(data.eventId,data.detail);
                        }
                    }
                }
            }
        });

        HostBridge.setIUpdateListener(new HostBridge.UpdateListener() {
            @Override
            public void onUpdate() {
                // While a version download is in progress, only a tip is shown and no new check
                // starts. Otherwise a manual check runs, and only its failure and no-update
                // outcomes produce a toast.
                if (UpdateManager.getInstance().isVersionUpdatingFlag()) {
                    ToastUtil.tip(PaiApplication.getPackageContext(), PaiApplication.getPackageContext().getString(R.string.download_tip));
                    return;
                }
                UpdateManager.getInstance().updateManually(PaiApplication.getPackageContext(), new UpdateCallback() {
                    @Override
                    public void checkBegin() {

                    }

                    @Override
                    public void checkFail(String e) {
                        ToastUtil.error(PaiApplication.getPackageContext(), e);
                    }

                    @Override
                    public void checkDownloading() {

                    }

                    @Override
                    public void checkNoUpdate() {
                        ToastUtil.tip(PaiApplication.getPackageContext(), PaiApplication.getPackageContext().getString(R.string.already_latest_version));
                    }

                    @Override
                    public void checkNeedUpdate(UpdateResponseInfo responseInfo) {

                    }

                    @Override
                    public void checkEnd() {

                    }
                });
            }
        });


        // Registers the login-request and share listeners through HostBridge.init, passing null as
        // the second argument.
        HostBridge.init(PaiApplication.getApplication(), null, new HostBridge.LoginRequestListener() {
            @Override
            public void onRequestLogin(String type, String version) {
                // The bridge gets an answer only when the user is logged in. Otherwise
                // HostBridge.onLogin is never called for this request.
                if (accountManager.isLogined()) {
                    LoginData data = new LoginData();
                    data.isSuccess = true;
                    data.bid = accountManager.getBId();
                    data.email = accountManager.getEmail();
                    data.thumb = accountManager.getHead();
                    data.nickname = accountManager.getNickname();
                    // Each OkHttp cookie is wrapped in a ParcelableOkHttpCookie so it can cross
                    // the bridge. A null or empty cookie list leaves data.cookies null rather than
                    // an empty array.
                    List<Cookie> cookies = cookieManager.getCookies();
                    ParcelableOkHttpCookie[] cookiesArray = null;
                    if (cookies != null && cookies.size() > 0) {
                        cookiesArray = new ParcelableOkHttpCookie[cookies.size()];
                        for (int i = 0; i < cookies.size(); i++) {
                            cookiesArray[i] = new ParcelableOkHttpCookie(cookies.get(i));
                        }
                    }
                    data.cookies = cookiesArray;
                    // The request's version argument is sent back in the token field and is also
                    // passed as onLogin's second argument.
                    data.token = version;
                    data.type = type;
                    HostBridge.onLogin(PaiApplication.getApplication(), type, version, data);
                }
            }
        }, new HostBridge.ShareListener() {
            @Override
            public void onRequestShare(String url, String vid, ShareData data) {

                Intent intent = new Intent(PaiApplication.getPackageContext(), PaiShareActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The ShareData object is passed as-is under the "data" extra; the url and vid
                // arguments are not forwarded.
                intent.putExtra("data", data);
                PaiApplication.getApplication().startActivity(intent);
            }
        });

        HostBridge.mBingoListener = new HostBridge.BingoListener() {
            @Override
            public void onTrack(String events, Map<String, Object> values) {
                // Tracking events and their values are handed unchanged to the report SDK.
                ReportSdk.getInstance().track(events, values);
            }
        };


        HostBridge.mFragmentLifecycleCallbackListener = new HostBridge.FragmentLifecycleListener() {
            @Override
            public void onResume(String pagename) {
                // Page names are forwarded to the tracker as start and end marks. A page is timed
                // correctly only if its onResume and onPause use the same name.
                pageTracker.onPageStart(pagename);
            }

            @Override
            public void onPause(String pagename) {
                pageTracker.onPageEnd(pagename);
            }
        };

    }

    /**
     * Reports a custom event code through the same tracker used for pages. It depends on init
     * having created pageTracker, which the constructor guarantees.
     */
    public void onDataEvent(String code) {
        pageTracker.onEvent(PaiApplication.getPackageContext(), code);
    }

    /**
     * Mutable holder with public fields and no synchronization. It is written by the VIP callback
     * and read through mHotSaleData.
     */
    public static class HotSaleData{
        public String bid;
        public String nickname;
        public boolean isClick = false;
    }
}
