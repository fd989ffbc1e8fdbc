package com.privetix.jallevo.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import com.privetix.jallevo.JallevoAppManager;
import com.privetix.jallevo.R;
import com.privetix.jallevo.api.HostBridge;
import com.privetix.jallevo.domain.AppData;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.protocol.jallevo.data.ShareData;

import app.core.base.utils.ClickGuard;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Sharing from the share grid (ShareView) and from the host's share panel (PaiShareView). */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    private static final int WEIXIN = 0;
    private static final int SINA = 4;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void afterEarlierTaps() throws Exception {
        // The grids drop a tap that follows another within half a second; the clock restarts with each test.
        Field lastClick = ClickGuard.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, -ClickGuard.MIN_INTERVAL_MS);
    }

    private static void tap(Activity screen, int position) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        GridView grid = screen.findViewById(R.id.shareGridView);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private boolean hasShared() {
        return app.getSharedPreferences("appData", Context.MODE_PRIVATE).getBoolean("hasShared", false);
    }

    private static AppData appData() {
        return JallevoAppManager.getInstance().getJallevoAddonComponent().getAppData();
    }

    @Test
    public void theAppSharedFromTheSharePromptIsRecordedOnceAPlatformTakesIt() {
        Intent prompt = new Intent(app, ShareViewActivity.class).putExtra("type", "app")
                .putExtra("title", "视频剪辑").putExtra("shareContent", "快来试试吧")
                .putExtra("targetUrl", "http://app.example/download").putExtra("isFromSetting", true);
        appData().setHasShared(false);
        ShareViewActivity ask = Robolectric.buildActivity(ShareViewActivity.class, prompt).setup().get();
        ask.findViewById(R.id.sureBtn).performClick();
        Intent next = shadowOf(ask).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, next).setup().get();

        // WeChat's client is not installed: that share fails and nothing is recorded.
        tap(share, WEIXIN);
        assertFalse(appData().getHasShared());
        tap(share, SINA);
        assertTrue(appData().getHasShared());
    }

    @Test
    public void aShareTheHostAsksForIsSharedFromThePanel() {
        ShareData data = new ShareData(0, "快来看", "我的视频", "http://m.video.example/v/1", null, null, "video");
        data.fromSettingFlag = true;
        HostBridge.requestShare(data.url, "1", data);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(PaiShareActivity.class.getName(), next.getComponent().getClassName());
        PaiShareActivity panel = Robolectric.buildActivity(PaiShareActivity.class, next).setup().get();

        tap(panel, SINA);
        assertTrue(hasShared());
    }

    @Test
    public void aStorySharedFromItsResultScreenReachesThePlatform() {
        Intent done = new Intent(app, ExportStoryActivity.class).putExtra("work", new VideoWork("我的故事", null, 10, 0));
        ExportStoryActivity result = Robolectric.buildActivity(ExportStoryActivity.class, done).setup().get();
        result.findViewById(R.id.btn_export_share).performClick();
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, shadowOf(result).getNextStartedActivity()).setup().get();

        tap(share, SINA);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }
}
