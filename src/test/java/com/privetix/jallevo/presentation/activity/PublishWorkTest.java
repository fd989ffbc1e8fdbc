package com.privetix.jallevo.presentation.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidapp.jallevo.com.workmodel.TestMedia;

import com.privetix.jallevo.JallevoAppManager;
import com.privetix.jallevo.R;
import com.privetix.jallevo.injection.JallevoAddonComponent;
import com.privetix.paidashicore.RecorderManager;
import com.privetix.paidashicore.domain.table.IWork;
import com.privetix.paidashicore.domain.table.TestWorks;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.publish.Publisher;
import com.privetix.paidashicore.publish.application.WorkCommandHandler;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;
import com.privetix.protocol.jallevo.event.GetPublishNumberEvent;
import com.privetix.protocol.jallevo.event.ReturnPublishNumberEvent;
import com.privetix.standin.PublishStandIn;
import com.privetix.standin.StandInServer;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import app.core.base.bus.CommandBus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Publishing works through the publish queue, from the publish list and from a work's publish page. */
@RunWith(RobolectricTestRunner.class)
public class PublishWorkTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        StandInServer.pointHostsHere();
        // Each test's app registers its own command handler on the static bus: only one may answer.
        Field subscribers = CommandBus.class.getDeclaredField("bySubscriber");
        subscribers.setAccessible(true);
        for (Object handler : new ArrayList<>(((Map<?, ?>) subscribers.get(null)).keySet())) {
            if (handler instanceof WorkCommandHandler) CommandBus.unregister(handler);
        }
        CommandBus.register(new WorkCommandHandler());
        component().getAppData().setUploadOnlyWifi(false);
    }

    @After
    public void tearDown() {
        PublishStandIn.releaseUploads();
        PublishStandIn.failUploadAt(-1);
    }

    private static JallevoAddonComponent component() {
        return JallevoAppManager.getInstance().getJallevoAddonComponent();
    }

    private static void await(BooleanSupplier done, Supplier<String> seen) throws InterruptedException {
        for (int i = 0; i < 1500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out, saw " + seen.get(), done.getAsBoolean());
    }

    /** The list's row of the work with this title (null while it is not listed). */
    private static View row(Activity list, String title) {
        View listView = list.findViewById(R.id.listView);
        View row = find(listView, title);
        while (row != null && row.getParent() != listView) {
            row = (View) row.getParent();
        }
        return row;
    }

    private static String rowText(Activity list, String title) {
        View row = row(list, title);
        return row == null ? "" : ((TextView) row.findViewById(R.id.tv_progress)).getText().toString();
    }

    private static boolean listEmpty(Activity list) {
        return list.findViewById(R.id.img_nowork_tip).getVisibility() == View.VISIBLE;
    }

    /** The work's clip as the server holds it: the only file of the uploaded zip. */
    private static void assertUploaded(String title, File clip) throws Exception {
        String uploadId = null;
        for (Map.Entry<String, String> published : PublishStandIn.published().entrySet()) {
            if (title.equals(published.getValue())) uploadId = published.getKey();
        }
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(PublishStandIn.uploaded(uploadId)))) {
            ZipEntry entry = zip.getNextEntry();
            assertEquals("0_" + clip.getName(), entry.getName());
            assertArrayEquals(Files.readAllBytes(clip.toPath()), zip.readAllBytes());
        }
    }

    @Test
    public void aWorkPublishedFromTheListGoesOnAfterAFailedChunkAndARestart() throws Exception {
        File clip = new File(TestMedia.video(app.getFilesDir(), "trip.mp4", "mpeg4"));
        VideoWork work = TestWorks.video("旅行", clip.getPath());
        component().getPrivetixAccount().onLogin("b1001", "u1", "nick", "", 0, 0, 0, 0L);
        PublishStandIn.failUploadAt(16 * 1024);

        Intent intent = new Intent(app, PublishManagerActivity.class).putExtra("work", work);
        ActivityController<PublishManagerActivity> first = Robolectric.buildActivity(PublishManagerActivity.class, intent).setup();
        // The first chunk arrives, the second breaks off: the row keeps the progress and offers a retry.
        await(() -> "上传失败".equals(rowText(first.get(), "旅行")), () -> rowText(first.get(), "旅行"));
        int progress = ((ProgressBar) row(first.get(), "旅行").findViewById(R.id.progressBar)).getProgress();
        assertTrue(progress > 0 && progress < 100);
        first.pause().stop().destroy();

        // The app stops: the queue in memory is gone, and the list brings it back from its tables.
        Field queue = Publisher.class.getDeclaredField("queue");
        queue.setAccessible(true);
        queue.set(RecorderManager.getInstance().getPublisher(), null);
        PublishManagerActivity list = Robolectric.buildActivity(PublishManagerActivity.class).setup().get();
        await(() -> "上传失败".equals(rowText(list, "旅行")), () -> rowText(list, "旅行"));

        row(list, "旅行").findViewById(R.id.iv_state).performClick();
        await(() -> listEmpty(list), () -> rowText(list, "旅行"));
        assertUploaded("旅行", clip);
        assertEquals(IWork.STATE_PUBLISHED, StoryWorkCenter.getInstance().getWork(IWork.WORK_TYPE_VIDEO, work.getWorkId()).getState());
    }

    @Test
    public void anUploadStoppedFromItsRowGoesOnWhenRetried() throws Exception {
        File clip = new File(TestMedia.video(app.getFilesDir(), "match.mp4", "mpeg4"));
        VideoWork work = TestWorks.video("比赛", clip.getPath());
        PublishStandIn.holdUploads();

        Intent page = new Intent(app, PublishActivityV3.class).putExtra("work", work);
        Robolectric.buildActivity(PublishActivityV3.class, page).setup().get().findViewById(R.id.btn_publish).performClick();
        PublishManagerActivity list = Robolectric.buildActivity(PublishManagerActivity.class).setup().get();
        await(() -> "上传中".equals(rowText(list, "比赛")), () -> rowText(list, "比赛"));

        row(list, "比赛").findViewById(R.id.iv_state).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "已取消上传".equals(rowText(list, "比赛")), () -> rowText(list, "比赛"));
        assertEquals(IWork.STATE_STOPPED, StoryWorkCenter.getInstance().getWork(IWork.WORK_TYPE_VIDEO, work.getWorkId()).getState());

        PublishStandIn.releaseUploads();
        row(list, "比赛").findViewById(R.id.iv_state).performClick();
        await(() -> listEmpty(list), () -> rowText(list, "比赛"));
        assertUploaded("比赛", clip);
    }
    private int publishNumber = -1;

    public void onEvent(ReturnPublishNumberEvent event) {
        publishNumber = (Integer) event.getData();
    }

    /** What the host is told when it asks how many works are in the publish list. */
    private int hostCount() {
        CommandBus.register(this);
        CommandBus.post(new GetPublishNumberEvent("get_publish_number"));
        CommandBus.unregister(this);
        return publishNumber;
    }

    private static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aFailedUploadDeletedFromItsRowIsDeletedOnTheServerAndLeavesTheList() throws Exception {
        File clip = new File(TestMedia.video(app.getFilesDir(), "draft.mp4", "mpeg4"));
        VideoWork work = TestWorks.video("草稿", clip.getPath());
        PublishStandIn.failUploadAt(16 * 1024);
        Intent page = new Intent(app, PublishActivityV3.class).putExtra("work", work);
        Robolectric.buildActivity(PublishActivityV3.class, page).setup().get().findViewById(R.id.btn_publish).performClick();
        PublishManagerActivity list = Robolectric.buildActivity(PublishManagerActivity.class).setup().get();
        await(() -> "上传失败".equals(rowText(list, "草稿")), () -> rowText(list, "草稿"));
        assertEquals(1, hostCount());
        int deletes = PublishStandIn.deleted().size();

        find(row(list, "草稿"), "删除").performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> listEmpty(list) && PublishStandIn.deleted().size() == deletes + 1, () -> rowText(list, "草稿"));
        assertEquals(0, hostCount());
        assertEquals(IWork.STATE_LOCAL, StoryWorkCenter.getInstance().getWork(IWork.WORK_TYPE_VIDEO, work.getWorkId()).getState());
    }
}
