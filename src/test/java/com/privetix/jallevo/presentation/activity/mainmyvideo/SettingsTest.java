package com.privetix.jallevo.presentation.activity.mainmyvideo;

import static androidapp.jallevo.com.workmodel.MaterialListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.jallevo.androidapp.utils.weight.UpgradeProDialog;
import com.privetix.jallevo.R;
import com.privetix.jallevo.presentation.activity.DashboardActivityV3;
import com.privetix.jallevo.presentation.activity.ShareActivity;
import com.privetix.jallevo.presentation.activity.SplashActivity;
import com.privetix.jallevo.presentation.activity.UmengUpdatePanelActivity;
import com.privetix.jallevo.presentation.component.ClarityView;
import com.privetix.jallevo.ui.dialog.MessageDialog;
import com.privetix.jallevo.upgrade.UpdateManager;
import com.privetix.recorder.PaiApplication;
import com.privetix.standin.StandInServer;

import app.core.base.utils.ClickGuard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** The settings screen as a user reaches it: from the dashboard's settings tile. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Application app;
    private Intent settingsIntent;
    private ActivityController<UserSpaceActivity> shown;

    @Before
    public void pointHostsHere() throws Exception {
        StandInServer.pointHostsHere();
        app = RuntimeEnvironment.getApplication();
        Field lastClick = ClickGuard.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, -ClickGuard.MIN_INTERVAL_MS);
    }

    @After
    public void forgetTheRelease() {
        System.clearProperty("standin.latestRelease");
        UpdateManager.getInstance().setVersionUpdatingFlag(false);
        PaiApplication.hasNewVersion = false;
    }

    private Activity openSettings() {
        if (settingsIntent == null) {
            DashboardActivityV3 dashboard = Robolectric.buildActivity(DashboardActivityV3.class).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            dashboard.findViewById(R.id.iv_dash_setting).performClick();
            settingsIntent = shadowOf(dashboard).getNextStartedActivity();
        }
        shown = Robolectric.buildActivity(UserSpaceActivity.class, settingsIntent).setup();
        Activity settings = shown.get();
        // A second tap within the click guard's interval of the tile's is ignored; a user's comes later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(app).clearNextStartedActivities();
        return settings;
    }

    private static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean isOn(Activity activity, int id) {
        int drawn = shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
        assertTrue(drawn == R.drawable.button_on || drawn == R.drawable.button_off);
        return drawn == R.drawable.button_on;
    }

    private static String label(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void eachToggleIsStoredAndShownAgainOnReopening() {
        int[] toggles = {R.id.btn_sound, R.id.btn_reset_color, R.id.btn_recorder_bar, R.id.btn_shake};
        Activity settings = openSettings();
        if (isOn(settings, R.id.btn_shake)) {
            click(settings, R.id.btn_shake);
        }
        boolean[] was = new boolean[toggles.length];
        for (int i = 0; i < toggles.length; i++) {
            was[i] = isOn(settings, toggles[i]);
            click(settings, toggles[i]);
        }
        // Turning shake-to-record on explains it.
        MessageDialog tip = (MessageDialog) ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());

        Activity again = openSettings();
        for (int i = 0; i < toggles.length; i++) {
            assertEquals(!was[i], isOn(again, toggles[i]));
        }
        // Turning it off again says nothing more.
        click(again, R.id.btn_shake);
        assertFalse(isOn(again, R.id.btn_shake));
        assertTrue(ShadowDialog.getLatestDialog() == tip);
    }

    @Test
    public void unpaidTheWatermarkAndTheHigherQualitiesStayAsTheyWere() {
        Activity settings = openSettings();
        click(settings, R.id.btn_logo);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(prompt).getMessage().toString().contains("视频无水印"));
        assertFalse(isOn(settings, R.id.btn_logo));

        chooseQuality(settings, 2);
        assertEquals("高清", label(settings, R.id.recorderSettingLabel));
        // Level 3 needs VIP: the chooser closes and nothing changes.
        chooseQuality(settings, 3);
        assertFalse(ShadowDialog.getLatestDialog() instanceof UpgradeProDialog);
        // Level 4 offers the upgrade.
        chooseQuality(settings, 4);
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpgradeProDialog);
        assertEquals("高清", label(settings, R.id.recorderSettingLabel));
        // A free level is taken and shown again on reopening.
        chooseQuality(settings, 1);
        assertEquals("标清", label(openSettings(), R.id.recorderSettingLabel));
    }

    private static void chooseQuality(Activity settings, int level) {
        click(settings, R.id.item_recorder_setting);
        Dialog chooser = ShadowDialog.getLatestDialog();
        ClarityView levels = find(chooser.getWindow().getDecorView(), ClarityView.class);
        click(levels.getChildAt(level));
        assertFalse(chooser.isShowing());
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void versionRowWithANewerReleaseOpensTheUpdatePanelWhoseUpdateDownloadsIt() throws Exception {
        System.setProperty("standin.latestRelease", "2:2.0");
        Activity settings = openSettings();
        click(settings, R.id.item_version);
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent panel = shadowOf(app).getNextStartedActivity();
        assertEquals(UmengUpdatePanelActivity.class.getName(), panel.getComponent().getClassName());

        UmengUpdatePanelActivity prompt = Robolectric.buildActivity(UmengUpdatePanelActivity.class, panel).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本 2.0", ((TextView) dialog.findViewById(R.id.tv_update_title)).getText().toString());
        click(dialog.findViewById(R.id.tv_update_ok));
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertTrue(prompt.isFinishing());

        // While it downloads, the version row only says so.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(settings, R.id.item_version);
        assertEquals("新版本正在下载中，请稍候", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void theCheckAtStartTakesTheSamePathAndMarksTheVersionRow() throws Exception {
        System.setProperty("standin.latestRelease", "2:2.0");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        boolean[] prompted = {false};
        waitFor(() -> prompted[0] |= started(UmengUpdatePanelActivity.class));
        assertEquals(View.VISIBLE, openSettings().findViewById(R.id.ivHasNewVersion).getVisibility());
    }

    private boolean started(Class<?> screen) {
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void versionRowWithNoNewerReleaseSaysItIsTheLatest() throws Exception {
        Activity settings = openSettings();
        click(settings, R.id.item_version);
        waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void feedbackReachesTheFeedbackServiceAndQqChatNeedsQq() {
        Activity settings = openSettings();
        click(settings, R.id.item_feedback);
        Dialog choice = ShadowDialog.getLatestDialog();
        click(choice.findViewById(R.id.ll_normal));
        assertFalse(choice.isShowing());
        assertEquals(1, ShadowLog.getLogsForTag("FeedbackAPI").size());
        assertTrue(ShadowLog.getLogsForTag("FeedbackAPI").get(0).msg.contains("vipStatus"));

        click(settings, R.id.item_feedback);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_qq));
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(app.getPackageManager()).installPackage(qq);
        click(settings, R.id.item_feedback);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.ll_qq));
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals("mqqwpa://im/chat?chat_type=wpa&uin=800000000", chat.getDataString());
    }

    @Test
    public void shareTheAppOpensTheShareScreenWithItsConfigAndOnceSharedItsBadgeGoes() {
        Activity settings = openSettings();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.shareIconLayout).getVisibility());
        click(settings, R.id.shareLayout);
        Intent share = shadowOf(settings).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("photo", share.getStringExtra("type"));
        assertEquals("视频剪辑", share.getStringExtra("title"));
        assertEquals("http://www.videoportal.example/recorder/", share.getStringExtra("targetUrl"));
        assertTrue(share.getStringExtra("photoPath").endsWith("/jallevo_thumb.png"));
        assertTrue(share.getBooleanExtra("isFromSetting", false));

        shown.pause();
        Activity panel = Robolectric.buildActivity(ShareActivity.class, share).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        GridView grid = panel.findViewById(R.id.shareGridView);
        grid.performItemClick(grid.getAdapter().getView(4, null, grid), 4, 4); // 新浪微博
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        panel.finish();
        shown.resume();
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.shareIconLayout).getVisibility());
    }

    @Test
    public void floatWindowRowExplainsThePermissionForTheRom() {
        ShadowSystemProperties.override("ro.build.version.emui", "EmotionUI_9.0");
        Activity settings = openSettings();
        click(settings, R.id.item_set_float_window);
        assertEquals("请在“手机管家 → 悬浮窗管理”中允许视频剪辑显示悬浮窗",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
