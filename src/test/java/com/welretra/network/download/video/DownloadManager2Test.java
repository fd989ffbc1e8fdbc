package com.welretra.network.download.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.privetix.standin.LibStandIn;
import com.privetix.standin.StandInServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class DownloadManager2Test {

    /** Every observer call, as "what:id". */
    static final class Events implements DownloadObserver {
        final List<String> seen = Collections.synchronizedList(new ArrayList<>());

        public void onDownloadAddToDB(DownloadTask t) { seen.add("db:" + t.getId()); }
        public void onDownloadTaskStatusChanged(DownloadTask t) { }
        public void onDownloadStart(DownloadTask t) { seen.add("start:" + t.getId()); }
        public void onDownloadUpdated(DownloadTask t, long total, long speed) { }
        public void onDownloadPaused(DownloadTask t) { seen.add("paused:" + t.getId()); }
        public void onDownloadResumed(DownloadTask t) { seen.add("resumed:" + t.getId()); }
        public void onDownloadSuccessed(DownloadTask t) { seen.add("done:" + t.getId()); }
        public void onDownloadFailed(DownloadTask t) { seen.add("failed:" + t.getId()); }
        public void onDownloadCanceled(DownloadTask t) { seen.add("canceled:" + t.getId()); }
        public void onDownloadRetry(DownloadTask t) { }
        public void onDownloadFromStopStatus(DownloadTask t) { }
    }

    /** A download paused midway resumes from its partial file's length; another, canceled, leaves nothing. */
    @Test
    public void pauseResumeFromPartialLengthAndCancel() throws Exception {
        StandInServer.pointHostsHere();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, RemoteDownloadService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RemoteDownloadService.class),
                Robolectric.setupService(RemoteDownloadService.class).onBind(intent));
        DownloadManager2 manager = DownloadManager2.getInstance(app, "videos");
        File folder = new File(app.getFilesDir(), "videos");
        manager.init(new DownloadConfig(app, "videos", folder.getPath(), 2, 1));
        Events events = new Events();
        manager.registerDownloadObserver(events);
        idle();

        LibStandIn.holdDownloadsAfter(65536);
        File file = new File(folder, "clip.bin");
        DownloadTask task = new DownloadTask("v1", "http://files.example/download/clip-262144.bin", "clip.bin");
        assertTrue(manager.addDownloadTask(task, null));
        waitFor(() -> file.length() == 65536);
        manager.pauseDownload(task, null);
        waitFor(() -> task.getStatus() == 4);
        assertEquals(65536, file.length());
        assertEquals(4, manager.getAllUnfinishedDownloadTask().get(0).getStatus());

        LibStandIn.releaseDownloads();
        manager.resumeDownload(task, null);
        waitFor(() -> task.getStatus() == 16);
        assertEquals("bytes=65536-", LibStandIn.lastRange());
        byte[] bytes = Files.readAllBytes(file.toPath());
        assertEquals(262144, bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] != LibStandIn.byteAt(i)) throw new AssertionError("byte " + i);
        }
        assertEquals(1, manager.getAllFinishedDownloadTask().size());
        assertEquals(List.of("db:v1", "start:v1", "paused:v1", "resumed:v1", "done:v1"), events.seen);

        events.seen.clear();
        LibStandIn.holdDownloadsAfter(65536);
        File other = new File(folder, "other.bin");
        DownloadTask canceled = new DownloadTask("v2", "http://files.example/download/other-262144.bin", "other.bin");
        assertTrue(manager.addDownloadTask(canceled, null));
        waitFor(() -> other.length() == 65536);
        manager.cancelDownload(canceled);
        Thread.sleep(300);
        idle();
        LibStandIn.releaseDownloads();
        assertFalse(other.exists());
        assertNull(manager.findDownloadTaskById("v2"));
        assertEquals(List.of("db:v2", "start:v2", "canceled:v2"), events.seen);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(25);
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
