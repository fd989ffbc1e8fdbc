/*
 * Main dashboard screen that loads saved material folders, adds the dashboard fragment, checks a
 * featured-people offer and runs the chain of steps that leads to screen recording. A
 * FunctionEvent of type "1" calls onScreen, which makes sure the overlay permission is held, then
 * asks for audio and camera permissions, then either opens the guideline screen on first run or
 * goes to the recorder bar or the auth screen. When nothing is recording, leaving takes two back
 * presses; exitPending, exitTipView and the handler-posted hideExitTipTask share that state.
 * CommandBus events are received between registration in onCreate and unregistration in onDestroy.
 */
package com.privetix.jallevo.presentation.activity;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.privetix.jallevo.R;
import com.privetix.jallevo.application.event.AccountEvent;
import com.privetix.jallevo.application.event.AppEvent;
import com.privetix.jallevo.domain.AppData;
import com.privetix.jallevo.JallevoAppManager;
import com.privetix.jallevo.common.navigation.ActivityNavigator;
import com.privetix.jallevo.helper.common.DialogUtils;
import com.privetix.jallevo.helper.common.MemoryUtils;
import com.privetix.jallevo.helper.common.OverlayPermissionUtils;
import com.privetix.jallevo.helper.common.RomUtils;
import com.privetix.jallevo.manager.service.AppInitializer;
import com.privetix.jallevo.helper.startup.RecordStartHelper;
import com.privetix.jallevo.media.cpumark.DeviceCPU;
import com.privetix.jallevo.ui.dialog.CheckDialog;
import com.privetix.jallevo.presentation.component.FansSaleView;
import com.privetix.jallevo.presentation.fragment.DashboardFragment2;
import com.privetix.paidashicore.RecorderManager;
import com.privetix.paidashicore.bean.UserInfo;
import com.privetix.paidashicore.recorder.application.event.AuthEvent;
import com.privetix.paidashicore.recorder.lollipop.AuthRecordActivity;
import com.privetix.paidashicore.recorder.lollipop.RecordState;
import com.privetix.protocol.jallevo.data.HotPeople;
import com.privetix.protocol.jallevo.event.AdEvent;
import com.privetix.protocol.jallevo.event.FunctionEvent;
import com.privetix.protocol.jallevo.event.VipEvent;
import com.privetix.recorder.PaiApplication;
import com.google.gson.Gson;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.CheckUpdateHandler;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.jallevo.androidapp.utils.utils.PermissionUtils;
import com.jallevo.androidapp.utils.weight.NoTitleDialog;
import com.jallevo.permissionutils.PermissionRequest;

import app.core.base.thread.ThreadUtils;
import app.core.framework.module.network.HttpClient2;
import app.core.base.net.http.JsonHttpCallback;
import app.core.base.bus.CommandBus;
import app.core.base.util.DeveloperOptionsUtils;
import app.core.log.Logger2;
import app.core.security.SignInChecker;
import app.core.base.service.dialog.callback.DialogCallback;
import app.core.base.service.dialog.callback.DialogContent;
import app.material.importer.MaterialManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DashboardActivityV3 extends InjectingActivity {
    private static final String TAG = "DashboardActivityV3";
    /**
     * 再次退出的时间，单位毫秒
     */
    private static final int EXIT_TIP_DELAY_MS = 2000;
    /**
     * Static, so it lives as long as the process and outlasts a recreated activity; each of the
     * three guideline branches in startAfterPermission sets it, so the guideline opens at most
     * once per process.
     */
    private static boolean guidelineShown;
    /**
     * Created lazily in addDashboardFragment and reused when already set.
     */
    private DashboardFragment2 dashboardFragment;
    @Inject
    UserInfo userInfo;
    /**
     * 是否收到再次退出的信号
     */
    private boolean exitPending = false;
    /**
     * Built while the activity is constructed and used for both the exit-tip timeout and the
     * one-second delay before the featured-people check.
     */
    private Handler handler = new Handler();
    /**
     * 再次退出功能的退出提示图片控件
     */
    private ImageView exitTipView;
    @Inject
    HttpClient2 httpClient;
    /**
     * Built on the first check, set back to null once a later check finds hotPeopleChecked set,
     * and hidden in onPause.
     */
    private FansSaleView hotPeopleSaleView;
    /**
     * Set only after a response with code 0 and a non-empty list; cleared by the logout
     * AccountEvent so the next resume checks again.
     */
    private boolean hotPeopleChecked;
    /**
     * 再次退出时需要做的事情
     */
    private Runnable hideExitTipTask = new Runnable() {
        @Override
        public void run() {
            exitPending = false;
            ThreadUtils.runOnUiThread(() -> exitTipView.setVisibility(View.GONE));
        }
    };

    /**
     * Only a grant moves on to startAfterPermission; a denial shows a dialog whose buttons either
     * close it or open the permission settings. Each callback returns null because the listeners
     * need a return value.
     */
    private void requestRecordPermissions(){
        PermissionRequest.INSTANCE.with(this)
            .permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
            .onDenied(permissions -> {
                new NoTitleDialog.NoTitleDialogBuilder(this, R.style.dialog)
                    .setMessage(R.string.camera_audio_tips)
                    .setNegativeButton("取消" , (dialog, view) -> {
                        dialog.dismiss();
                        return null;
                    })
                    .setPositiveButton("去设置", (dialog, view) -> {
                        PermissionUtils.openPermissionUI(this);
                        dialog.dismiss();
                        return null;
                    })
                    .build()
                    .show();

                return null;
            })
            .onGranted(permissions -> {
                startAfterPermission();
                return null;
            }).request();
    }

    /**
     * Runs one second after the call. A check that already succeeded frees the view and stops.
     * Otherwise the view is built if needed and a GET request is sent. The reply must have code 0,
     * a "data" object and an "idol" array of objects with "bid" and "nickname". Example: an array
     * of two entries yields two HotPeople, but only the first is copied into the view.
     */
    private void checkHotPeople() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (hotPeopleChecked) {
                    hotPeopleSaleView = null;
                    return;
                }
                if (hotPeopleSaleView == null) {
                    hotPeopleSaleView = new FansSaleView(context);
                    hotPeopleSaleView.build(DashboardActivityV3.this);
                }
                httpClient.get("http://api.example/api/idol/distribution/check?ua=mobile", new JsonHttpCallback() {
                    @Override
                    protected void onSuccess(JSONObject result) {
                        try {
                            if (result.optInt("code") == 0) {
                                JSONObject data = result.optJSONObject("data");
                                if (data == null) {
                                    return;
                                }
                                JSONArray hotPeopleArrayJson = data.optJSONArray("idol");
                                if (hotPeopleArrayJson == null) {
                                    return;
                                }
                                List<HotPeople> hotPeoples = new ArrayList<>();
                                for (int i = 0; i < hotPeopleArrayJson.length(); i++) {
                                    JSONObject inData = hotPeopleArrayJson.getJSONObject(i);
                                    HotPeople hotPeople = new HotPeople();
                                    hotPeople.setBid(inData.optString("bid"));
                                    hotPeople.setNickName(inData.optString("nickname"));
                                    hotPeoples.add(hotPeople);
                                }

                                // An empty list returns before hotPeopleChecked is set, so the
                                // request is repeated on the next resume.
                                if (hotPeoples.size() == 0) {
                                    return;
                                }
                                // The view is shown only on the first run and only while the
                                // activity is neither destroyed nor finishing; on later runs the
                                // flag and the event below still happen.
                                if (appData.isFirstTimeRun()) {
                                    hotPeopleSaleView.getHotPeople().setBid(hotPeoples.get(0).getBid());
                                    hotPeopleSaleView.getHotPeople().setNickName(hotPeoples.get(0).getNickName());
                                    if(DashboardActivityV3.this!=null&&!DashboardActivityV3.this.isDestroyed()
                                            &&!DashboardActivityV3.this.isFinishing()){
                                        hotPeopleSaleView.show();
                                    }

                                }
                                // A non-zero code or a missing "data" or "idol" field leaves the
                                // flag false, as does a failed request.
                                hotPeopleChecked = true;
                                // Hands the whole "data" object on to bus subscribers.
                                VipEvent vipEvent = new VipEvent("9", data.toString());
                                CommandBus.post(vipEvent);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    protected void onFail(Throwable error, String message, String fail) {

                    }
                });

            }
        },1000);
    }


    /**
     * On the first run, while the guideline has not been shown, a device whose
     * MemoryUtils.getTotalMemorySize() is below 950 first sees a warning dialog; either of its
     * buttons then opens the guideline. Example: the first tap after install opens the guideline;
     * a second tap in the same process finds guidelineShown true and goes to startRecordOrAuth.
     */
    private void startAfterPermission() {
        RecordStartHelper.initCanStartFlag(getApplicationContext());
        appData.isPropertyFirstTime("checkFloatWin");

        if (appData.isFirstTimeRun() && !guidelineShown) {
            if (MemoryUtils.getTotalMemorySize() < 950) {
                DialogUtils.popupAlert(alertBuilder, "你的设备配置过低，录像过程中如果卡顿或者闪退，请清理手机后台或调低录像清晰度！", true, true, new DialogCallback() {
                    @Override
                    public void onCancel(DialogContent dialogContent) {
                        ActivityNavigator.startActivity(DashboardActivityV3.this, GuidelineActivity.class);
                        guidelineShown = true;
                        super.onCancel(dialogContent);
                    }

                    @Override
                    public boolean onYes(DialogContent dialogContent) {
                        ActivityNavigator.startActivity(DashboardActivityV3.this, GuidelineActivity.class);
                        guidelineShown = true;
                        return super.onYes(dialogContent);
                    }
                });
            } else {
                ActivityNavigator.startActivity(this, GuidelineActivity.class);
                guidelineShown = true;
            }

        } else {
            startRecordOrAuth();
        }
    }

    /**
     * commitAllowingStateLoss lets the commit go ahead even after the activity state has been
     * saved, instead of throwing.
     */
    private void addDashboardFragment() {
        if(dashboardFragment==null){
            dashboardFragment = new DashboardFragment2();
        }
        FragmentTransaction fragmentTransaction=getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_main_container,dashboardFragment);
        fragmentTransaction.show(dashboardFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * A saved result (RECORD_CODE non-zero and RECORD_DATA non-null) goes straight to the recorder
     * bar and sends the task to the back; otherwise AuthRecordActivity is started to get one.
     */
    private void startRecordOrAuth() {
        if (RecordState.RECORD_CODE != 0 && RecordState.RECORD_DATA != null) {
            ActivityNavigator.startRecorderBar(this);
            moveTaskToBack(true);
        } else {
            AuthRecordActivity.start(this, "AUTH_RECORD_TOKEN", true);
        }
    }

    @Override
    public void afterInjectView(View rootView) {
        super.afterInjectView(rootView);
        // A failed sign-in check finishes the activity.
        if(!SignInChecker.isSignInfo(this)){
            finish();
        }
    }

    /**
     * 点击返回按键时的响应处理
     */
    @Override
    public void onBackPressed() {
        // While recording, the back key goes to the inherited handler, and the double-press rule
        // does not apply.
        if (RecorderManager.getInstance().isRecording()) {
            onBackPressedWhileRecording();
        } else {
            // 录屏完成再显示退出
            if (exitPending) {
                // Second press inside the window: the pending hide is cancelled, the exit event is
                // posted and "UserNormalStart" in the "appData" preferences is reset to 0.
                handler.removeCallbacks(hideExitTipTask);
                CommandBus.post(new AppEvent("AppEvent_exit"));
                SharedPreferences.Editor editor = getSharedPreferences("appData", MODE_PRIVATE).edit();
                editor.putInt("UserNormalStart", 0);
                editor.apply();
            } else {
                // First press: the tip is shown and hidden again after EXIT_TIP_DELAY_MS. Example:
                // a press at 0 ms shows the tip and a press at 1500 ms exits; without the second
                // press, the tip hides at 2000 ms and the next press starts over.
                exitPending = true;
                exitTipView.setVisibility(View.VISIBLE);
                handler.postDelayed(hideExitTipTask, EXIT_TIP_DELAY_MS);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        DeviceCPU.getInstance().requestCpuInfo();
        setContentView(R.layout.activity_dashboard_v3);
        // Paired with the unregister in onDestroy; the onEvent and onEventMainThread methods below
        // only receive events between the two.
        CommandBus.register(this);
        // 第一次启动不显示广告
        if (!AppData.getInstance().isFirstTimeRun() && JallevoAppManager.getInstance().getCanShowAd()) {
            CommandBus.post(new AdEvent());
        }
        // Lets the app manager show dialogs through this activity's alert builder.
        JallevoAppManager.getInstance().alertBuilder = alertBuilder;
        // The HMS connect and update check run only for this channel, and their results are only
        // logged.
        if ("huawei".equals(PaiApplication.channel)) {
            HMSAgent.connect(this, new ConnectHandler() {
                @Override
                public void onConnect(int rst) {
                    Logger2.d(TAG, "HMS connect end:" + rst);
                }
            });

            HMSAgent.checkUpdate(this, new CheckUpdateHandler() {
                @Override
                public void onResult(int rst) {
                    Logger2.d(TAG, "check app update end:" + rst);
                }
            });
        }
        PermissionUtils.checkWriteStorege(this, null);
    }

    @Override
    protected void onDestroy() {
        Logger2.d(TAG, "onDestroy()");
        CommandBus.unregister(this);
        super.onDestroy();
    }

    /**
     * A logout clears the check flag, so the next logged-in resume asks the server again.
     */
    public void onEvent(AccountEvent event) {
        if (event.getType().equals("AccountEvent_logout")) {
            hotPeopleChecked = false;
        }
    }

    public void onEventMainThread(AuthEvent event) {
        // A type "2" auth result only acts when RECORD_CODE is -1 and RECORD_DATA is set, and then
        // opens the recorder bar the same way startRecordOrAuth does.
        if ("2".equals(event.getType()) && RecordState.RECORD_CODE == -1 && RecordState.RECORD_DATA != null) {
            ActivityNavigator.startRecorderBar(this);
            moveTaskToBack(true);
        }
    }

    @Override
    public void onInject(Object o) {
        // Injection runs before the superclass, so userInfo and httpClient are set before later
        // lifecycle calls use them.
        injector.inject(this);
        super.onInject(o);
    }

    @Override
    public void onInjectView(View rootView) {
        /**
         * 再次退出时退出提示的图片控件
         */
        exitTipView = (ImageView) findViewById(R.id.iv_exit_tips);
        // "parentPath" and "parentName" hold JSON arrays that match by index. If either string is
        // empty, the data is flagged as missing. Otherwise each pair whose path exists on disk
        // goes into the static sets, and both sets are written back. Example: paths ["/a","/b"]
        // and names ["A","B"] with /b gone write back ["/a"] and ["A"] (plus anything the sets
        // already held).
        SharedPreferences sp = getSharedPreferences("fileParentName", MODE_PRIVATE);
        String pathStr = sp.getString("parentPath", "");
        String nameStr = sp.getString("parentName", "");
        if (TextUtils.isEmpty(pathStr) || TextUtils.isEmpty(nameStr)) {
            MaterialManager.isDataNull = true;
        } else {
            try {
                MaterialManager.isDataNull = false;
                JSONArray pathArray = new JSONArray(pathStr);
                JSONArray nameArray = new JSONArray(nameStr);
                int length = nameArray.length();
                // When the lengths differ, nothing is loaded or written back, and isDataNull stays
                // false.
                if (length == pathArray.length()) {
                    for (int i = 0; i < length; i++) {
                        String path = pathArray.getString(i);
                        String name = nameArray.getString(i);
                        File file = new File(path);
                        boolean exists = file.exists();
                        if (exists) {
                            MaterialManager.pathSet.add(path);
                            MaterialManager.set.add(name);
                        }
                    }
                    Gson gson = new Gson();
                    String pathList = gson.toJson(MaterialManager.pathSet);
                    String nameList = gson.toJson(MaterialManager.set);
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putString("parentPath", pathList);
                    edit.putString("parentName", nameList);
                    edit.apply();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The fragment is added before the superclass step runs.
        addDashboardFragment();
        super.onInjectView(rootView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key-down events stop here. Other keys go to the default handling. Back is sent
        // through onBackPressed to keep the double-press rule.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the sale popup from staying up after the screen is left.
        if (hotPeopleSaleView != null) {
            hotPeopleSaleView.hide();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // After the result for request code 256, the phone-state permission is checked next.
        if(requestCode==256){
            PermissionUtils.checkPermission(this, Manifest.permission.READ_PHONE_STATE, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger2.d(TAG, "onResume()");
        // Each resume schedules a new check, but a check that already succeeded returns at once
        // after the one-second delay.
        if (userInfo.isLogined()) {
            checkHotPeople();
        }
        AppInitializer.getInstance().init();
    }

    @Override protected boolean isRootActivity() {
        return true;
    }

    /**
     * Starts recording at once when overlays are allowed. Otherwise, if the app may write system
     * settings, it tries to turn the overlay setting on itself and starts on success. Every other
     * case shows the overlay dialog.
     */
    public void onScreen() {
        if (OverlayPermissionUtils.canDrawOverlays(getContainerActivity())) {
            onStartRecord();
        }else {
            if(!OverlayPermissionUtils.canDrawOverlays(getContainerActivity())&&
                    OverlayPermissionUtils.canWriteSettings(getContainerActivity())) {
                boolean status = OverlayPermissionUtils.setDrawOverlays(getContainerActivity(), true);
                if (status) {
                    onStartRecord();
                    return;
                }
            }
            requestOverlayPermission(this);
        }
    }

    public void onStartRecord() {
        // Recording always goes through the permission request first; the rest of the chain runs
        // only from its grant callback.
        requestRecordPermissions();
    }

    @Override
    protected void onViewReady() {
        super.onViewReady();
        Logger2.d("DashboardActivityV3", DeveloperOptionsUtils.isFinishActivitiesOptionEnabled(getApplicationContext()) +
                "******" + DeveloperOptionsUtils.isFinishActivitiesOptionEnabled(DashboardActivityV3.this));
        // When the "finish activities" developer option is on, a one-button dialog points the user
        // to the developer settings screen.
        if (DeveloperOptionsUtils.isFinishActivitiesOptionEnabled(getApplicationContext()) ) {
            DialogUtils.popupConfirm(alertBuilder, getString(R.string.alert_worn), getString(R.string.finishactivities_optionenable_tip), new String[]{getString(R.string.yes)}, false, false, new DialogCallback() {
                @Override
                public boolean onYes(DialogContent dialogContent) {
                    DeveloperOptionsUtils.showDeveloperOptionsScreen(getContainerActivity());
                    return super.onYes(dialogContent);
                }
            });
        }
    }

    @Override
    protected boolean isMainActivity() {
        return true;
    }

    public void onEventMainThread(FunctionEvent msg) {
        // Type "1" starts the recording chain; type "15" treats the token as a URI and opens it
        // with ACTION_VIEW.
        if (msg.getType().equals("1")) {
            onScreen();
        } else if (msg.getType().equals("15")) {
            Uri uri = Uri.parse(msg.getToken());
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(uri);
            try {
                getContainerActivity().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Thrown when no installed app can handle the URI; it is only printed.
                e.printStackTrace();
            }
        }
    }

    private boolean requestOverlayPermission(Activity activity) {
        // Returns true at once when overlays are already allowed; otherwise it returns false after
        // showing the dialog.
        boolean canDrawOverlays = OverlayPermissionUtils.canDrawOverlays(this);
        if (canDrawOverlays) {
            return true;
        } else {
            CharSequence str = null;
            // On MIUI a longer message is used, with the text from index 24 to the end colored
            // red.
            if (RomUtils.isMiui()) {
                str = "请设置视频剪辑允许悬浮窗来录像，或者下拉通知栏录像(请在后台设置中开启“后台弹出界面”权限，即可正常录屏)";
                str = new SpannableString(str);
                ((SpannableString) str).setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.red)), 24, str.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            // The dialog is skipped when the given activity is already destroyed.
            if(!activity.isDestroyed()){
                CheckDialog dialog = new CheckDialog(this, R.style.MyDialog,"check");
                dialog.show();
                // When no MIUI message was built, the shorter message is used.
                dialog.setMessage((null == str) ? "请设置视频剪辑允许悬浮窗来录像，或者下拉通知栏录像" : str);
                dialog.setPositiveButton("设置悬浮窗");
                dialog.setNegativeButton("通知栏录像");

            }
            return false;
        }
    }
}
