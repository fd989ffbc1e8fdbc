/*
 * Shows the launch screen and then sends the user to DashboardActivityV3 once storage and phone
 * permissions are granted. onCreate stops early when the task was only brought to the front or the
 * application reports it has already started. Otherwise it injects dependencies, records a
 * normal-start flag and the install channel in the "appData" preferences, fires two switch
 * requests that fill AppShareConfig, and schedules entry after 1200 ms. The delayed post, the end
 * of the progress animation, a resume after a pause and the ad callbacks all go through
 * enterDashboard, whose isEntering flag lets only one permission request run at a time. After
 * entry, an automatic update check posts NewVersionEvent when a newer version is found.
 */
package com.privetix.jallevo.presentation.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.privetix.jallevo.R;
import com.privetix.jallevo.application.Bean.AppShareConfig;
import com.privetix.jallevo.presentation.activity.base.PaiBaseActivity;
import com.privetix.jallevo.presentation.component.SimpleCircleProgressView;
import com.privetix.jallevo.presentation.component.TouchControlRelativeLayout;
import com.privetix.jallevo.scheduler.MainThreadPoster;
import com.privetix.jallevo.upgrade.UpdateManager;
import com.privetix.jallevo.upgrade.callback.UpdateCallback;
import com.privetix.jallevo.update.entity.UpdateResponseInfo;
import com.privetix.protocol.jallevo.event.NewVersionEvent;
import com.privetix.recorder.PaiApplication;
import com.jallevo.androidapp.utils.utils.PermissionUtils;
import com.jallevo.androidapp.utils.weight.PermissionTipDialog;
import com.jallevo.permissionutils.PermissionRequest;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import privetix.report.ReportSdk;
import app.core.base.bus.CommandBus;
import app.core.base.util.DeveloperOptionsUtils;
import app.core.framework.module.network.HttpClient2;
import app.core.base.net.http.JsonHttpCallback;
import app.core.base.net.http.RequestParams;
import app.core.framework.module.network.params.RequestParamsFactory;
import app.core.base.thread.ThreadUtils;
import app.core.base.util.ToastUtil;
import account.model.VipAccount;
import lib.channel.reader.info.ChannelInfo;
import lib.channel.reader.info.ChannelUtils;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.json.JSONObject;

public class SplashActivity extends PaiBaseActivity {

    private static final String TAG = "SplashActivity";
    private static final int AD_STATE_INIT = 0;
    private static final int AD_STATE_READY = 1;
    private static final int AD_STATE_FAILED = 2;
    private RelativeLayout titleBarLayout;
    private SimpleCircleProgressView progressCircle;
    private RelativeLayout bottomLayout;
    private TouchControlRelativeLayout touchLayout;
    FrameLayout adContainer;
    private PushAgent pushAgent;
    private boolean isFirstTimeRun;
    @Inject
    HttpClient2 httpClient;
    SharedPreferences appPrefs;
    private UpdateManager updateManager;
    @Inject
    VipAccount configService;
    @Inject
    RequestParamsFactory requestParamsFactory;
    private boolean waitingForAd;
    private boolean adShown;
    private boolean isEntering;
    private int pendingAdState;
    private String channel;
    private int splashAdType;
    private boolean isAdClicked;
    private final int adTypeNone = 0; // 无广告
    private final int adTypeMax = 1; // max开屏广告位
    private final int adTypeXingqiu = 2; // 星球开屏广告位

    /**
     * Set in onPause and cleared in onResume. While true it stops the progress animation and the
     * ad timer from entering on their own, and it makes the next onResume enter the dashboard
     * instead.
     */
    private boolean isPaused = false;

    private void startProgressAnimation() {
        // Animates the view's "progress" property from 0 to 365 over 5000 ms, so each second adds
        // about 73 units.
        ObjectAnimator anim = ObjectAnimator.ofInt(progressCircle, "progress", 0, 365)
                .setDuration(5000);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The property setter alone may not redraw the circle, so each frame forces a
                // redraw with the new value.
                progressCircle.invalidate();
            }
        });
        // A linear interpolator keeps the progress in step with elapsed time instead of easing in
        // and out.
        anim.setInterpolator(new LinearInterpolator());
        anim.start();
        // The listener is attached after start(), but the end event fires in a later frame, so
        // onAnimationEnd still reaches it.
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // If another screen is in front when the 5 seconds run out, entry waits for
                // onResume instead.
                if (!isPaused) {
                    enterDashboard();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    public void initView() {
        getPackageManager();
        // progressCircle must be set before setAdViewsVisible starts the animation, which reads
        // it.
        progressCircle = findViewById(R.id.timeCircle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is applied before super.onCreate so the window created there uses the
        // fullscreen style.
        setTheme(R.style.fullscreen);
        super.onCreate(savedInstanceState);

        // launched by bringing an existing task to the front
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        PaiApplication app = PaiApplication.getApplication();
        // A second launch while the app is already running closes the splash without re-running
        // any startup work.
        if (app.isAppStarted()) {
            Log.i(TAG, "onCreate: app has been started");
            finish();
            return;
        }
        // Injection has to happen before the switch requests below, because they use httpClient
        // and requestParamsFactory.
        getPaiActivitBaseComponent(this).inject(this);

        spActivity = this;

        // appPrefs must be assigned before checkFirstRun, which reads the stored version code from
        // it.
        appPrefs = getSharedPreferences("appData", android.content.Context.MODE_PRIVATE);
        // Written on every normal start; apply() saves to disk asynchronously without blocking
        // onCreate.
        appPrefs.edit().putInt("UserNormalStart", 1).apply();

        // Window features must be requested before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);

        initView();

        updateManager = UpdateManager.getInstance();
        pushAgent = PushAgent.getInstance(this);
        pushAgent.enable(mRegisterCallback);

        checkFirstRun();


        loadGuoqingSwitch();
        loadVipSaleSwitch();

        // The channel is resolved only when the version code changed, and is stored under
        // "Channel". When the channel reader gives nothing, "官方" is used.
        if (isFirstTimeRun) {
            ChannelInfo channelInfo = ChannelUtils.getChannelInfo(getApplicationContext());
            channel = null;
            if (channelInfo != null) {
                channel = channelInfo.getChannel();
            }
            if (channel == null) {
                channel = "官方";
            }
            SharedPreferences.Editor editor = getSharedPreferences("appData", android.content.Context.MODE_PRIVATE).edit();
            editor.putString("Channel", channel).apply();
            Log.d("Channel", "set Channel" + channel);
        }

        // 延迟一段时间后进入仪表盘
        SplashActivity activity = SplashActivity.this;
        // This is the fallback timer: after 1200 ms it tries to enter. If another trigger already
        // started entry, the isEntering guard turns this call into a no-op.
        MainThreadPoster.postDelayed(()->activity.enterDashboard(), 1200);

        // Reports an "aplan_startup" analytics event with no properties.
        ReportSdk.getInstance().track("aplan_startup", new HashMap<>());
    }

    @Override
    protected void onDestroy() {
        // Pairs with addActivity in onResume so the application's activity list does not keep this
        // finished screen.
        PaiApplication.getApplication().removeActivity(this);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        // Clearing this means an ad dismissal that arrives while paused only re-arms the flag and
        // does not enter.
        isAdClicked = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-registered on every resume; removal happens only in onDestroy.
        PaiApplication.getApplication().addActivity(this);
        // Coming back from any screen opened meanwhile (ad page, permission settings) enters the
        // dashboard at once.
        if (isPaused) {
            enterDashboard();
        }
        isPaused = false;
        if (isAdClicked) {
            enterDashboard();
        }
        // From the first resume on, the flag is true, so a later onADDismissed while this screen
        // is in front enters directly.
        isAdClicked = true;
    }

    /**
     * Holds this activity once onCreate passes the early-exit checks.
     */
    public Activity spActivity;
    /**
     * Bound to the thread that constructs the activity; its queue is emptied just before finish on
     * entry.
     */
    public Handler handler = new Handler();

    @Override
    public void onBackPressed() {
    }

    private void checkFirstRun() {
        // Compares the installed version code with the stored "versionCode", which defaults to 0.
        // A fresh install (0 versus, say, 57) or an upgrade (56 versus 57) both mark this a first
        // run.
        int versionCode = DeveloperOptionsUtils.getVersionCode(getApplicationContext());

        int spVersion = appPrefs.getInt("versionCode", 0);

        if (versionCode != spVersion) {
            isFirstTimeRun = true;
        }
        Log.d(TAG, "isFirstTimeRun : " + isFirstTimeRun);
    }

    /**
     * 获取国庆活动的开关
     */
    private void loadGuoqingSwitch() {
        // Sets AppShareConfig.guoqingType to true only when code is 0, data is present and
        // vipPromotion is 1. Any failure leaves the previous value as it was.
        RequestParams requestParams = requestParamsFactory.create();

        requestParams.put("channel", channel);
        httpClient.get("http://api.example/common/api/ad", requestParams,
                new JsonHttpCallback() {
                    @Override
                    protected void onFail(Throwable statusCode, String errorString, String responseString) {
                        Log.e("adType", "失败了");
                    }

                    @Override
                    protected void onSuccess(JSONObject responseJSON) {
                        Log.d(TAG, responseJSON.toString());
                        if (responseJSON != null && responseJSON.optInt("code") == 0) {
                            JSONObject doc = responseJSON.optJSONObject("data");
                            if (doc == null) {
                                // A missing data object is treated like a failed request, which
                                // only logs.
                                onFail(null, null, null);
                                return;
                            }

                            AppShareConfig.guoqingType = doc.optInt("vipPromotion") == 1;
                            Log.e(TAG, "获取国庆活动的开关" + AppShareConfig.guoqingType);
                        } else {
                            onFail(null, null, null);
                        }
                    }
                });
    }

    /**
     * 获取开屏广告类型
     */
    private void loadSplashAd() {
        RequestParams requestParams = requestParamsFactory.create();

        requestParams.put("channel", channel);
        httpClient.get("http://api.example/common/api/ad", requestParams,
                new JsonHttpCallback() {
                    @Override
                    protected void onFail(Throwable statusCode, String errorString, String responseString) {
                        Log.e(TAG, "getSplashAd failed, " + responseString);
                        pendingAdState = adTypeXingqiu;
                        if (waitingForAd) {
                            enterDashboard();
                        }
                    }

                    @Override
                    protected void onSuccess(JSONObject responseJSON) {
                        Log.d(TAG, responseJSON.toString());
                        if (responseJSON != null && responseJSON.optInt("code") == 0) {
                            JSONObject doc = responseJSON.optJSONObject("data");
                            if (doc == null) {
                                onFail(null, null, null);
                                return;
                            }
                            splashAdType = doc.optInt("splashAdType");
                            Log.i(TAG, "getSplashAd splashAdType=" + splashAdType);
                            if (waitingForAd) {
                                if (splashAdType == adTypeNone) {
                                    enterDashboard();
                                } else if (splashAdType == adTypeMax) {
                                    showMaxAd();
                                } else if (splashAdType == adTypeXingqiu) {
                                    showXingqiuAd();
                                }
                            } else {
                                if (splashAdType == adTypeNone) {
                                    pendingAdState = adTypeXingqiu;
                                } else {
                                    pendingAdState = adTypeMax;
                                }
                            }
                        } else {
                            onFail(null, null, null);
                        }
                    }
                });
    }

    /**
     * 获取vip活动的开关
     */
    private void loadVipSaleSwitch() {
        RequestParams requestParams = requestParamsFactory.create();

        // Empty params from the factory; the platform is passed in the query string.
        httpClient.get("http://api.example/vip_promotion/check_active?platform=1", requestParams,
                new JsonHttpCallback() {
                    @Override
                    protected void onFail(Throwable statusCode, String errorString, String responseString) {
                        Log.e("VipSaleSwitch", "失败了");
                    }

                    @Override
                    protected void onSuccess(JSONObject responseJSON) {
                        if (responseJSON != null) {
                            // optInt returns -1 when "code" is absent, so the switch is on for any
                            // code of 0 or above. For example, code 0 gives true, and a missing
                            // code or -1 gives false.
                            AppShareConfig.vipSaleSwitch = responseJSON.optInt("code", -1) > -1;
                            return;
                        }
                        Log.e(TAG, "获取vip活动的开关" + AppShareConfig.vipSaleSwitch);
                    }
                });
    }

    /**
     * Loads a third-party splash ad into the adsRl container. Load failure and no-fill both go
     * straight to the dashboard. A dismissal enters only if isAdClicked is already true; otherwise
     * it sets the flag so the next dismissal or resume enters.
     */
    private void showMaxAd() {
        adContainer = findViewById(R.id.adsRl);
        final cn.ellenor.adsdk.SplashAdController splashAdController;
        splashAdController = new cn.ellenor.adsdk.SplashAdController(this, adContainer, "YOUR_SPLASH_AD_ID",
                new cn.ellenor.os.listener.SplashAdListener() {
                    @Override
                    public void onADClicked() {
                        Log.d(TAG, "initMaxAd onADClicked");
                        isAdClicked = true;
                    }

                    @Override
                    public void onADDismissed() {
                        Log.d(TAG, "initMaxAd onADDismissed");
                        if (isAdClicked) {
                            enterDashboard();
                        } else {
                            isAdClicked = true;
                        }
                    }

                    @Override
                    public void onADExposure() {

                    }

                    @Override
                    public void onADLoadFail(int errCode) {
                        Log.e(TAG, "initMaxAd onADLoadFail errCode:" + errCode);
                        enterDashboard();
                    }

                    @Override
                    public void onADPresent() {
                        Log.d(TAG, "initMaxAd onADPresent");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }

                    @Override
                    public void onADTick(long l) {
                        Log.d(TAG, "initMaxAd onADTick");
                    }

                    @Override
                    public void onNoAD(int errCode) {
                        Log.e(TAG, "initMaxAd onADLoadFail errCode:" + errCode);
                        enterDashboard();
                    }
                });
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any existing PendingIntent to
        // AdPendingActivity and replaces its extras; the ad controller uses it when the ad is
        // opened.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, new Intent(this, AdPendingActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        splashAdController.setPendingIntent(pendingIntent);
    }

    /**
     * Shows an in-house ad: the container gets the main background, a tap opens a landing page,
     * and a 5-second timer enters unless the user tapped.
     */
    private void showXingqiuAd() {
        Log.d(TAG, "initXingQiuAd");
        touchLayout.setTouchAbility(false);
        adContainer = findViewById(R.id.adsRl);
        adContainer.setBackgroundResource(R.drawable.bg_main);
        adContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marking the screen paused before leaving keeps the timer and the progress
                // animation from entering while the landing page is shown. The return through
                // onResume enters instead.
                isPaused = true;
                Intent intent = new Intent(SplashActivity.this, AdPendingActivityV2.class);
                // AdPendingActivityV2 receives type 1 and the page URL as extras.
                intent.putExtra("type", 1);
                intent.putExtra("url", "http://portal.example");
                startActivity(intent);
            }
        });
        // This also starts the 5-second progress circle, which ends at about the same time as the
        // timer below.
        setAdViewsVisible(true);

        ThreadUtils.runOnAsyncThread(new Runnable() {
            @Override
            public void run() {
                if (!isPaused) {
                    enterDashboard();
                }
            }
        }, 5000);
    }

    // 防止重复进入仪表盘
    private void enterDashboard() {
        // isEntering is set here and cleared only by the permission-denied dialog's button, so
        // each attempt at entry asks for permissions once.
        if (isEntering) {
            return;
        }
        isEntering = true;
        requestPermissionsAndEnter();
    }

    /*
    * 在获得存储卡和电话权限后才可以进入主界面
    * */
    private void requestPermissionsAndEnter() {
        // Entry requires external storage read/write and phone state. Denial shows a tip dialog;
        // granting opens the dashboard.
        PermissionRequest.INSTANCE.with(this)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE)
                .onDenied(new Function1<List<String>, Unit>() {
                    @Override public Unit invoke(List<String> deniedPermissions) {
                        PermissionTipDialog tipDialog = new PermissionTipDialog.Builder(SplashActivity.this, R.style.dialog)
                                .setTitle("提示")
                                .setMessage("视频剪辑需要存储和电话权限以保证APP正常运行\n请在设置-应用-视频剪辑-权限中开启存储空间、电话权限，以正常使用视频剪辑")
                                .setPositiveButton("知道了", new Function2<Dialog, View, Unit>() {
                                    @Override public Unit invoke(Dialog dialog, View view) {
                                        // Sends the user to the system permission screen. Clearing
                                        // isEntering lets the onResume that follows the return
                                        // retry the request, since isPaused is true then.
                                        PermissionUtils.openPermissionUI(SplashActivity.this);
                                        isEntering = false;
                                        return null;
                                    }
                                }).build();
                        tipDialog.show();
                        return null;
                    }
                })
                .onGranted(new Function1<List<String>, Unit>() {
                    @Override public Unit invoke(List<String> deniedPermissions) {
                        // Toasts are kept at least one title bar height tall from here on.
                        ToastUtil.minHeight = SplashActivity.this.getResources().getDimensionPixelOffset(R.dimen.title_bar_height);

                        Intent intent = new Intent(getApplicationContext(), DashboardActivityV3.class);
                        startActivity(intent);

                        // The update check starts only after the dashboard has been launched, so
                        // its NewVersionEvent reaches the running app.
                        checkUpdate();

                        // Drops pending posts on this handler before closing the splash.
                        handler.removeCallbacksAndMessages(null);
                        finish();
                        return null;
                    }
                })
                .request();
    }

    /**
     * true shows the ad container, title bar and bottom bar, enables touches and starts the
     * 5-second countdown circle. false hides them without starting anything.
     */
    private void setAdViewsVisible(boolean showAds) {
        if (showAds) {
            adShown = true;
            adContainer.setVisibility(View.VISIBLE);
            touchLayout.setTouchAbility(true);
            titleBarLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            startProgressAnimation();
        } else {
            adContainer.setVisibility(View.INVISIBLE);
            touchLayout.setTouchAbility(false);
            titleBarLayout.setVisibility(View.INVISIBLE);
            bottomLayout.setVisibility(View.INVISIBLE);
        }
    }

    private void checkUpdate() {
        // Runs the automatic update check. Of all the callbacks, only checkNeedUpdate acts, by
        // posting NewVersionEvent on the command bus.
        updateManager.updateAuto(getApplicationContext(), new UpdateCallback() {
            @Override
            public void checkBegin() {
            }

            @Override
            public void checkFail(String strFailDesc) {
            }

            @Override
            public void checkDownloading() {
            }

            @Override
            public void checkEnd() {
            }

            @Override
            public void checkNeedUpdate(UpdateResponseInfo updateInfo) {
                CommandBus.post(new NewVersionEvent());
            }

            @Override
            public void checkNoUpdate() {
            }
        });
    }

    /**
     * Created as a field initializer, so it already exists when onCreate passes it to
     * pushAgent.enable.
     */
    public IUmengRegisterCallback mRegisterCallback = new IUmengRegisterCallback() {
        @Override
        public void onRegistered(final String registrationId) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    };
}
