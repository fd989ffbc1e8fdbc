package androidapp.jallevo.com.workmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidapp.jallevo.com.workmodel.activity.ExportActivity;
import androidapp.jallevo.com.workmodel.activity.FunctionActivity;
import androidapp.jallevo.com.workmodel.activity.FunctionShareActivity;
import com.jallevo.mediaoperation.db.MaterialTable;
import com.jallevo.mediaoperation.db.ObjectBox;
import com.jallevo.mediaoperation.db.Work;
import com.privetix.meditor.Director;
import com.privetix.meditor.EditorEngine;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import app.media.common.config.path.OutputConfig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Jobs 20 and 3: a trimmed work exported to an mp4 from the export screen, and the export that fails. */
@RunWith(RobolectricTestRunner.class)
public class ExportTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** Opens the tool [graph] on the clip at [path] ([durationMs] long) as the material picker does. */
    static FunctionActivity openTool(int graph, String path, long durationMs) throws Exception {
        return openToolController(graph, path, durationMs).get();
    }

    /** The same, with the screen's lifecycle in hand. */
    static ActivityController<FunctionActivity> openToolController(int graph, String path, long durationMs) throws Exception {
        BoxStore store = ObjectBox.init(RuntimeEnvironment.getApplication());
        Director.shareDirector().setDurationUs(0);
        MaterialTable clip = new MaterialTable();
        clip.setPath(path);
        clip.setDuration(durationMs);
        clip.setWidth(64);
        clip.setHeight(48);
        for (Object[] row : TestMedia.ROWS) {
            if (row[0].equals(path)) { clip.setWidth((int) row[2]); clip.setHeight((int) row[3]); }
        }
        clip.setOrientationData("0,0");
        long id = store.boxFor(MaterialTable.class).put(clip);

        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        Intent start = FunctionActivity.Companion.createFunctionIntent(picker, graph)
                .putExtra(FunctionActivity.MATERIAL_ID_ARRAYS, new long[]{id});
        ActivityController<FunctionActivity> editor = Robolectric.buildActivity(FunctionActivity.class, start).setup();
        AddMaterialActivityTest.waitFor(() -> Director.shareDirector().durationUs() > 0);
        // the work is loaded in one task on the engine's thread: one queued after it runs once it is all in
        CountDownLatch loaded = new CountDownLatch(1);
        EditorEngine.getInstance().runOnGLThread(loaded::countDown);
        loaded.await(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /** Taps upload in the tool and returns the export screen's intent. */
    static Intent upload(FunctionActivity editor) {
        editor.findViewById(R.id.iv_upload).performClick();
        return shadowOf(editor).getNextStartedActivity();
    }

    /** The tool [graph] on the clip at [path], uploaded with the work trimmed to [startMs, endMs]. */
    static Intent openToolAndUpload(int graph, String path, long startMs, long endMs) throws Exception {
        Intent export = upload(openTool(graph, path, 2000));
        Box<Work> works = ObjectBox.init(RuntimeEnvironment.getApplication()).boxFor(Work.class);
        Work work = works.get(export.getLongExtra("WorkId", 0));
        work.setStartTime(startMs);
        work.setEndTime(endMs);
        works.put(work);
        return export;
    }

    /** Taps save on the export screen ([optionId] chosen) and waits for the result screen or the failure view. */
    static ExportActivity save(Intent export, int optionId) throws Exception {
        ExportActivity activity = Robolectric.buildActivity(ExportActivity.class, export).setup().get();
        activity.findViewById(optionId).performClick();
        activity.findViewById(R.id.function_save_video).performClick();
        waitLong(() -> shadowOf(activity).peekNextStartedActivity() != null
                || activity.findViewById(R.id.ll_failed).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Waits up to a minute for ffmpeg's work, running the main looper. */
    static void waitLong(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void exportsTheTrimmedRangeAtTheChosenSizeInTheClipsShape() throws Exception {
        // a portrait clip at the original ratio (原比例) stays portrait
        String clip = TestMedia.video(tmp.newFolder("Camera"), "clip.mp4", 2, "testsrc=size=240x320:rate=10", "-c:v", "libx264");
        Intent export = openToolAndUpload(R.navigation.clip_graph, clip, 500, 1500);
        assertEquals("normal_export", export.getStringExtra("export_type"));

        ExportActivity activity = save(export, R.id.function_rb_480);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no result screen", share);
        assertEquals(FunctionShareActivity.class.getName(), share.getComponent().getClassName());
        String out = share.getStringExtra("path");
        assertTrue(new File(out).isFile());
        assertEquals("480", TestMedia.probe(out, "stream=width", "v:0"));
        assertEquals("640", TestMedia.probe(out, "stream=height", "v:0"));
        assertEquals(1.0, Double.parseDouble(TestMedia.probe(out, "format=duration", "")), 0.1);
    }

    @Test
    public void anUnreadableSourceFailsAndLeavesNoFile() throws Exception {
        File broken = new File(tmp.newFolder("Camera"), "broken.mp4");
        java.nio.file.Files.write(broken.toPath(), new byte[]{0, 1, 2, 3});
        Intent export = openToolAndUpload(R.navigation.clip_graph, broken.getPath(), 0, 1000);

        File out = new File(OutputConfig.OUT_PATH_ROOT);
        out.mkdirs();
        List<String> before = Arrays.asList(out.list());

        ExportActivity activity = save(export, R.id.function_rb_720);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_failed).getVisibility());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        assertEquals("a file was left", before, Arrays.asList(out.list()));
    }
}
