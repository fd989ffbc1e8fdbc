/*
 * Drives the app's home screen. It binds the dashboard views and fills a looping banner from a
 * JSON list fetched over HTTP. Taps are routed to recording, camera, video, user space and VIP
 * flows. Once the first banner image loads, the banner replaces the logo, the bonus strip moves
 * below it and the register-tip request is made. Recording goes through tryStartRecordingOnRom,
 * which on matching ROMs runs a short microphone probe before handing off to startRecordFlow. Back
 * presses use a two-step exit built on exitPending and a delayed reset task.
 */
package com.privetix.jallevo.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.di.scope.PackageContextQualifier;
import com.privetix.jallevo.JallevoAppManager;
import com.privetix.jallevo.R;
import com.privetix.jallevo.application.Bean.AppShareConfig;
import com.privetix.jallevo.application.event.AccountEvent;
import com.privetix.jallevo.application.event.AppEvent;
import com.privetix.jallevo.domain.AppData;
import com.privetix.jallevo.common.navigation.ActivityNavigator;
import com.privetix.jallevo.helper.common.DialogUtils;
import com.privetix.jallevo.helper.common.MemoryUtils;
import com.privetix.jallevo.helper.common.OverlayPermissionUtils;
import com.privetix.jallevo.common.utils.UrlOpener;
import com.privetix.jallevo.common.config.UrlConfig;
import com.privetix.jallevo.helper.startup.RecordStartHelper;
import com.privetix.jallevo.media.cpumark.DeviceCPU;
import com.privetix.jallevo.presentation.activity.mainmyvideo.MainMyVideoV3Activity;
import com.privetix.jallevo.presentation.component.NetImageView;
import com.privetix.jallevo.presentation.component.ScrollTextView;
import com.privetix.jallevo.presentation.rollviewpager.RollItemClickListener;
import com.privetix.jallevo.presentation.rollviewpager.RollPagerView;
import com.privetix.jallevo.presentation.rollviewpager.adapter.LoopPagerAdapter;
import com.privetix.jallevo.presentation.rollviewpager.hintview.DotHintView;
import com.privetix.paidashicore.RecorderManager;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.paidashicore.bean.UserInfo;
import com.privetix.protocol.jallevo.event.AdEvent;
import com.privetix.protocol.jallevo.event.FunctionEvent;
import com.privetix.protocol.jallevo.event.RequestLoginEvent;
import com.privetix.protocol.jallevo.event.VipEvent;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import app.core.base.bus.CommandBus;
import app.core.base.service.dialog.callback.DialogCallback;
import app.core.base.service.dialog.callback.DialogContent;
import app.core.framework.module.network.HttpClient2;
import app.core.base.net.http.JsonHttpCallback;
import app.core.base.thread.ThreadUtils;
import app.core.base.util.ToastUtil;
import com.jallevo.androidapp.utils.utils.DensityUtils;
import app.core.base.util.DeveloperOptionsUtils;
import app.core.system.props.LegacySystemPropertyProvider;
import app.core.base.util.StringUtils;
import app.core.security.SignInChecker;
import statistics.StatisticsManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Injected fields are filled through onInject. View fields are bound in onInjectView, so they are
 * null until that runs.
 */
public class DashboardActivity extends InjectingActivity {
    private final String logTag = "DashboardActivity";
    @PackageContextQualifier
    @Inject
    Context appContext;
    @Inject
    HttpClient2 httpClient;
    @Inject
    StatisticsManager statisticsHelper;
    @Inject
    UserInfo userInfo;
    ImageView vipIcon;
    TextView oppoTips;
    /**
     * Used only by the microphone probe in tryStartRecordingOnRom. It is created, started,
     * stopped, released and set back to null there.
     */
    private AudioRecord audioRecord;
    /**
     * True during the window after a first back press. A second press while it holds exits the
     * app, and exitResetTask clears it after exitConfirmDelay.
     */
    private boolean exitPending = false;
    private Handler handler = new Handler();
    /**
     * Back-press confirmation window in milliseconds, so a second press must come within two
     * seconds to exit.
     */
    private static final int exitConfirmDelay = 2000;
    private ImageView exitTips;
    private FrameLayout contentFrame;

    private LinearLayout bonusLayout;
    private ScrollTextView bonusText;
    private TextView bonusTitle;

    /**
     * Filled in parallel from the banner response, so index i of both lists describes the same
     * entry. They stay null until a response with code 0 arrives.
     */
    private ArrayList<String> bannerImages;
    private ArrayList<String> bannerUrls;
    private RollPagerView bannerPager;
    /**
     * Cleared the first time the adapter binds an image, so only that first view gets the loading
     * listener that reveals the banner.
     */
    private boolean firstBannerItem = true;
    /**
     * Computed in setupBanner and reused as the top offset of the bonus strip once the first image
     * loads.
     */
    private int bannerHeight;

    /**
     * Decode options: no memory caching, exact scaling, and RGB_565 at two bytes per pixel instead
     * of four for ARGB_8888.
     */
    DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().cacheInMemory(false).imageScaleType(ImageScaleType.EXACTLY)
            .bitmapConfig(Bitmap.Config.RGB_565).build();

    /**
     * Shows the bonus strip only when the configured channel equals the literal checked here. It
     * is called from the register-tip response when cut is not 1.
     */
    private void showOppoBonus() {
        if (appConfig.channel.equals("oppo")) {
            bonusLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static, so its value outlives this activity. It is set to false when the register-tip
     * response carries cut 1, and to true on a code-0 response without it.
     */
    public static boolean add3DayVip = true;
    private boolean bannerLoaded = false;
    /**
     * Static flag set once the guide page has been opened. Later record requests in the same
     * process then skip the guide and the ROM tip, even while appConfig still reports a first run.
     */
    private static boolean firstRunAlertShown = false;

    /**
     * Opens the recorder bar and stops the startup watch. The task is then moved to the back, so
     * the dashboard leaves the screen.
     */
    private void startRecordAndMinimize(){
        ActivityNavigator.startRecorderBar(this);
        RecordStartHelper.stopWatch();
        //手机退到最后台
        moveTaskToBack(true);
    }

    /**
     * 跳我的空间
     */
    private void openUserSpace(){
        //判断是否登录
        if (!userInfo.isLogined()) {
            // Logged-out users go to an external login when isOutLogin is set. That login is
            // requested through a RequestLoginEvent stamped with the current time in milliseconds;
            // otherwise LoginActivity opens.
            if (AppShareConfig.isOutLogin == true) {
                CommandBus.post(new RequestLoginEvent("", String.valueOf(System.currentTimeMillis())));
            } else {
                ActivityNavigator.startActivity(this, LoginActivity.class);
            }
        } else {
            // Logged-in users get their home page built from their bid.
            UrlOpener.openUrl(this, UrlConfig.getHomeUrl(userInfo.getBid()));
        }
    }

    /**
     * Finishes the activity when the sign check fails, then requests the banner list. Failures are
     * ignored, and a non-zero code leaves the lists untouched, so no pager is set up.
     */
    @Override
    public void afterInjectView(View view) {
        super.afterInjectView(view);
        if (!SignInChecker.isSignInfo(this)) {
            this.finish();
        }

        httpClient.get("http://m.videoportal.example/mobile/apps/apps.php?html=module-recorder_func-getBannerlist", new JsonHttpCallback() {
            @Override
            protected void onSuccess(JSONObject json) {
                if (json.optInt("code") == 0) {
                    bannerImages = new ArrayList<String>();
                    bannerUrls = new ArrayList<>();
                    JSONArray data = json.optJSONArray("data");
                    // A missing data array returns after both lists were replaced with empty ones,
                    // so setupBanner is never reached.
                    if (data == null) {

                        return;
                    } else {
                        for (int i = 0; i < data.length(); i++) {
                            JSONObject jsonObj = data.optJSONObject(i);
                            // Null entries are skipped in both lists together, which keeps image
                            // and url indices aligned.
                            if (jsonObj != null) {
                                bannerImages.add(jsonObj.optString("img"));
                                bannerUrls.add(jsonObj.optString("url"));
                            }
                        }
                        // Built only after both lists are complete, because the adapter and click
                        // listener read them directly.
                        setupBanner();
                    }
                }
            }

            @Override
            protected void onFail(Throwable e, String errorDes, String errorCode) {
                //Nothing
            }
        });
    }

    /**
     * While the recorder bar is running, back is handed to onBackPressedWhileRecording and the
     * exit logic is skipped.
     */
    @Override
    public void onBackPressed() {
        if (ActivityNavigator.isRecorderBarStarted) {
            onBackPressedWhileRecording();
            return;
        }

        // A second press within the window cancels the reset, posts the exit event and writes 0 to
        // UserNormalStart in the appData preferences. A first press shows the tip and arms the
        // reset.
        if (exitPending) {
            // Removing the pending reset keeps it from running after exit has been requested.
            handler.removeCallbacks(exitResetTask);
            CommandBus.post(new AppEvent("AppEvent_exit"));
            SharedPreferences sharedPreferences = getSharedPreferences("appData", android.content.Context.MODE_PRIVATE);
            sharedPreferences.edit().putInt("UserNormalStart", 0).apply();

        } else {
            exitPending = true;
            exitTips.setVisibility(View.VISIBLE);
            handler.postDelayed(exitResetTask, exitConfirmDelay);
        }
    }

    /**
     * Sets the window and layout up. An AdEvent is posted only when this is not the first run and
     * the app manager allows ads. The inherited alertBuilder is shared with the app manager, and
     * the activity registers on CommandBus so both onEventMainThread handlers get events.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(logTag, "onCreate()");

        Log.d("xxxx", "DashboardStart");

        //硬件加速
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        //请求CPU信息
        DeviceCPU.getInstance().requestCpuInfo();
        Log.d("xxxx", "setContentView");
        setContentView(R.layout.activity_dashboard);
        //获得广告
        if (!AppData.getInstance().isFirstTimeRun())
            if (JallevoAppManager.getInstance().getCanShowAd())
                CommandBus.post(new AdEvent());
        JallevoAppManager.getInstance().alertBuilder = alertBuilder;

        CommandBus.register(this);
    }

    @Override
    protected void onDestroy() {
        Log.d(logTag, "onDestroy()");
        // Pairs with the register in onCreate and happens before the base class tears down.
        CommandBus.unregister(this);
        super.onDestroy();
    }

    /**
     * Only vip_level_refresh_event refreshes the badge; other account event types are ignored.
     */
    public void onEventMainThread(AccountEvent ev) {
        if (ev.getType().equals("vip_level_refresh_event")) {
            refreshVipIcon();
        }
    }

    /**
     * Fills the injected fields before delegating to the base class.
     */
    @Override
    public void onInject(Object injectTarget) {
        injector.inject(this);
        super.onInject(injectTarget);
    }

    /**
     * Binds every view and click handler; super is called last, after all of them are set.
     */
    @Override
    public void onInjectView(View view) {
        contentFrame = (FrameLayout) view.findViewById(R.id.frameLayoutContent);

        vipIcon = (ImageView) view.findViewById(R.id.iv_vip_icon);
        oppoTips = (TextView) view.findViewById(R.id.tv_oppo_tips);

        // Shared by the VIP icon only, posting a VipEvent with type "1".
        View.OnClickListener vipClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommandBus.post(new VipEvent("1"));
            }
        };

        exitTips = (ImageView) view.findViewById(R.id.iv_exit_tips);

        bannerPager = (RollPagerView) view.findViewById(R.id.rpv_banner);

        vipIcon.setOnClickListener(vipClickListener);
        bonusLayout = (LinearLayout) view.findViewById(R.id.ll_bonus);
        bonusTitle = (TextView) view.findViewById(R.id.tv_bonus_title);
        bonusText = (ScrollTextView) view.findViewById(R.id.stv_bonus);
        // The gradient depends on the view height, so it is built in a global-layout callback once
        // the height is known. It runs from white at the top to a gold tone at the bottom, clamped
        // past the ends. The listener stays attached, so each layout pass rebuilds the shader.
        bonusText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LinearGradient mLinearGradient = new LinearGradient(
                        0,
                        0,
                        0,
                        bonusText.getHeight(),
                        Color.WHITE,
                        Color.parseColor("#d0a74e"),
                        Shader.TileMode.CLAMP);
                bonusText.getPaint().setShader(mLinearGradient);
                Log.d("Shader", bonusText.getPaint().getTextSize() + "");
            }
        });
        // Same vertical gradient as the scrolling text, sized to the title's height.
        bonusTitle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                LinearGradient mLinearGradient = new LinearGradient(
                        0,
                        0,
                        0,
                        bonusTitle.getHeight(),
                        Color.WHITE,
                        Color.parseColor("#d0a74e"),
                        Shader.TileMode.CLAMP);
                bonusTitle.getPaint().setShader(mLinearGradient);
                Log.d("Shader", bonusTitle.getMeasuredHeight() + "");
            }
        });
        //我的空间
        view.findViewById(R.id.ll_my_space).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUserSpace();
            }
        });
        //录屏
        view.findViewById(R.id.ll_screen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //判断悬浮窗权限

                if (OverlayPermissionUtils.canDrawOverlays(getContainerActivity())) {
                    onStartRecord();
                } else if (!OverlayPermissionUtils.canDrawOverlays(getContainerActivity()) && OverlayPermissionUtils.canWriteSettings(getContainerActivity())
                        && OverlayPermissionUtils.setDrawOverlays(getContainerActivity(), true)) {
                    onStartRecord();
                } else {
                    DialogUtils.popupConfirm(alertBuilder,
                            null,
                            getString(R.string.request_auth),
                            new String[]{getString(R.string.set_float_window), getString(R.string.set_notification)},
                            true, false,
                            new DialogCallback() {
                                @Override
                                public boolean onNo(DialogContent c_) {
                                    onStartRecord();
                                    return super.onNo(c_);
                                }
                                @Override
                                public boolean onYes(DialogContent c_) {
                                    ActivityNavigator.startRecorderBar(DashboardActivity.this);
                                    OverlayPermissionUtils.manageDrawOverlays(getContainerActivity());
                                    return super.onYes(c_);
                                }
                            });
                }
            }
        });
        //我的视频
        view.findViewById(R.id.ll_my_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openMyVideo();
            }
        });
        //相机
        view.findViewById(R.id.ll_camera).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCamera();
            }
        });
        view.findViewById(R.id.ivSetting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openSettings();
            }
        });
        //大师赠片
        view.findViewById(R.id.ll_star).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The statistics event is posted before the video activity starts.
                Intent intent = new Intent(DashboardActivity.this, MainMyVideoV3Activity.class);
                CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "on_dszp_clicked"));
                startActivity(intent);
            }
        });
        view.findViewById(R.id.ll_ground).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts the click, then opens a fixed page in the URL opener.
                CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "on_czzlm_clicked"));
                UrlOpener.openUrl(DashboardActivity.this, "http://www.videoportal.example/recorder/banner.html");
            }
        });
        super.onInjectView(view);
    }

    /**
     * 监听返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Routes the back key to onBackPressed and consumes it, so key events follow the same
        // two-step exit. Other keys go to the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        Log.d(logTag, "onPause()");
        super.onPause();
    }

    @Override
    protected void onResume() {
        Log.d(logTag, "onResume()");

        super.onResume();

        // Resuming refreshes the badge, so VIP changes made on other screens show up here.
        refreshVipIcon();

        // Exposure events for the two feature entries are sent on every resume, not just the
        // first.
        CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "on_czzlm_exposed"));
        CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "on_dszp_exposed"));
    }

    @Override
    protected boolean shouldInject() {
        return true;
    }

    @Override
    protected boolean shouldInjectView() {
        return true;
    }

    public void onEventMainThread(FunctionEvent ev) {
        // Type "2" opens the camera and type "1" records as onStartRecord does. Other types are
        // ignored.
        if (ev.getType().equals("2")) {
            openCamera();
        } else if (ev.getType().equals("1")) {
            if (!tryStartRecordingOnRom()) {
                startRecordFlow();
            }
        }
    }

    /**
     * When the ROM probe runs, it calls startRecordFlow itself after 60 ms. Only a false return
     * leads to calling startRecordFlow here.
     */
    public void onStartRecord() {
        if (!tryStartRecordingOnRom()) {
            startRecordFlow();
        }



    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(logTag, "onStop()");
    }

    private void openEditStory() {
        ActivityNavigator.startActivity(this, EditStoryV3Activity.class);
    }

    /**
     * 跳转我的视频
     */
    private void openMyVideo() {
        Intent intent = new Intent(getApplicationContext(), MainMyVideoV3Activity.class);
        startActivity(intent);
    }

    /**
     * Called from the first banner image's load listener. A code-0 response with cut 1 clears
     * add3DayVip and reuses onFail, leaving bannerLoaded false and no tip set. Without cut 1, it
     * sets add3DayVip and may show the bonus strip. One fixed tip line then goes into the
     * scrolling text and bannerLoaded becomes true. Any other code sets bannerLoaded false.
     */
    private void loadRegisterTips() {
        httpClient.get("http://api.videoportal.example/api/ios/cut?v=regThreeVipTips", new JsonHttpCallback() {
            @Override
            protected void onFail(Throwable e, String errorDes, String errorCode) {
                bannerLoaded=false;
            }

            @Override
            protected void onSuccess(JSONObject json) {
                if (json.optInt("code") == 0) {
                    List<String> contents = new ArrayList<>();
                    List<ScrollTextView.OnTextClickListener> contentClickListeners = new ArrayList<>();
                    if (json != null) {
                        if (json.optInt("cut") == 1) {
                            add3DayVip = false;
                            onFail(null, null, null);
                            return;
                        } else {
                            add3DayVip = true;
                            showOppoBonus();
                        }
                    }
                    {
                        String text = "新用户注册即送3天黄金VIP！";
                        if (!StringUtils.isEmptyOrNull(text)) {
                            contents.add(text);
                            // Tapping the tip opens phone registration only for logged-out users
                            // when isOutLogin is false. Otherwise the tap does nothing.
                            contentClickListeners.add(new ScrollTextView.OnTextClickListener() {
                                @Override
                                public void onClick() {
                                    if (!userInfo.isLogined()) {
                                        if (AppShareConfig.isOutLogin == false) {
                                            Bundle bundle = new Bundle();
                                            bundle.putString("type", "phone");
                                            Intent intent = new Intent(DashboardActivity.this, RegisterActivity.class);
                                            intent.putExtras(bundle);
                                            intent.setClassName(DashboardActivity.this, RegisterActivity.class.getName());
                                            startActivity(intent);
                                        }
                                    }
                                }
                            });
                        }
                    }
                    // Texts and listeners are passed as parallel lists, so index 0 of each belongs
                    // together.
                    bonusText.setTextContent(contents, contentClickListeners);
                    bannerLoaded=true;
                } else {
                    bannerLoaded=false;
                }
            }
        });
    }

    /**
     * Sizes the pager to a 720:450 ratio of screen width: a 1080-pixel width gives 1080*450/720 =
     * 675 pixels. The long literals keep the multiply in long before the cast back to int.
     */
    private void setupBanner() {
        bannerHeight = (int) (DeveloperOptionsUtils.getSystemWidth(getBaseContext()) * 450L / 720L);
        ViewGroup.LayoutParams lp = bannerPager.getLayoutParams();
        lp.height = bannerHeight;
        Log.d("BannerHeight", "" + bannerHeight);
        bannerPager.setLayoutParams(lp);
        bannerPager.requestLayout();
        // The parent is asked to lay out again too, so the new height takes effect around the
        // pager.
        bannerPager.getParent().requestLayout();

        bannerPager.setAdapter(new BannerPagerAdapter(bannerPager));
        bannerPager.setAnimationDurtion(1500);
        // The same params are given to the logo frame, so it fills the banner's slot until the
        // first image loads.
        findViewById(R.id.fl_logo).setLayoutParams(lp);
        bannerPager.setHintView(new DotHintView(DashboardActivity.this, getResources().getColor(R.color.white), getResources().getColor(R.color.hint_text)));
        bannerPager.setOnItemClickListener(new RollItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Indices past the url list, or any click before the list exists, are ignored.
                if (bannerUrls == null || i < -1 || i > bannerUrls.size() - 1) {
                    return;
                }
                // Click statistics cycle through three names by index modulo 3, so index 4 gives 1
                // and reports the second banner. After that, the url at the same index opens.
                switch (i % 3) {
                    case 0:
                        CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "on_first_banner_clicked"));
                        break;
                    case 1:
                        CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "on_second_banner_clicked"));
                        break;
                    case 2:
                        CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "on_third_banner_clicked"));
                        break;
                }
                UrlOpener.openUrl(DashboardActivity.this, bannerUrls.get(i));
            }
        });

        bannerPager.getViewPager().addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Exposure statistics use the same modulo-3 mapping on the inner ViewPager's
                // selected position, so position 5 reports the third banner.
                switch (position % 3) {
                    case 0:
                        CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "on_first_banner_exposed"));
                        break;
                    case 1:
                        CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "on_second_banner_exposed"));
                        break;
                    case 2:
                        CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "on_third_banner_exposed"));
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds one full-size NetImageView per page from bannerImages. getRealCount gives the looping
     * base class the real number of entries, which is zero before the list exists.
     */
    class BannerPagerAdapter extends LoopPagerAdapter {
        public BannerPagerAdapter(RollPagerView viewPager) {
            super(viewPager);
        }
        @Override
        public int getRealCount() {
            return bannerImages == null ? 0 : bannerImages.size();
        }

        @Override
        public View getView(ViewGroup container, int position) {
            NetImageView imageView = new NetImageView(container.getContext());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // A position outside the list, or no list at all, yields an empty image view instead
            // of throwing.
            if (bannerImages==null||position < 0 || position > bannerImages.size() - 1) {
                return imageView;
            }
            imageView.setUrl(bannerImages.get(position));
            // The first bound item hides the pager until its image finishes loading. The listener
            // then hides the logo and shows the pager with a 3000 ms autoplay delay. It also
            // pushes the bonus strip down by bannerHeight plus 16 dp, requests the register tip,
            // and starts the text scroll 1500 ms later.
            if (firstBannerItem) {
                bannerPager.setVisibility(View.GONE);
                firstBannerItem = false;
                imageView.setLoadingListener(new NetImageView.NetImageLoadingListener() {
                    @Override
                    public void onLoadFinished(Bitmap b) {
                        findViewById(R.id.fl_logo).setVisibility(View.GONE);
                        bannerPager.setVisibility(View.VISIBLE);
                        bannerPager.setPlayDelay(3000);
                        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bonusLayout.getLayoutParams();
                        layoutParams.setMargins(0, bannerHeight + DensityUtils.dip2px(16.0F, getApplicationContext()), 0, 0);
                        bonusLayout.setLayoutParams(layoutParams);
                        loadRegisterTips();
                        bonusText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bonusText.startTextScroll();
                            }
                        }, 1500);
                    }
                });
            }
            return imageView;
        }
    }

    /**
     * Returns true only when the ROM property read here contains either of the two names checked.
     * In that case it also runs a microphone probe that ends by calling startRecordFlow. A failed
     * property read is logged and counts as false.
     */
    private boolean tryStartRecordingOnRom() {
        boolean isDHTRom = false;
        try {
            String differentVersion = LegacySystemPropertyProvider.newInstance().getProperty("ro.rom.different.version", "unknown");
            if (differentVersion.contains("ColorOS") || differentVersion.contains("Yunos"))
                isDHTRom = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (isDHTRom) {
            // The tip shows only on a first run before the guide has opened. The 60 ms task hides
            // it again.
            if (appConfig.isFirstTimeRun() && !firstRunAlertShown) {
                oppoTips.setVisibility(View.VISIBLE);
            }
            // Minimum buffer size for 22050 Hz mono 16-bit PCM, the format used for both
            // constructions below.
            int bufferSize = AudioRecord.getMinBufferSize(22050, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
            if (audioRecord == null) {
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 22050, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            }
            // A recorder not in STATE_INITIALIZED is released and built again with the same
            // settings. Both delayed tasks check the state again before using it.
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                audioRecord.release();
                audioRecord = null;
                audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 22050, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            }
            // At 50 ms the microphone starts if it is ready. At 60 ms it is stopped, released and
            // set to null, the tip is hidden and startRecordFlow runs, so start and stop are
            // scheduled 10 ms apart.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (audioRecord != null && audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                        audioRecord.startRecording();
                    }
                }
            }, 50l);
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If an earlier run of this task already released and nulled the recorder, it
                    // returns without calling startRecordFlow again.
                    if (audioRecord == null)
                        return;
                    oppoTips.setVisibility(View.GONE);
                    if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                        audioRecord.stop();
                    }
                    audioRecord.release();
                    audioRecord = null;
                    startRecordFlow();
                }
            }, 60l);
        }

        return isDHTRom;

    }

    /**
     * 开启大师相机
     */
    private void openCamera() {
        // Refuses to open the camera while RecorderManager reports an active recording and shows
        // an error toast instead. Otherwise it clears the recorder notification first, then opens
        // CameraActivity.
        if (RecorderManager.getInstance().isRecording()) {
            ToastUtil.error(appContext, getString(R.string.tip_stop_recording));
            return;
        }
        ActivityNavigator.cancelRecorderNotification();
        ActivityNavigator.startActivity(this, CameraActivity.class);
    }

    private void openSettings() {
        // The settings icon opens MainMyVideoV3Activity.
        Intent intent = new Intent(DashboardActivity.this,MainMyVideoV3Activity.class);
        startActivity(intent);
    }

    /**
     * 检测是否是首次运行，首次运行时弹出引导页，否则启动悬浮窗
     */
    private void startRecordFlow() {
        // The start flag is set up before anything else, whichever branch follows.
        RecordStartHelper.initCanStartFlag(getApplicationContext());


        appConfig.isPropertyFirstTime("checkFloatWin");


        // On a first run that has not yet shown the guide, the guide page opens. Otherwise the
        // recorder bar starts and the task is minimized.
        if (appConfig.isFirstTimeRun()&&!firstRunAlertShown) {
            //第一次运行时, 弹出录屏引导页
            if(Build.VERSION.SDK_INT< Build.VERSION_CODES.KITKAT && MemoryUtils.getTotalMemorySize() < 950){
                DialogUtils.popupAlert(alertBuilder,
                        "你的设备配置过低，录像过程中如果卡顿或者闪退，请清理手机后台或调低录像清晰度！",
                        true,
                        true,
                        new DialogCallback() {

                            @Override
                            public void onCancel(DialogContent c_) {
                                ActivityNavigator.startActivity(DashboardActivity.this, GuidelineActivity.class);
                                firstRunAlertShown = true;
                                super.onCancel(c_);
                            }

                            @Override
                            public boolean onYes(DialogContent c_) {
                                ActivityNavigator.startActivity(DashboardActivity.this, GuidelineActivity.class);
                                firstRunAlertShown = true;
                                return super.onYes(c_);
                            }
                        });
            }else {
                ActivityNavigator.startActivity(this, GuidelineActivity.class);
                firstRunAlertShown = true;
            }
        } else {
            startRecordAndMinimize();
        }

    }

    private void refreshVipIcon() {
        Log.d("xxxx", "refreshUserThumb");

        userInfo.getThumb();
        // With VIP status 1, levels 10 to 13 pick the iron, bronze, silver and gold badges, so
        // level 12 shows silver. Any other level, or any other status, shows the no-VIP badge.
        if (userInfo.getVipStatus() == 1) {
            switch (userInfo.getVipLevel()) {
                case 10:
                    vipIcon.setImageResource(R.drawable.icon_vip_iron);
                    break;
                case 11:
                    vipIcon.setImageResource(R.drawable.icon_vip_bronze);
                    break;
                case 12:
                    vipIcon.setImageResource(R.drawable.icon_vip_silver);
                    break;
                case 13:
                    vipIcon.setImageResource(R.drawable.icon_vip_gloden);
                    break;
                //等级以外的
                default:
                    vipIcon.setImageResource(R.drawable.icon_vip_not);
                    break;
            }
        } else {
            vipIcon.setImageResource(R.drawable.icon_vip_not);
        }

    }

    @Override
    protected void onActivityReady() {

        super.onActivityReady();
        //开发者选项
        Log.d("@@@@", DeveloperOptionsUtils.isFinishActivitiesOptionEnabled(getApplicationContext()) + "******" + DeveloperOptionsUtils.isFinishActivitiesOptionEnabled(DashboardActivity.this));
        // When the developer option that finishes activities is enabled, a one-button confirm
        // appears. Its yes opens the developer options screen.
        if (DeveloperOptionsUtils.isFinishActivitiesOptionEnabled(getApplicationContext())) {
            DialogUtils.popupConfirm(alertBuilder, getString(R.string.alert_worn), getString(R.string.finishactivities_optionenable_tip), new String[]{getString(R.string.yes)},
                    false, false, new DialogCallback() {
                        @Override
                        public boolean onYes(DialogContent c_) {
                            DeveloperOptionsUtils.showDeveloperOptionsScreen(getContainerActivity());
                            return super.onYes(c_);
                        }
                    });
        }

    }

    /**
     * Runs exitConfirmDelay after the first back press. It clears exitPending and hides the exit
     * tip on the UI thread, so the next press starts a new two-step cycle.
     */
    private Runnable exitResetTask = new Runnable() {
        @Override
        public void run() {
            exitPending = false;
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    exitTips.setVisibility(View.GONE);
                }
            });

        }
    };
}
