/*
 * Hosts the main screen: two bottom tabs that swap a tools fragment and a create fragment in one
 * container, a double-press back exit, and the start of screen recording. Recording starts in
 * onScreen or a FunctionEvent "1" and passes an overlay check, a camera/microphone permission
 * request, a first-run guideline branch, and then either the recorder bar or an auth screen.
 * Event-bus handlers registered in onCreate drive tab switches, links, logout and the post-auth
 * recorder start. On resume, a delayed request may fetch a list and show a popup once per login.
 * Injected views must be bound in onInjectView before switchTab runs in afterInjectView.
 */
package com.privetix.jallevo.presentation.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privetix.jallevo.JallevoAppManager;
import com.privetix.jallevo.R;
import com.privetix.jallevo.application.event.AccountEvent;
import com.privetix.jallevo.application.event.AppEvent;
import com.privetix.jallevo.common.SystemPropertyProvider;
import com.privetix.jallevo.common.navigation.ActivityNavigator;
import com.privetix.jallevo.helper.common.DialogUtils;
import com.privetix.jallevo.helper.common.MemoryUtils;
import com.privetix.jallevo.helper.common.OverlayPermissionUtils;
import com.privetix.jallevo.helper.common.RomUtils;
import com.privetix.jallevo.manager.service.AppInitializer;
import com.privetix.jallevo.helper.startup.RecordStartHelper;
import com.privetix.jallevo.media.cpumark.DeviceCPU;
import com.privetix.jallevo.presentation.component.FansSaleView;
import com.privetix.jallevo.presentation.fragment.BaseFragment2;
import com.privetix.jallevo.presentation.fragment.DashboardFragment;
import com.privetix.jallevo.presentation.fragment.InjectingFragment;
import com.privetix.jallevo.presentation.fragment.MySpaceFragment;
import com.privetix.jallevo.presentation.fragment.ToolFragment;
import com.privetix.paidashicore.RecorderManager;
import com.privetix.paidashicore.application.event.StatisticsEvent;
import com.privetix.paidashicore.bean.UserInfo;
import com.privetix.paidashicore.recorder.application.event.AuthEvent;
import com.privetix.paidashicore.recorder.lollipop.AuthRecordActivity;
import com.privetix.paidashicore.recorder.lollipop.RecordState;
import com.privetix.protocol.jallevo.data.HotPeople;
import com.privetix.protocol.jallevo.event.AdEvent;
import com.privetix.protocol.jallevo.event.FunctionEvent;
import com.privetix.protocol.jallevo.event.VipEvent;
import com.privetix.recorder.PaiApplication;
import com.privetix.jallevo.domain.AppData;
import com.google.gson.Gson;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.jallevo.androidapp.utils.utils.PermissionUtils;
import com.jallevo.androidapp.utils.weight.NoTitleDialog;
import com.jallevo.permissionutils.PermissionRequest;

import app.core.base.service.dialog.callback.DialogCallback;
import app.core.base.service.dialog.callback.DialogContent;
import app.core.framework.module.network.HttpClient2;
import app.core.base.net.http.JsonHttpCallback;
import app.core.base.thread.ThreadUtils;
import app.core.base.bus.CommandBus;
import app.core.base.util.DeveloperOptionsUtils;
import app.core.system.props.LegacySystemPropertyProvider;
import app.core.log.Logger2;
import app.core.security.SignInChecker;
import app.material.importer.MaterialManager;
import com.privetix.jallevo.ui.dialog.CheckDialog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on the base class to call onInject, then onInjectView, then afterInjectView, and to
 * provide appData, alertBuilder, context and activityComponent.
 */
public class DashboardActivityV2 extends InjectingActivity {

    private static final String TAG = "DashboardActivityV2";
    /**
     * Window in milliseconds for the second back press; a press 2000 ms or more after the first
     * only shows the tip again.
     */
    private static final int EXIT_TIP_DELAY_MS = 2000;
    /**
     * Static, so it outlives this instance for the life of the process and the guideline opens at
     * most once per process.
     */
    private static boolean guidelineShown = false;
    public static final String PUBLISH = "publish";
    /**
     * Intent extra read in afterInjectView to pick the first tab; a missing or negative value
     * gives CREATE_TYPE.
     */
    public static final String SHOW_VIEW_MASK = "show_view_mask";
    public static final int TOOL_TYPE = 0;
    public static final int CREATE_TYPE = 1;
    private RelativeLayout smallToolLayout;
    private RelativeLayout videoCreateLayout;
    /**
     * Set by the first back press and cleared by exitTipsResetTask; true means the next press
     * exits.
     */
    private boolean exitPending = false;
    private boolean started = false;
    private Handler handler = new Handler();
    /**
     * Posted by onBackPressed through handler; when it runs, the exit window has lapsed, so the
     * flag clears and the tip hides.
     */
    private Runnable exitTipsResetTask = new Runnable() {
        @Override
        public void run() {
            exitPending = false;
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    exitTipsView.setVisibility(View.GONE);
                }
            });
        }
    };
    private ImageView exitTipsView;
    private FrameLayout fragmentContainer;
    private ImageView toolIcon;
    private TextView toolLabel;
    private ImageView createIcon;
    private TextView createLabel;
    private DashboardFragment dashboardFragment;
    private ToolFragment toolFragment;
    private MySpaceFragment mySpaceFragment;
    /**
     * Fragments already added to the container, so switchTab adds each fragment at most once and
     * can hide every one before showing the chosen one.
     */
    private List<BaseFragment2> fragments = new ArrayList<>();
    /**
     * Guards loadHotPeople so the list is fetched and shown once; set after a non-empty list is
     * parsed, cleared only by a logout AccountEvent.
     */
    private boolean hotPeopleLoaded;
    private FansSaleView hotPeopleSaleView;
    /**
     * Held across the two delayed tasks in checkAudioRecordWorkaround; each task checks it for
     * null because the earlier one may have released it.
     */
    private AudioRecord audioRecord;

    /**
     * Injected in onInject; onResume uses it to decide whether to load the hot-people list.
     */
    @Inject
    UserInfo loginManager;

    @Inject
    HttpClient2 httpClient;

    /**
     * Asks for microphone and camera together; the granted callback continues to
     * checkFirstRunAndStart, the denied callback shows a dialog.
     */
    private void requestRecordPermissions() {
        PermissionRequest
                .INSTANCE
                .with(this)
                .permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
                .onDenied(new Function1<List<String>, Unit>() {
                    @Override
                    public Unit invoke(List<String> strings) {
                        // The negative button only closes the dialog; the positive button opens
                        // the permission settings screen first.
                        new NoTitleDialog.NoTitleDialogBuilder(DashboardActivityV2.this, R.style.dialog)
                                .setMessage(R.string.camera_audio_tips)
                                .setNegativeButton("取消", new Function2<Dialog, View, Unit>() {
                                    @Override
                                    public Unit invoke(Dialog dialog, View view) {
                                        dialog.dismiss();
                                        return null;
                                    }
                                }).setPositiveButton("去设置", new Function2<Dialog, View, Unit>() {
                            @Override
                            public Unit invoke(Dialog dialog, View view) {
                                PermissionUtils.openPermissionUI(DashboardActivityV2.this);
                                dialog.dismiss();
                                return null;
                            }
                        }).build().show();

                        return null;
                    }
                })
                .onGranted(new Function1<List<String>, Unit>() {
                    @Override
                    public Unit invoke(List<String> strings) {
                        // The next recording step runs only after both permissions are granted.
                        checkFirstRunAndStart();
                        return null;
                    }
                })
                .request();
    }

    /**
     * Decides from a ROM property and the manufacturer whether the device needs a brief microphone
     * open-and-close before recording, and if so does it and then calls checkFirstRunAndStart.
     * Returns whether that path was taken.
     */
    private boolean checkAudioRecordWorkaround() {
        boolean needFormalize = false;
        try {
            String s;
            // Above API 25 the property is read through SystemPropertyProvider, otherwise through
            // the legacy provider; both fall back to "unknown", which matches neither ROM name.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
                s = SystemPropertyProvider.newInstance().getProperty("ro.rom.different.version", "unknown");
            } else {
                s = LegacySystemPropertyProvider.newInstance().getProperty("ro.rom.different.version", "unknown");
            }
            String manufacturer = Build.MANUFACTURER;

            if (s.contains("ColorOS") || s.contains("Yunos")) {
                needFormalize = true;
            }
            if (manufacturer.equals("OPPO")) {
                needFormalize = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
            String manufacturer = Build.MANUFACTURER;
            if (manufacturer.equals("OPPO")) {
                needFormalize = true;
            }
        }


        if (needFormalize) {
            // 22050 Hz, mono, 16-bit PCM; the same values are used for both construction attempts
            // below.
            int bufferSize = AudioRecord.getMinBufferSize(22050, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT);


            // A recorder still held from an earlier call is reused instead of building a new one.
            if (audioRecord == null) {
                try {
                    audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 22050, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

            // A recorder that did not reach STATE_INITIALIZED is released and built once more; if
            // the retry also fails, the start task below skips it.
            if (null != audioRecord && audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                audioRecord.release();
                audioRecord = null;
                try {
                    audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, 22050, AudioFormat.CHANNEL_IN_MONO,
                            AudioFormat.ENCODING_PCM_16BIT, bufferSize);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }

            // Starts recording after 50 ms; a failed start releases the recorder and nulls it, so
            // the 60 ms task finds null and checkFirstRunAndStart is not reached.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (audioRecord != null && audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                        try {
                            audioRecord.startRecording();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                            audioRecord.release();
                            audioRecord = null;
                        }
                    }
                }
            }, 50);

            // At 60 ms, about 10 ms after the start, the recorder is stopped and released and only
            // then does the recording flow continue, so the microphone is free again by that
            // point.
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (audioRecord != null) {
                        try {
                            if (audioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                                audioRecord.stop();
                            }
                            audioRecord.release();
                            audioRecord = null;
                            checkFirstRunAndStart();
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }, 60);
        }
        return needFormalize;
    }

    /**
     * Runs on the main thread after a 1000 ms delay. Once hotPeopleLoaded is set, later calls
     * drop the view and return without a request. Only a logout event clears the flag again.
     */
    private void loadHotPeople() {
        // The one-second delay runs on the main thread, so the flag, the view and the request all
        // start from there.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (hotPeopleLoaded) {
                    hotPeopleSaleView = null;
                    return;
                }

                // The popup view is built lazily and kept for later resumes until the flag is set.
                if (hotPeopleSaleView == null) {
                    hotPeopleSaleView = new FansSaleView(context);
                    hotPeopleSaleView.build(DashboardActivityV2.this);
                }

                httpClient.get("https://api.service.example/api/idol/distribution/check?ua=mobile", new JsonHttpCallback() {
                    @Override
                    protected void onSuccess(JSONObject result) {
                        try {
                            // Only code 0 is parsed; any other code, or a missing data or idol
                            // field, returns without setting the flag, so the next onResume tries
                            // again.
                            if (result.optInt("code") == 0) {


                                JSONObject data = result.optJSONObject("data");
                                if (null == data) return;
                                JSONArray idol = data.optJSONArray("idol");
                                if (idol == null) return;
                                List<HotPeople> peopleList = new ArrayList<HotPeople>();
                                for (int i = 0; i < idol.length(); i++) {
                                    // getJSONObject throws for an entry that is not an object, and
                                    // the catch below then drops the whole response, leaving the
                                    // flag unset.
                                    JSONObject temp = idol.getJSONObject(i);
                                    HotPeople hotPeople = new HotPeople();
                                    hotPeople.setBid(temp.optString("bid"));
                                    hotPeople.setNickName(temp.optString("nickname"));
                                    peopleList.add(hotPeople);
                                }
                                // An empty idol array also leaves the flag unset, so the request
                                // repeats on the next resume.
                                if (peopleList.size() == 0) return;


                                // The popup shows only on first run, with the first entry; e.g.
                                // idol [{bid:"a"},{bid:"b"}] shows "a". It is not shown if the
                                // activity is finishing or destroyed.
                                if (appData.isFirstTimeRun()) {
                                    hotPeopleSaleView.getHotPeople().setBid(peopleList.get(0).getBid());
                                    hotPeopleSaleView.getHotPeople().setNickName(peopleList.get(0).getNickName());
                                    if (null != DashboardActivityV2.this && !DashboardActivityV2.this.isDestroyed() && !DashboardActivityV2.this.isFinishing())
                                        hotPeopleSaleView.show();
                                }
                                // Set even when the popup was not shown, so later resumes skip the
                                // request until logout.
                                hotPeopleLoaded = true;

                                // The full data object is forwarded on the bus as a VipEvent of
                                // type "9" for other subscribers.
                                CommandBus.post(new VipEvent("9", data.toString()));

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Failures are ignored; the flag stays false, so the next resume retries.
                    @Override
                    protected void onFail(Throwable e, String raw, String info) {
                    }
                });

            }
        }, 1000);
    }

    /**
     * Branches between the first-run guideline and the recording start; reached from the
     * permission grant and from the audio workaround.
     */
    private void checkFirstRunAndStart() {
        // Start flags are set up before either branch.
        RecordStartHelper.initCanStartFlag(getApplicationContext());
        appData.isPropertyFirstTime("checkFloatWin");
        if (appData.isFirstTimeRun() && !guidelineShown) {
            // 检查内存空间，并提示
            if (MemoryUtils.getTotalMemorySize() < 950) {
                //检查内存空间大小
                String message = "你的设备配置过低，录像过程中如果卡顿或者闪退，请清理手机后台或调低录像清晰度！";
                // Below the memory threshold, a warning comes first; both confirming and
                // cancelling open the guideline, so the user reaches it either way.
                DialogUtils.popupAlert(alertBuilder, message, true, true, new DialogCallback() {
                    @Override
                    public void onCancel(DialogContent data) {
                        ActivityNavigator.startActivity(DashboardActivityV2.this, GuidelineActivity.class);
                        guidelineShown = true;
                        super.onCancel(data);
                    }

                    @Override
                    public boolean onYes(DialogContent object) {
                        ActivityNavigator.startActivity(DashboardActivityV2.this, GuidelineActivity.class);
                        guidelineShown = true;
                        return super.onYes(object);
                    }
                });
            } else {
                ActivityNavigator.startActivity(DashboardActivityV2.this, GuidelineActivity.class);
                guidelineShown = true;
            }
        } else {
            // On later runs, or once the guideline has opened in this process, recording starts
            // straight away.
            startRecordingOrAuth();
        }
    }

    private void startRecordingOrAuth() {
        // A non-zero RECORD_CODE with data means a capture result is already stored: the recorder
        // bar opens and the task goes to the background; otherwise the auth screen asks for one.
        if (RecordState.RECORD_CODE != 0 && RecordState.RECORD_DATA != null) {
            ActivityNavigator.startRecorderBar(this);
            DashboardActivityV2.this.moveTaskToBack(true);
        } else {
            AuthRecordActivity.start(DashboardActivityV2.this, "AUTH_RECORD_TOKEN", true);
        }
    }

    /**
     * Runs after onInjectView, so the tab views it switches are already bound.
     */
    @Override
    public void afterInjectView(View view) {
        super.afterInjectView(view);

        // 再次检测登录状态
        if (!SignInChecker.isSignInfo(this)) {
            // Without sign-in info the activity finishes; the tab below is still chosen in the
            // same call.
            finish();
        }

        // Negative values fall back to CREATE_TYPE; e.g. -1 becomes 1. A value other than 0 or 1,
        // such as 5, makes switchTab return without changing the fragments.
        int showViewMask = getIntent().getIntExtra(SHOW_VIEW_MASK, CREATE_TYPE);
        if (showViewMask < 0) showViewMask = CREATE_TYPE;
        switchTab(showViewMask);
    }

    /**
     * While recording, back goes to onBackPressedWhileRecording and the exit logic is skipped.
     */
    @Override
    public void onBackPressed() {
        if (RecorderManager.getInstance().isRecording()) {
            onBackPressedWhileRecording();
            return;
        }

        // Second press inside the window: the pending reset is cancelled, the app-exit event is
        // posted and the normal-start count in "appData" goes back to 0.
        if (exitPending) {
            handler.removeCallbacks(exitTipsResetTask);
            CommandBus.post(new AppEvent("AppEvent_exit"));

            getSharedPreferences("appData", Context.MODE_PRIVATE)
                    .edit()
                    .putInt("UserNormalStart", 0)// 重置普通启动计数
                    .apply();
        } else {
            // First press: arm the flag, show the tip and schedule the reset 2000 ms later.
            exitPending = true;
            exitTipsView.setVisibility(View.VISIBLE);
            handler.postDelayed(exitTipsResetTask, EXIT_TIP_DELAY_MS);
        }
    }

    /**
     * Registers this activity on CommandBus here and unregisters in onDestroy, so the onEvent
     * handlers below only fire while it exists.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 开启硬件加速
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        // CPU info is requested before the layout is set.
        DeviceCPU.getInstance().requestCpuInfo();
        setContentView(R.layout.activity_dashboard_v2);

        CommandBus.register(this);

        // The ad event goes out only on a run that is not the first, and only when the app manager
        // allows ads.
        if (!AppData.getInstance().isFirstTimeRun()) {
            if (JallevoAppManager.getInstance().getCanShowAd()) {
                CommandBus.post(new AdEvent());
            }
        }

        // Shares this activity's alert builder with the app manager.
        JallevoAppManager.getInstance().alertBuilder = alertBuilder;
        // Only for one distribution channel, the HMS agent connects and checks for updates; both
        // results are only logged.
        if ("huawei".equals(PaiApplication.channel)) {
            HMSAgent.connect(this, new ConnectHandler() {
                @Override
                public void onConnect(int rst) {
                    Logger2.d(TAG, "HMS connect end:" + rst);
                }
            });
            //检查应用是否需要更新
            HMSAgent.checkUpdate(this, new CheckUpdateHandler() {
                @Override
                public void onResult(int rst) {
                    Logger2.d(TAG, "check app update end:" + rst);
                }
            });
        }

        // Storage permission is checked on every create, with no callback.
        PermissionUtils.checkWriteStorege(this, null);

    }

    @Override
    protected void onDestroy() {
        Logger2.d(TAG, "onDestroy()");
        // Paired with the register call in onCreate.
        CommandBus.unregister(this);
        super.onDestroy();
    }

    /**
     * Clearing the flag on logout lets loadHotPeople fetch again after the next login.
     */
    public void onEvent(AccountEvent event) {
        if (event.getType().equals("AccountEvent_logout")) {
            hotPeopleLoaded = false;
        }
    }

    public void onEventMainThread(AuthEvent event) {

        // Type "2" with RESULT_OK and stored data continues the recording flow after auth, the
        // same way startRecordingOrAuth does when a result already exists.
        if ("2".equals(event.getType()) && RecordState.RECORD_CODE == Activity.RESULT_OK && RecordState.RECORD_DATA != null) {
            ActivityNavigator.startRecorderBar(DashboardActivityV2.this);
            DashboardActivityV2.this.moveTaskToBack(true);
        }
    }

    @Override
    public void onInject(Object injector) {
        // Fields are injected before the base class continues its own injection.
        activityComponent.inject(this);
        super.onInject(injector);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back get the default handling. Back
        // goes through the double-press logic.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the popup when leaving the screen; the view is kept for the next resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (null != hotPeopleSaleView) {
            hotPeopleSaleView.hide();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 256, READ_PHONE_STATE is checked next, whatever the outcome of the
        // first request.
        if (requestCode == 256) {
            PermissionUtils.checkPermission(this, Manifest.permission.READ_PHONE_STATE, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger2.d(TAG, "onResume()");
        // The hot-people request is scheduled only for a logged-in user; AppInitializer runs on
        // every resume.
        if (loginManager.isLogined()) {
            loadHotPeople();
        }
        AppInitializer.getInstance().init();
    }

    /**
     * Recording needs overlay drawing: it proceeds if already allowed, or if settings can be
     * written and the overlay switch is turned on, and otherwise shows the overlay dialog.
     */
    public void onScreen() {
        if (OverlayPermissionUtils.canDrawOverlays(getContainerActivity())) {
            onStartRecord();
        } else if (!OverlayPermissionUtils.canDrawOverlays(getContainerActivity())
                && OverlayPermissionUtils.canWriteSettings(getContainerActivity())
                && OverlayPermissionUtils.setDrawOverlays(getContainerActivity(), true)) {
            onStartRecord();
        } else {
            showOverlayPermissionDialog(this);
        }
    }

    /**
     * Recording begins with the camera and microphone permission request.
     */
    public void onStartRecord() {
        requestRecordPermissions();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * Warns when the developer option that finishes activities is on; the only button opens the
     * developer options screen.
     */
    @Override
    protected void checkDeveloperOptions() {
        super.checkDeveloperOptions();
        Logger2.d(TAG, DeveloperOptionsUtils.isFinishActivitiesOptionEnabled(getApplicationContext()) + "******" + DeveloperOptionsUtils.isFinishActivitiesOptionEnabled(this));
        if (DeveloperOptionsUtils.isFinishActivitiesOptionEnabled(getApplicationContext())) {
            DialogUtils.popupConfirm(alertBuilder, getString(R.string.alert_worn), getString(R.string.finishactivities_optionenable_tip), new String[]{
                            getString(R.string.yes)},
                    false, false, new DialogCallback() {
                        @Override
                        public boolean onYes(DialogContent data) {
                            DeveloperOptionsUtils.showDeveloperOptionsScreen(getContainerActivity());
                            return super.onYes(data);
                        }
                    });
        }
    }

    /**
     * Returns true when overlays are allowed; otherwise returns false whether or not the dialog
     * could be shown.
     */
    private boolean showOverlayPermissionDialog(Activity activity) {

        if (OverlayPermissionUtils.canDrawOverlays(this)) {
            return true;
        } else {
            CharSequence message = "请设置视频剪辑允许悬浮窗来录像，或者下拉通知栏录像";
            SpannableString s = new SpannableString("请设置视频剪辑允许悬浮窗来录像，或者下拉通知栏录像(请在后台设置中开启“后台弹出界面”权限，即可正常录屏)");
            if (RomUtils.isMiui()) {
                message = s;
                // The longer text is used only when RomUtils.isMiui() reports true, with
                // characters from index 24 to the end colored red.
                s.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), 24, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // The dialog is shown only while the passed activity is not destroyed.
            if (!activity.isDestroyed()) {
                CheckDialog dialog = new CheckDialog(this, R.style.MyDialog, "check");
                dialog.show();
                dialog.setMessage(message);
                dialog.setPositiveButton("设置悬浮窗");
                dialog.setNegativeButton("通知栏录像");
            }
            return false;
        }
    }

    /**
     * Routes bus commands: "1" starts recording, "7" and "8" switch to the tools and create tabs,
     * "15" opens the token as a URI. Other types do nothing.
     */
    public void onEventMainThread(FunctionEvent event) {
        if (event.getType().equals("1")) {
            onScreen();
        } else if (event.getType().equals("7")) {
            switchTab(0);
        } else if (event.getType().equals("8")) {
            switchTab(1);
        } else if (event.getType().equals("15")) {
            // The token is parsed as a URI and opened with ACTION_VIEW; if no app can handle it,
            // the exception is only printed.
            Uri uri = Uri.parse(event.getToken());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            try {
                getContainerActivity().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected boolean isStatusBarEnabled() {
        return true;
    }

    @Override
    protected boolean isNavigationBarEnabled() {
        return true;
    }

    /**
     * Binds views and tab clicks, marks create as the selected icon, then syncs stored material
     * folders before the base class continues.
     */
    @Override
    public void onInjectView(View view) {
        smallToolLayout = view.findViewById(R.id.rly_small_tool);
        videoCreateLayout = view.findViewById(R.id.rly_video_create);
        exitTipsView = view.findViewById(R.id.iv_exit_tips);
        fragmentContainer = view.findViewById(R.id.fl_container);
        toolIcon = view.findViewById(R.id.img_small_tool);
        toolLabel = view.findViewById(R.id.tv_small_tool);
        createIcon = view.findViewById(R.id.img_create);
        createLabel = view.findViewById(R.id.tv_create);
        videoCreateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchTab(CREATE_TYPE);
            }
        });
        smallToolLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tools tab posts a statistics event before switching; the create tab does
                // not.
                CommandBus.postCommandEvent(new StatisticsEvent("onStatisticsEvent", "homepage_tools"));
                switchTab(TOOL_TYPE);
            }
        });

        createIcon.setSelected(true);
        toolIcon.setSelected(false);

        //此处应该强制更新一下，素材文件数据和preference数据同步
        SharedPreferences preferences = getSharedPreferences("fileParentName", Context.MODE_PRIVATE);
        // Folder paths and names are stored as two parallel JSON arrays under "fileParentName".
        String materialParentPath = preferences.getString("parentPath", "");
        String materialParentName = preferences.getString("parentName", "");
        // If either array is missing or empty, the material data is marked as absent.
        if (!TextUtils.isEmpty(materialParentPath) && !TextUtils.isEmpty(materialParentName)) {
            try {
                MaterialManager.isDataNull = false;
                JSONArray pathArray = new JSONArray(materialParentPath);
                JSONArray nameArray = new JSONArray(materialParentName);
                // Only arrays of equal length are read; unequal lengths leave the stored values
                // unchanged while isDataNull stays false.
                if (nameArray.length() == pathArray.length()) {
                    for (int i = 0, length = nameArray.length(); i < length; i++) {
                        String path = pathArray.getString(i);
                        String name = nameArray.getString(i);
                        File file = new File(path);
                        // A pair is kept only if its path still exists; e.g. paths ["p1","p2"]
                        // with only p1 on disk add p1 and its name.
                        if (file.exists()) {
                            MaterialManager.pathSet.add(path);
                            MaterialManager.set.add(name);
                        }
                    }
                    // The stored values are rewritten from the shared sets, which also hold any
                    // entries added earlier in the process.
                    String jsonPathSet = new Gson().toJson(MaterialManager.pathSet);  //转为json字符串
                    String jsonNameSet = new Gson().toJson(MaterialManager.set);  //转为json字符串
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("parentPath", jsonPathSet);
                    editor.putString("parentName", jsonNameSet);
                    editor.apply();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            MaterialManager.isDataNull = true;
        }

        super.onInjectView(view);
    }

    /**
     * Shows the fragment for type, creating and adding it on first use. Any other type returns
     * without committing the transaction.
     */
    private void switchTab(int type) {
        InjectingFragment fragment = null;
        switch (type) {
            //工具
            case TOOL_TYPE:
                if (null == toolFragment) {
                    toolFragment = new ToolFragment();
                }
                toolIcon.setSelected(true);
                createIcon.setSelected(false);
                toolLabel.setSelected(true);
                createLabel.setSelected(false);
                fragment = toolFragment;
                break;
            //创建
            case CREATE_TYPE:
                if (null == dashboardFragment) {
                    dashboardFragment = new DashboardFragment();
                }
                createIcon.setSelected(true);
                toolIcon.setSelected(false);
                toolLabel.setSelected(false);
                createLabel.setSelected(true);
                fragment = dashboardFragment;
                break;
        }

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();

        if (fragment == null) {
            return;
        }
        // Each fragment is added to the container only once; later switches only hide and show it.
        if (!fragments.contains(fragment)) {
            //还没添加过fragment
            fragments.add(fragment);
            fragmentTransaction.add(R.id.fl_container, fragment);
        }
        //隐藏所有fragment,再显示当前fragment
        for (int i = 0; i < fragments.size(); i++) {
            // Every known fragment is hidden first, so only the chosen one is visible after the
            // commit.
            fragmentTransaction.hide(fragments.get(i));
        }
        fragmentTransaction.show(fragment);
        // Commits even after state has been saved, so a switch triggered by a bus event is not
        // rejected.
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Below API 23 always returns true; from 23 on it returns whether overlays are allowed and, if
     * not, offers a dialog that leads to the settings.
     */
    private boolean checkOverlayPermission(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (Settings.canDrawOverlays(this)) {
                return true;
            } else {
                if (!activity.isDestroyed()) {
                    CheckDialog dialog = new CheckDialog(this, R.style.MyDialog, "apply");
                    dialog.show();
                    dialog.setMessage("使用录屏功能需要设置允许悬浮窗功能 ，是否前往设置？");
                    dialog.setPositiveButton("设置悬浮窗");
                    dialog.setNegativeButton("取消");
                }
                return false;
            }
        } else {
            return true;
        }
    }
}
