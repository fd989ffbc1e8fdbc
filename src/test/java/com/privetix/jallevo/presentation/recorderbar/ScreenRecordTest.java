package com.privetix.jallevo.presentation.recorderbar;

import static androidapp.jallevo.com.workmodel.MaterialListTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jallevo.androidapp.utils.weight.NoTitleDialog;
import com.privetix.jallevo.R;
import com.privetix.jallevo.domain.AppData;
import com.privetix.jallevo.presentation.activity.DashboardActivityV3;
import com.privetix.jallevo.presentation.activity.EditStoryV3Activity;
import com.privetix.jallevo.presentation.activity.GuidelineActivity;
import com.privetix.jallevo.presentation.activity.mainmyvideo.MainMyVideoV3Activity;
import com.privetix.paidashicore.RecorderManager;
import com.privetix.paidashicore.domain.table.IWork;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.recorder.lollipop.AuthRecordActivity;
import com.privetix.paidashicore.recorder.lollipop.RecordState;
import com.privetix.paidashicore.story.datacenter.StoryAssetCenter;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;
import com.privetix.paidashicore.story.datacenter.table.WorkTable;
import com.privetix.protocol.jallevo.data.RecorderStatus;
import com.privetix.protocol.jallevo.event.StopRecordAndSaveEvent;
import com.privetix.standin.StandInServer;

import app.core.base.bus.CommandBus;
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

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

/** Recording the screen from the dashboard's record tile through the recorder bar. */
@RunWith(RobolectricTestRunner.class)
public class ScreenRecordTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        StandInServer.pointHostsHere();
        app = RuntimeEnvironment.getApplication();
        Field lastClick = ClickGuard.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, -ClickGuard.MIN_INTERVAL_MS);
        RecordState.RECORD_CODE = 0;
        RecordState.RECORD_DATA = null;
        // The root grabber of old systems (RootActivityTest) is not there for these tests.
        Field rootAuth = RecorderManager.class.getDeclaredField("rootAuth");
        rootAuth.setAccessible(true);
        rootAuth.setBoolean(RecorderManager.getInstance(), false);
        ShadowSettings.setCanDrawOverlays(true);
    }

    /** Taps the record tile; the screen it opens next. */
    private static Intent tapRecordTile(DashboardActivityV3 dashboard) {
        shadowOf(dashboard).clearNextStartedActivities();
        dashboard.findViewById(R.id.cl_dash_record_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next;
        do {
            next = shadowOf(dashboard).getNextStartedActivity();
        } while (next != null && next.getComponent() == null); // the system's permission screens
        return next;
    }

    /** From the tile to the screen-capture consent, past the first run's guide. */
    private AuthRecordActivity tapToConsent(DashboardActivityV3 dashboard) {
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        Intent next = tapRecordTile(dashboard);
        if (next != null && GuidelineActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = tapRecordTile(dashboard);
        }
        assertEquals(AuthRecordActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(AuthRecordActivity.class, next).setup().get();
    }

    private static void answerConsent(AuthRecordActivity consent, int result) {
        Intent asked = shadowOf(consent).getNextStartedActivityForResult().intent;
        shadowOf(consent).receiveResult(asked, result, result == Activity.RESULT_OK ? new Intent("consent") : null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View view, int id) {
        view.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void recordFor(long ms) throws InterruptedException {
        Thread.sleep(ms);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void recordsFromTheBarToAWorkOfTheRecordedLength() throws Exception {
        DashboardActivityV3 dashboard = Robolectric.buildActivity(DashboardActivityV3.class).setup().get();
        answerConsent(tapToConsent(dashboard), Activity.RESULT_OK);

        RecorderBarManager bars = RecorderBarManager.getInstance();
        SmallRecorderBar small = bars.getBarSmall();
        assertNotNull("the bar shows", small);
        assertTrue(small.isAttachedToWindow());
        // Its icon opens the bar with the controls.
        View icon = small.findViewById(R.id.rightPanel).getVisibility() == View.VISIBLE
                ? small.findViewById(R.id.rightPanel).findViewById(R.id.assistantIcon)
                : small.findViewById(R.id.leftPanel).findViewById(R.id.assistantIcon);
        icon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(small.isAttachedToWindow());
        View big = bars.getBarBig().getView(app);
        assertTrue(big.isAttachedToWindow());

        List<IWork> before = StoryWorkCenter.getInstance().getWorks();
        click(big, R.id.bar_big_record);
        assertEquals(RecorderStatus.RECORDING, RecorderManager.getInstance().getStatus());
        recordFor(1500);
        click(big, R.id.bar_big_record);
        assertEquals(RecorderStatus.PAUSED, RecorderManager.getInstance().getStatus());
        recordFor(1500);
        click(big, R.id.bar_big_record);
        assertEquals(RecorderStatus.RECORDING, RecorderManager.getInstance().getStatus());
        recordFor(1000);
        big.findViewById(R.id.bar_big_stop).performClick();
        waitFor(() -> RecorderManager.getInstance().getStatus() == RecorderStatus.STOPED);
        waitFor(() -> works() > before.size());
        IWork work = StoryWorkCenter.getInstance().getWorks().get(0);

        String path = newestWorkVideo();
        long recorded = ((VideoWork) work).getDuration();
        assertTrue("recorded 2.5 s, paused time left out: " + recorded, recorded >= 2400 && recorded < 3900);
        assertEquals("the file is as long as the time recorded", recorded / 1000.0, duration(path), 0.4);

        assertTrue("sound is on by default", streams(path).contains("audio"));

        // My works lists it, and it opens in the editor.
        MainMyVideoV3Activity videos = Robolectric.buildActivity(MainMyVideoV3Activity.class).setup().get();
        RecyclerView list = videos.findViewById(R.id.rv_video_work);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == before.size() + 1);
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).findViewById(R.id.iv_work_thumb).performClick();
        videos.findViewById(R.id.ll_select).performClick();
        Intent edit = shadowOf(videos).getNextStartedActivity();
        assertEquals(EditStoryV3Activity.class.getName(), edit.getComponent().getClassName());
        assertEquals(new File(path).getName(), ((VideoWork) edit.getParcelableExtra("work")).getTitle());
    }

    @Test
    public void settingsApplyAndTheHostsStopEventStops() throws Exception {
        RecordState.RECORD_CODE = Activity.RESULT_OK;
        RecordState.RECORD_DATA = new Intent("consent");
        AppData.getInstance().setRecordSound(false);
        // Only a VIP user may drop the watermark; this user is not one.
        AppData.getInstance().setWaterMark(false);
        int before = works();
        try {
            assertTrue(RecorderManager.getInstance().startRecord());
            recordFor(1000);
            CommandBus.post(new StopRecordAndSaveEvent());
            waitFor(() -> RecorderManager.getInstance().getStatus() == RecorderStatus.STOPED);
            waitFor(() -> works() > before);
        } finally {
            AppData.getInstance().setRecordSound(true);
            AppData.getInstance().setWaterMark(true);
        }
        String path = newestWorkVideo();
        assertEquals("video", streams(path));
        // The blue logo sits in the top right corner of the black screen.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-i", path, "-vf",
                "crop=8:8:iw-iw/10-12:iw/10+4,scale=1:1", "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-")
                .start();
        byte[] rgb = p.getInputStream().readAllBytes();
        assertEquals(0, p.waitFor());
        assertTrue("watermark: " + Arrays.toString(rgb), (rgb[2] & 0xff) > 150 && (rgb[0] & 0xff) < 100);
    }

    private static String newestWorkVideo() throws Exception {
        IWork work = StoryWorkCenter.getInstance().getWorks().get(0);
        WorkTable clip = StoryWorkCenter.getInstance().getWorkClipItems(work.getWorkId()).get(0);
        return StoryAssetCenter.getInstance().getVideoById(clip.getClipId()).getPath();
    }

    private static String streams(String path) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type",
                "-of", "default=nw=1:nk=1", path).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        assertEquals(out, 0, p.waitFor());
        return out.replace('\n', ' ');
    }

    private static int works() {
        try {
            return StoryWorkCenter.getInstance().getWorks().size();
        } catch (Exception e) {
            return -1;
        }
    }

    public static double duration(String path) throws Exception {
        assertTrue(path, new File(path).isFile());
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "default=nw=1:nk=1", path).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        assertEquals(out, 0, p.waitFor());
        return Double.parseDouble(out);
    }

    @Test
    public void refusedConsentRecordsNothingAndShowsNoBar() {
        DashboardActivityV3 dashboard = Robolectric.buildActivity(DashboardActivityV3.class).setup().get();
        SmallRecorderBar earlier = RecorderBarManager.getInstance().getBarSmall();
        answerConsent(tapToConsent(dashboard), Activity.RESULT_CANCELED);
        assertTrue("no bar is shown", RecorderBarManager.getInstance().getBarSmall() == earlier);
        assertFalse(RecorderManager.getInstance().hasAuth());
        assertFalse(RecorderManager.getInstance().startRecord());
        assertEquals(RecorderStatus.STOPED, RecorderManager.getInstance().getStatus());
    }

    @Test
    public void refusedMicrophoneShowsTheTipAndAsksForNoConsent() {
        DashboardActivityV3 dashboard = Robolectric.buildActivity(DashboardActivityV3.class).setup().get();
        dashboard.findViewById(R.id.cl_dash_record_video).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(dashboard).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        dashboard.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof NoTitleDialog);
        Intent next;
        do {
            next = shadowOf(dashboard).getNextStartedActivity();
        } while (next != null && next.getComponent() == null);
        assertNull("no consent is asked for", next);
    }
}
