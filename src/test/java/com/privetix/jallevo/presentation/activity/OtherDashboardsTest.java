package com.privetix.jallevo.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static androidapp.jallevo.com.workmodel.MaterialListTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidapp.jallevo.com.workmodel.activity.AddMaterialActivity;

import com.privetix.jallevo.JallevoAppManager;
import com.privetix.jallevo.R;
import com.privetix.jallevo.common.config.UrlConfig;
import com.privetix.jallevo.presentation.activity.mainmyvideo.MainMyVideoV3Activity;
import com.privetix.jallevo.presentation.activity.mainmyvideo.UserSpaceActivity;
import com.privetix.jallevo.presentation.rollviewpager.RollPagerView;
import com.privetix.jallevo.ui.dialog.CheckDialog;
import com.privetix.jallevo.presentation.rollviewpager.adapter.LoopPagerAdapter;
import com.privetix.standin.StandInServer;

import account.model.VipAccount;
import app.core.base.utils.ClickGuard;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

/** The dashboards that are not the launcher: each starts behind the licence check, and its tiles lead on. */
@RunWith(RobolectricTestRunner.class)
public class OtherDashboardsTest {
    private Application app;
    private ActivityController<?> opened;

    @Before
    public void pointHostsHere() throws Exception {
        StandInServer.pointHostsHere();
        app = RuntimeEnvironment.getApplication();
        Field lastClick = ClickGuard.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, -ClickGuard.MIN_INTERVAL_MS);
    }

    /** A dashboard left open stays on the CommandBus and would answer later tests' record taps. */
    @After
    public void closeDashboard() {
        if (opened != null) {
            opened.close();
        }
    }

    /** Taps a tile (after the double-tap guard's interval) and returns the screen it starts. */
    private static Intent tap(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void dashboardV2CreateAndToolTabsLeadToTheEditorCameraAndSettings() {
        shadowOf(app).grantPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        opened = Robolectric.buildActivity(DashboardActivityV2.class).setup();
        DashboardActivityV2 dashboard = (DashboardActivityV2) opened.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The APK-signature check stays in force: this build is not signed with the release key.
        assertTrue(dashboard.isFinishing());

        Intent trim = tap(dashboard, R.id.iv_function_trim);
        assertEquals(AddMaterialActivity.class.getName(), trim.getComponent().getClassName());
        assertEquals("single_trim", trim.getStringExtra("edit_activity"));
        assertTrue(trim.getBooleanExtra("only_video", false));
        assertEquals("single_transition", tap(dashboard, R.id.iv_function_transition).getStringExtra("edit_activity"));
        assertEquals(CameraActivity.class.getName(), tap(dashboard, R.id.iv_function_camera).getComponent().getClassName());
        assertEquals(UserSpaceActivity.class.getName(), tap(dashboard, R.id.iv_setting).getComponent().getClassName());
        assertEquals("video_edit", tap(dashboard, R.id.tv_video_edit).getStringExtra("edit_activity"));
        // Recording first asks for the overlay permission; the VIP badge opens the store.
        tap(dashboard, R.id.tv_screen);
        assertTrue(ShadowDialog.getLatestDialog() instanceof CheckDialog);
        assertEquals(PaiPrePayActivityV3.class.getName(), tap(dashboard, R.id.iv_vip_icon).getComponent().getClassName());

        // "More" switches to the tools tab.
        tap(dashboard, R.id.iv_function_more);
        assertTrue(dashboard.findViewById(R.id.img_small_tool).isSelected());
        ViewGroup tools = (ViewGroup) dashboard.findViewById(R.id.gl_tools);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tools.getChildAt(0).performClick();
        Intent reverse = shadowOf(dashboard).getNextStartedActivity();
        assertEquals("single_reverse", reverse.getStringExtra("edit_activity"));
        assertTrue(reverse.getBooleanExtra("only_video", false));

        dashboard.findViewById(R.id.rly_video_create).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dashboard.findViewById(R.id.img_create).isSelected());
    }

    @Test
    public void dashboardV1ShowsTheBannersTheVipLevelAndItsTilesLeadOn() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup(); // a fresh install's first start
        VipAccount account = JallevoAppManager.getInstance().getJallevoAddonComponent().getPrivetixAccount();
        account.onLogin("10086", "u10086", "小明", null, 1, 13, 30, System.currentTimeMillis() + 86_400_000L);
        try {
            opened = Robolectric.buildActivity(DashboardActivity.class).setup();
            DashboardActivity dashboard = (DashboardActivity) opened.get();
            // The APK-signature check stays in force here too.
            assertTrue(dashboard.isFinishing());
            ImageView vip = (ImageView) dashboard.findViewById(R.id.iv_vip_icon);
            assertEquals(R.drawable.icon_vip_gloden, shadowOf(vip.getDrawable()).getCreatedFromResId());

            RollPagerView banner = (RollPagerView) dashboard.findViewById(R.id.rpv_banner);
            ViewPager pager = banner.getViewPager();
            // The banner shows once its first image has loaded; the register ticker follows.
            waitFor(() -> banner.getVisibility() == View.VISIBLE && pager.getChildCount() > 0);
            assertEquals(3, ((LoopPagerAdapter) pager.getAdapter()).getRealCount());
            waitFor(() -> ((TextView) dashboard.findViewById(R.id.stv_bonus)).getText().length() > 0);
            // A tap on the first banner opens its page in the app's web screen.
            shadowOf(dashboard).clearNextStartedActivities();
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                    pager.getChildAt(i).performClick();
                }
            }
            Intent page = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals("http://www.videoportal.example/recorder/activity-1.html", page.getStringExtra(WebViewActivity.EXTRA_URL));

            assertEquals(MainMyVideoV3Activity.class.getName(), tap(dashboard, R.id.ll_my_video).getComponent().getClassName());
            assertEquals(CameraActivity.class.getName(), tap(dashboard, R.id.ll_camera).getComponent().getClassName());
            assertEquals("http://www.videoportal.example/recorder/banner.html",
                    tap(dashboard, R.id.ll_ground).getStringExtra(WebViewActivity.EXTRA_URL));
            // My space is the signed-in user's home page.
            assertEquals(UrlConfig.getHomeUrl("10086"), tap(dashboard, R.id.ll_my_space).getStringExtra(WebViewActivity.EXTRA_URL));
        } finally {
            account.onLogout();
        }
    }
}
