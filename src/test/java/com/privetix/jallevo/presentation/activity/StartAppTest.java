package com.privetix.jallevo.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static androidapp.jallevo.com.workmodel.MaterialListTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.view.View;

import androidapp.jallevo.com.workmodel.activity.AddMaterialActivity;

import com.jallevo.androidapp.utils.weight.PermissionTipDialog;
import com.privetix.jallevo.R;
import com.privetix.jallevo.presentation.activity.mainmyvideo.MainMyVideoV3Activity;
import com.privetix.jallevo.presentation.activity.mainmyvideo.MyWorkV3Fragment;
import com.privetix.jallevo.presentation.activity.mainmyvideo.UserSpaceActivity;
import com.privetix.jallevo.ui.dialog.CheckDialog;
import com.privetix.recorder.PaiApplication;
import com.privetix.standin.StandInServer;

import app.core.base.utils.ClickGuard;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The start as a user meets it: splash, its permissions, the dashboard and its tiles. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
    private Application app;

    @Before
    public void pointHostsHere() throws Exception {
        StandInServer.pointHostsHere();
        app = RuntimeEnvironment.getApplication();
        // The clock restarts with each test; the guard's last accepted click must not carry over.
        Field lastClick = ClickGuard.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, -ClickGuard.MIN_INTERVAL_MS);
    }

    private SplashActivity startSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return splash;
    }

    /** Answers the splash's pending permission request as a user would. */
    private void answer(Activity activity, boolean grant) {
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("a permission is asked for", asked);
        int[] results = new int[asked.requestedPermissions.length];
        if (grant) {
            shadowOf(app).grantPermissions(asked.requestedPermissions);
        } else {
            Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void grantedOpensTheDashboardWhoseToolTileOpensTheEditor() {
        SplashActivity splash = startSplash();
        assertTrue(asked(splash).contains("android.permission.READ_PHONE_STATE"));
        answer(splash, true);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DashboardActivityV3.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        DashboardActivityV3 dashboard = Robolectric.buildActivity(DashboardActivityV3.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The APK-signature check stays in force: this build is not signed with the release key.
        assertTrue(dashboard.isFinishing());
        shadowOf(dashboard).clearNextStartedActivities();
        dashboard.findViewById(R.id.ll_main_clip_video).performClick();
        Intent tool = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(AddMaterialActivity.class.getName(), tool.getComponent().getClassName());
        assertEquals("single_trim", tool.getStringExtra("edit_activity"));
        assertTrue(tool.getBooleanExtra("only_video", false));
    }

    @Test
    public void vipAndSettingsTilesOpenTheirScreens() {
        DashboardActivityV3 dashboard = Robolectric.buildActivity(DashboardActivityV3.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
        dashboard.findViewById(R.id.iv_dash_vip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(PaiPrePayActivityV3.class.getName(), store.getComponent().getClassName());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        dashboard.findViewById(R.id.iv_dash_setting).performClick();
        Intent settings = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(UserSpaceActivity.class.getName(), settings.getComponent().getClassName());
    }

    @Test
    public void editVideoTileOpensMyVideosWithBothTabs() throws Exception {
        DashboardActivityV3 dashboard = Robolectric.buildActivity(DashboardActivityV3.class).setup().get();
        dashboard.findViewById(R.id.fl_dash_clip_video).performClick();
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("video_edit", next.getStringExtra("edit_activity"));

        MainMyVideoV3Activity videos = Robolectric.buildActivity(MainMyVideoV3Activity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((TabLayout) videos.findViewById(R.id.tab_my_video)).getTabCount());
        assertTrue(videos.getSupportFragmentManager().getFragments().get(0) instanceof MyWorkV3Fragment);
        waitFor(() -> videos.findViewById(R.id.rl_no_find).getVisibility() == View.VISIBLE);
    }

    private static List<String> asked(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        return request == null ? Collections.emptyList() : Arrays.asList(request.requestedPermissions);
    }

    @Test
    public void recordTileChecksTheOverlayThenAsksForMicrophoneAndCamera() {
        // What the splash asked for is granted.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE");
        DashboardActivityV3 dashboard = Robolectric.buildActivity(DashboardActivityV3.class).setup().get();
        dashboard.findViewById(R.id.cl_dash_record_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CheckDialog);
        assertFalse(asked(dashboard).contains("android.permission.RECORD_AUDIO"));

        ShadowSettings.setCanDrawOverlays(true);
        dashboard.findViewById(R.id.cl_dash_record_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(asked(dashboard).containsAll(Arrays.asList("android.permission.RECORD_AUDIO", "android.permission.CAMERA")));
        answer(dashboard, true);
        // A first run shows the recording guide before recording starts.
        Intent next = shadowOf(dashboard).getNextStartedActivity();
        while (next.getComponent() == null) { // the system's permission requests
            next = shadowOf(dashboard).getNextStartedActivity();
        }
        assertEquals(GuidelineActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void deniedShowsThePermissionTip() {
        SplashActivity splash = startSplash();
        answer(splash, false);
        assertTrue(ShadowDialog.getLatestDialog() instanceof PermissionTipDialog);
        assertFalse(splash.isFinishing());
    }

    @Test
    public void onlyTheFirstRunOfAVersionRecordsTheChannel() throws Exception {
        SharedPreferences prefs = app.getSharedPreferences("appData", Context.MODE_PRIVATE);
        startSplash();
        assertEquals("官方", prefs.getString("Channel", null));

        prefs.edit().remove("Channel").apply();
        int installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        prefs.edit().putInt("versionCode", installed).apply();
        startSplash();
        assertFalse(prefs.contains("Channel"));
        assertEquals(1, prefs.getInt("UserNormalStart", 0));
    }

    @Test
    public void backTwiceClosesTheAppsScreens() {
        DashboardActivityV3 dashboard = Robolectric.buildActivity(DashboardActivityV3.class).setup().get();
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        PaiApplication.getApplication().addActivity(other);
        shadowOf(Looper.getMainLooper()).idle();

        dashboard.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.iv_exit_tips).getVisibility());
        assertFalse(other.isFinishing());

        dashboard.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(other.isFinishing());
        assertEquals(0, dashboard.getSharedPreferences("appData", Context.MODE_PRIVATE).getInt("UserNormalStart", -1));
    }
}
