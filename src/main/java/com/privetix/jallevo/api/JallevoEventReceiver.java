/*
 * Bridges events from the host into this module: each onEvent overload takes one event type and
 * either opens an activity, posts an internal event or command on CommandBus, or reads and writes
 * recorder settings in the injected AppData. Request events carry a type and token, and their
 * replies echo both so the caller can pair a reply with its request. The constructor fills
 * packageContext, appData and account through the addon component, and every handler that reads
 * those fields depends on that. Login results go through an AccountEvent command first and are
 * reported only from its callback.
 */
package com.privetix.jallevo.api;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.privetix.addonsdk.api.AddonTools;
import app.di.scope.PackageContextQualifier;
import com.privetix.framework.mvc.core.CommandResponse;
import com.privetix.framework.mvc.core.ResponseCallback;
import com.privetix.framework.mvc.core.ThreadType;
import com.privetix.jallevo.JallevoAppManager;
import com.privetix.jallevo.application.Bean.AppShareConfig;
import com.privetix.jallevo.application.event.AccountEvent;
import com.privetix.jallevo.application.event.AppEvent;
import com.privetix.jallevo.application.event.LoginResultEvent;
import com.privetix.jallevo.domain.AppData;
import com.privetix.jallevo.common.navigation.ActivityNavigator;
import com.privetix.jallevo.helper.common.LoginGuard;
import com.jallevo.androidapp.utils.utils.PermissionUtils;
import com.privetix.jallevo.common.utils.RecorderLevelUtils;
import com.privetix.jallevo.helper.startup.RecordStartHelper;
import com.privetix.jallevo.presentation.activity.CameraActivity;
import com.privetix.jallevo.presentation.activity.DashboardActivityV3;
import com.privetix.jallevo.presentation.activity.LoginActivity;
import com.privetix.jallevo.presentation.activity.NewWebViewActivity;
import com.privetix.jallevo.presentation.activity.PopupPanelActivity;
import com.privetix.jallevo.presentation.activity.PublishManagerActivity;
import com.privetix.jallevo.presentation.activity.mainmyvideo.MainMyVideoV3Activity;
import com.privetix.jallevo.presentation.recorderbar.RecorderBarEventInternal;
import com.privetix.paidashicore.RecorderManager;
import com.privetix.paidashicore.recorder.application.event.RecorderEvent;
import com.privetix.protocol.jallevo.data.LoginData;
import com.privetix.protocol.jallevo.event.ExitEvent;
import com.privetix.protocol.jallevo.event.FreeVipEvent;
import com.privetix.protocol.jallevo.event.FunctionEvent;
import com.privetix.protocol.jallevo.event.GetPublishNumberEvent;
import com.privetix.protocol.jallevo.event.HomeWatchEvent;
import com.privetix.protocol.jallevo.event.LoginEvent;
import com.privetix.protocol.jallevo.event.LogoutEvent;
import com.privetix.protocol.jallevo.event.NewVersionEvent;
import com.privetix.protocol.jallevo.event.RefreshAddonStatusEvent;
import com.privetix.protocol.jallevo.event.RequestGetSettings;
import com.privetix.protocol.jallevo.event.RequestReadyStateEvent;
import com.privetix.protocol.jallevo.event.RequestSetSettings;
import com.privetix.protocol.jallevo.event.ResponseGetSettings;
import com.privetix.protocol.jallevo.event.ResponseLoginEvent;
import com.privetix.protocol.jallevo.event.ResponseReadyStateEvent;
import com.privetix.protocol.jallevo.event.ResponseSetSettings;
import com.privetix.protocol.jallevo.event.ReturnPublishNumberEvent;
import com.privetix.protocol.jallevo.event.ScreenRecorderEvent;
import com.privetix.protocol.jallevo.event.StartAddonActivityEevent;
import com.privetix.protocol.jallevo.event.StartCameraRecorderEvent;
import com.privetix.protocol.jallevo.event.StartDashboardEvent;
import com.privetix.protocol.jallevo.event.StartPublishListEvent;
import com.privetix.protocol.jallevo.event.StartWinPermissionEvent;
import com.privetix.protocol.jallevo.event.StartWorksListEvent;
import com.privetix.protocol.jallevo.event.StopRecordAndSaveEvent;
import com.privetix.recorder.PaiApplication;

import account.model.AccountProfile;

import app.core.base.util.DeveloperOptionsUtils;
import app.core.base.bus.CommandBus;

import dagger.Module;

import javax.inject.Inject;

public class JallevoEventReceiver {

    /**
     * The qualifier makes the injector supply the package context here; it is used for the ROM
     * guide panel and the overlay permission check, while most launches use
     * PaiApplication.getPackageContext() instead.
     */
    @PackageContextQualifier
    @Inject
    Context packageContext;

    @Inject
    AppData appData;

    @Inject
    AccountProfile account;

    /**
     * Field initializers run before the constructor body, so this is set even before injection;
     * HomeWatchEvent takes its application context to start watching.
     */
    Application application = PaiApplication.getApplication();

    static private boolean initialized;

    public JallevoEventReceiver() {
        // Fills the three @Inject fields; without this call they stay null and the settings,
        // publish count and ROM panel handlers throw NullPointerException.
        JallevoAppManager.getInstance().getJallevoAddonComponent().inject(this);
    }

    @Module
    static class JallevoApiModule {

    }

    // Opens the popup panel with the guide matching the device ROM
    void startPopupPanelForRom() {
        // The first matching ROM check wins, and a device matched by none of the three opens no
        // panel at all; every branch sets FLAG_ACTIVITY_NEW_TASK, which Android needs when the
        // starting context is not an Activity.
        if (DeveloperOptionsUtils.isMIUI()) {
            // The comparison ignores case, so both "v7" and "V7" get the version-specific tag, and
            // every other version gets the generic tag for that ROM.
            if ("v7".equalsIgnoreCase(DeveloperOptionsUtils.getMIUIVersion())) {
                Intent intent = new Intent(packageContext, PopupPanelActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("operation_system", "xiaomi_miui_v7");
                ActivityNavigator.startActivity(packageContext, PopupPanelActivity.class, intent);
            } else {
                Intent intent = new Intent(packageContext, PopupPanelActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("operation_system", "xiaomi_miui_");
                ActivityNavigator.startActivity(packageContext, PopupPanelActivity.class, intent);
            }
        } else if (DeveloperOptionsUtils.isEMUI()) {
            Intent intent = new Intent(packageContext, PopupPanelActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("operation_system", "huawei_emui");
            ActivityNavigator.startActivity(packageContext, PopupPanelActivity.class, intent);
        } else if (DeveloperOptionsUtils.isSmartisan()) {
            Intent intent = new Intent(packageContext, PopupPanelActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("operation_system", "chuizi_smartisan");
            ActivityNavigator.startActivity(packageContext, PopupPanelActivity.class, intent);
        }
    }

    public void onEvent(StartCameraRecorderEvent event) {
        ActivityNavigator.startActivity(PaiApplication.getPackageContext(), CameraActivity.class, null);
    }


    public void onEvent(LoginEvent event) {
        // Only the "login_begin" type opens the login screen; any other type is ignored.
        if ("login_begin".equals(event.getType())) {
            ActivityNavigator.startActivity(PaiApplication.getPackageContext(), LoginActivity.class, null);
        }
    }


    public void onEvent(ScreenRecorderEvent event) {
        Log.d("@@@@", "jallevo ScreenRecorderEvent " + event.getType());
        // HIDE_ALL maps to the bar's HIDE_ONLY state, and a type matching none of the three
        // constants posts nothing.
        if (event.getType().equals(ScreenRecorderEvent.HIDE_ALL)) {
            CommandBus.post(new RecorderBarEventInternal(RecorderBarEventInternal.HIDE_ONLY));
        } else if (event.getType().equals(ScreenRecorderEvent.OPEN_BIG)) {
            CommandBus.post(new RecorderBarEventInternal(RecorderBarEventInternal.SHOW_BIG));
        } else if (event.getType().equals(ScreenRecorderEvent.OPEN_SMALL)) {
            CommandBus.post(new RecorderBarEventInternal(RecorderBarEventInternal.SHOW_SMALL));
        }
    }

    public void onEvent(ExitEvent event) {
        Log.e("###---PaidashiSdk---###", "ExitEvent");
        // The recorder bar is hidden before the app-level exit event is posted.
        CommandBus.post(new RecorderBarEventInternal(RecorderBarEventInternal.HIDE_ONLY));
        CommandBus.post(new AppEvent("AppEvent_exit"));
    }

    public void onEvent(StartWorksListEvent event) {
        Intent intent = new Intent(PaiApplication.getPackageContext(), MainMyVideoV3Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityNavigator.startActivity(PaiApplication.getPackageContext(), MainMyVideoV3Activity.class, intent);
    }

    public void onEvent(StartPublishListEvent event) {
        ActivityNavigator.startActivity(PaiApplication.getPackageContext(), PublishManagerActivity.class, null);
    }

    public void onEvent(FunctionEvent event) {
        // For type "10" the data must be an Integer, or the cast throws ClassCastException; every
        // other type is ignored.
        if (event.getType().equals("10")) {
            JallevoAppManager.getInstance().adShowType = (Integer) event.getData();
        }
    }

    public void onEvent(GetPublishNumberEvent event) {
        // The count is taken for the injected account, so injection must have run first.
        int taskNum = RecorderManager.getInstance().getPublisher().getPublishTaskNumByUser(account);
        Log.e("taskNum", "taskNum : " + taskNum);
        // Unlike the other replies, this one carries no token, only a fixed type and the count.
        CommandBus.post(new ReturnPublishNumberEvent("return_publish_number", taskNum));
    }

    public void onEvent(RequestReadyStateEvent event) {
        // Echoes the request's type and token together with the current value of the shared
        // isReady flag.
        CommandBus.post(new ResponseReadyStateEvent(event.getType(), event.getToken(), AppShareConfig.isReady));
    }

    public void onEvent(StartDashboardEvent event) {
        Intent intent = new Intent(PaiApplication.getPackageContext(), DashboardActivityV3.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityNavigator.startActivity(PaiApplication.getPackageContext(), DashboardActivityV3.class, intent);
    }

    public void onEvent(FreeVipEvent event) {
        Intent intent = new Intent(PaiApplication.getPackageContext(), NewWebViewActivity.class);
        // The event's type field holds the address to load, which is passed under the "url" extra.
        intent.putExtra("url", event.getType());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ActivityNavigator.startActivity(PaiApplication.getPackageContext(), NewWebViewActivity.class, intent);
    }

    public void onEvent(ResponseLoginEvent event) {
        // When LoginGuard.check() fails, nothing is posted; otherwise the data must be a LoginData
        // for the cast to succeed.
        if (LoginGuard.check()) {
            LoginData loginData = (LoginData) event.getData();
            if (loginData.isSuccess) {
                CommandBus.postCommandEvent(new AccountEvent("AccountEvent_login_outer_success", loginData), new ResponseCallback() {
                    @Override
                    public void onCommandResponse(CommandResponse commandResponse) {
                        // A success result is posted only if the account command reports success,
                        // so a failing command leaves the caller with no result at all.
                        if (commandResponse.getStatus().isSuccess()) {
                            CommandBus.post(new LoginResultEvent(true, event.getType(), event.getToken()));
                        }
                    }
                });
            } else {
                CommandBus.postCommandEvent(new AccountEvent("AccountEvent_login_outer_fail", loginData), new ResponseCallback() {
                    @Override
                    public void onCommandResponse(CommandResponse commandResponse) {
                        // The failure result is posted only when the fail command itself reports
                        // non-success; a success status on this path posts nothing.
                        if (!commandResponse.getStatus().isSuccess()) {
                            CommandBus.post(new LoginResultEvent(false, event.getType(), event.getToken()));
                        }
                    }
                });
            }
        }
    }

    public void onEvent(LogoutEvent event) {
        // Logout is forwarded only while the shared isOutLogin flag is set; otherwise the event is
        // dropped.
        if (AppShareConfig.isOutLogin) {
            CommandBus.postCommandEvent(new AccountEvent("AccountEvent_logout"));
        }
    }

    public void onEvent(StartWinPermissionEvent event) {
        startPopupPanelForRom();
    }

    /**
     * 外部调用自己获取设置项 此处传 settings_**
     */
    public void onEvent(RequestGetSettings event) {
        // Keys match the request type strings; "settings_all" fills nine values but not
        // "recorder_bar_recording", and an unknown type leaves the bundle empty, which is still
        // sent.
        Bundle bundle = new Bundle();
        if (event.getType().equals("settings_all")) {
            bundle.putInt("settings_quality", appData.getRecorderSettingLevel());
            bundle.putInt("settings_suggest", appData.getSuggestLevel());
            bundle.putInt("settings_highest_quality", RecorderLevelUtils.getHighestRecorderLevel(appData));
            bundle.putBoolean("settings_voice", appData.isRecordSound());
            bundle.putBoolean("settings_wifi", appData.isUploadOnlyWifi());
            // This value is the live overlay permission state, not a stored setting, so the setter
            // below has no branch for it.
            bundle.putBoolean("settings_toolbar", PermissionUtils.isFloatWindowOpAllowed(packageContext));
            bundle.putBoolean("setting_vip_status", appData.isUploadLongVideo());
            bundle.putInt("settings_store", appData.getVideoSourceType());
            bundle.putBoolean("recorder_water_mark", appData.isWaterMark());
        } else if (event.getType().equals("settings_quality")) {
            bundle.putInt(event.getType(), appData.getRecorderSettingLevel());
        } else if (event.getType().equals("settings_suggest")) {
            bundle.putInt(event.getType(), appData.getSuggestLevel());
        } else if (event.getType().equals("settings_highest_quality")) {
            bundle.putInt(event.getType(), RecorderLevelUtils.getHighestRecorderLevel(appData));
        } else if (event.getType().equals("settings_store")) {
            bundle.putInt(event.getType(), appData.getVideoSourceType());
        } else if (event.getType().equals("settings_voice")) {
            bundle.putBoolean(event.getType(), appData.isRecordSound());
        } else if (event.getType().equals("settings_wifi")) {
            bundle.putBoolean(event.getType(), appData.isUploadOnlyWifi());
        } else if (event.getType().equals("settings_toolbar")) {
            bundle.putBoolean(event.getType(), PermissionUtils.isFloatWindowOpAllowed(packageContext));
        } else if (event.getType().equals("recorder_bar_recording")) {
            // The recording state is only returned when this key is requested alone.
            bundle.putBoolean(event.getType(), RecorderManager.getInstance().isRecording());
        } else if (event.getType().equals("setting_vip_status")) {
            bundle.putBoolean(event.getType(), appData.isUploadLongVideo());
        } else if (event.getType().equals("recorder_water_mark")) {
            bundle.putBoolean(event.getType(), appData.isWaterMark());
        }
        // A reply is always posted, echoing the request's type and token.
        CommandBus.post(new ResponseGetSettings(event.getType(), event.getToken(), bundle));
    }

    public void onEvent(RequestSetSettings event) {
        // With a null bundle the method returns before replying, so the requester gets no
        // response.
        final Bundle bundle = (Bundle) event.getData();
        if (bundle == null) return;
        // Only six values are written here; keys missing from the bundle read as 0 or false, so a
        // partial bundle overwrites the others with those defaults.
        if (event.getType().equals("settings_all")) {
            appData.setRecorderSettingLevel(bundle.getInt("settings_quality"));
            appData.setVideoSourceType(bundle.getInt("settings_store"));
            appData.setRecordSound(bundle.getBoolean("settings_voice"));
            appData.setUploadOnlyWifi(bundle.getBoolean("settings_wifi"));
            appData.setUploadLongVideo(bundle.getBoolean("setting_vip_status"));
            appData.setWaterMark(bundle.getBoolean("recorder_water_mark"));
        } else if (event.getType().equals("settings_quality")) {
            appData.setRecorderSettingLevel(bundle.getInt("settings_quality"));
        } else if (event.getType().equals("settings_store")) {
            appData.setVideoSourceType(bundle.getInt("settings_store"));
        } else if (event.getType().equals("settings_voice")) {
            appData.setRecordSound(bundle.getBoolean("settings_voice"));
        } else if (event.getType().equals("settings_wifi")) {
            appData.setUploadOnlyWifi(bundle.getBoolean("settings_wifi"));
        } else if (event.getType().equals("setting_vip_status")) {
            appData.setUploadLongVideo(bundle.getBoolean("setting_vip_status"));
        } else if (event.getType().equals("recorder_water_mark")) {
            appData.setWaterMark(bundle.getBoolean("recorder_water_mark"));
        }
        // Always reports true, even for types such as "settings_suggest" or "settings_toolbar"
        // that no branch writes.
        CommandBus.post(new ResponseSetSettings(event.getType(), event.getToken(), true));
    }

    public void onEvent(NewVersionEvent event) {
        // Only sets the static flag; nothing here clears it.
        PaiApplication.hasNewVersion = true;
    }

    public void onEvent(StartAddonActivityEevent event) {
        AddonTools.showActivityFromHost(event.getIntent());
    }

    public void onEvent(StopRecordAndSaveEvent event) {
        // Runs the stop command on a background thread with no callback, so the sender gets no
        // confirmation.
        CommandBus.postCommandEvent(new RecorderEvent("ScreenRecorderEvent_stop", 0), null, ThreadType.backgroundThrad);
    }

    public void onEvent(HomeWatchEvent event) {
        Log.d("@@@@", "Host 来消息了paidashi HomWatchEvent " + event.getType());
        // "start" watches with the application context and "stop" ends the watch; any other type
        // is ignored.
        if (event.getType().equals("start")) {
            RecordStartHelper.startWatch(application.getApplicationContext());
        } else if (event.getType().equals("stop")) {
            RecordStartHelper.stopWatch();
        }
    }

    public void onEvent(RefreshAddonStatusEvent event) {
        // Forwards the refresh as an account command without a callback.
        CommandBus.postCommandEvent(new AccountEvent("vip_refresh_event"));
    }
}
