package androidapp.jallevo.com.workmodel;

import static androidapp.jallevo.com.workmodel.AddMaterialActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidapp.jallevo.com.workmodel.activity.AddMaterialActivity;
import androidapp.jallevo.com.workmodel.activity.ExportActivity;
import androidapp.jallevo.com.workmodel.activity.FunctionActivity;
import app.material.importer.MaterialManager;
import com.jallevo.mediaoperation.db.MaterialNode;
import com.jallevo.mediaoperation.db.MaterialTable;
import com.jallevo.mediaoperation.db.ObjectBox;
import com.jallevo.mediaoperation.db.Work;

import io.objectbox.BoxStore;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 5-11: the clip tools, each opened from its tile on a work of two clips, and what they store. */
@RunWith(RobolectricTestRunner.class)
public class ClipToolsTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    BoxStore store;
    String first;
    String second;
    final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestMedia.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        store = ObjectBox.init(RuntimeEnvironment.getApplication());
        com.privetix.meditor.Director.shareDirector().stop();           // a fresh engine: its clock at 0
        MaterialManager.selectList.clear();               // and no picks of earlier tests
        MaterialManager.INSTANCE.getSelectItem().clear();
        MaterialManager.selectMap.clear();
        MaterialManager.INSTANCE.getVideoMap().clear();
        first = TestMedia.video(tmp.newFolder("Camera"), "first.mp4", 2, "color=c=red:s=64x48:r=10", "-c:v", "libx264");
        second = TestMedia.video(tmp.newFolder("Trip"), "second.mp4", 2, "color=c=blue:s=64x48:r=10", "-c:v", "libx264");
        new java.io.File(first).setLastModified(System.currentTimeMillis() - 60_000);   // the picker lists by date
    }

    /** Leaves the screens the test opened, as the user does: the editor's previews stop with them. */
    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The tile's picker with [key]: [picks] ticked in order, then the tool opens on them. */
    FunctionActivity openTool(String key, boolean onlyVideo, String... picks) throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AddMaterialActivity.class)
                .putExtra("edit_activity", key);
        if (onlyVideo) start.putExtra("only_video", true);
        AddMaterialActivity picker = pick(start, picks);
        Intent editor = shadowOf(picker).getNextStartedActivity();
        assertEquals(picks.length, editor.getLongArrayExtra(FunctionActivity.MATERIAL_ID_ARRAYS).length);
        ActivityController<FunctionActivity> controller = Robolectric.buildActivity(FunctionActivity.class, editor).setup();
        opened.add(controller);
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The picker [start] opens, with [picks] ticked in order and the selection confirmed. */
    AddMaterialActivity pick(Intent start, String... picks) throws Exception {
        ActivityController<AddMaterialActivity> pickerController = Robolectric.buildActivity(AddMaterialActivity.class, start).setup();
        opened.add(pickerController);
        AddMaterialActivity picker = pickerController.get();
        waitFor(() -> MaterialManager.INSTANCE.getVideoCompliteLoadFlag()           // this picker's load: it lists the picks
                && MaterialManager.INSTANCE.getVideoObserver().getValue() != null
                && MaterialManager.INSTANCE.getVideoObserver().getValue().stream().map(MaterialTable::getPath)
                        .collect(java.util.stream.Collectors.toList()).containsAll(java.util.Arrays.asList(picks)));
        List<MaterialTable> rows = MaterialManager.INSTANCE.getVideoObserver().getValue();
        RecyclerView list = picker.findViewById(R.id.rc_video);
        for (String path : picks) {
            int index = 0;
            while (!rows.get(index).getPath().equals(path)) index++;     // the list also holds earlier tests' rows
            list.findViewHolderForAdapterPosition(index).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        picker.findViewById(R.id.ll_select_num).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    /** The clip strip, laid out once the work has loaded [count] clips. */
    static RecyclerView clipStrip(FunctionActivity activity, int id, int count) throws Exception {
        RecyclerView strip = activity.findViewById(id);
        waitFor(() -> strip.getAdapter().getItemCount() == count);
        return strip;
    }

    /** Saves the work as the export button does, and reads it back from the store. */
    Work saved(FunctionActivity activity) {
        activity.findViewById(R.id.iv_upload).performClick();
        Intent export = shadowOf(activity).getNextStartedActivity();
        return store.boxFor(Work.class).get(export.getLongExtra("WorkId", 0));
    }

    /** Exports the work at 480p (the tool's upload, then save on the export screen); the file written. */
    static String exported(FunctionActivity activity) throws Exception {
        ExportActivity export = ExportTest.save(ExportTest.upload(activity), R.id.function_rb_480);
        return shadowOf(export).getNextStartedActivity().getStringExtra("path");
    }

    /** Which of red, green and blue are bright at [x], [y] of the frame at [seconds] ("" for black). */
    static String colour(String path, double seconds, int x, int y) throws Exception {
        byte[] rgb = TestMedia.pixel(path, seconds, x, y);
        String colour = "";
        for (int i = 0; i < 3; i++) if ((rgb[i] & 0xff) > 150) colour += "rgb".charAt(i);
        return colour;
    }

    /** The work's clips in their stored order (the editor lays them out by index). */
    static List<MaterialNode> clips(Work work) {
        List<MaterialNode> clips = new ArrayList<>(work.getMaterials());
        clips.sort(java.util.Comparator.comparingInt(MaterialNode::getMaterialIndex));
        return clips;
    }

    static List<String> paths(Work work) {
        List<String> paths = new ArrayList<>();
        for (MaterialNode node : clips(work)) paths.add(node.getMaterialTarget().getPath());
        return paths;
    }

    /** Lets the engine's thread finish what the screen handed it, then the main thread. */
    static void settle() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        com.privetix.meditor.EditorEngine.getInstance().runOnGLThread(done::countDown);
        done.await();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void mergeTurnsReordersAndDeletesClipsButKeepsTheLast() throws Exception {
        FunctionActivity activity = openTool("single_merge", false, first, second);
        RecyclerView strip = clipStrip(activity, R.id.rv_edit_material, 2);

        activity.findViewById(R.id.iv_rotate).performClick();          // the clip under the playhead: the first
        settle();
        View firstItem = strip.findViewHolderForAdapterPosition(0).itemView;
        float y = firstItem.getTop() + firstItem.getHeight() / 2f;
        float x = firstItem.getLeft() + firstItem.getWidth() / 2f;
        touch(strip, MotionEvent.ACTION_DOWN, x, y);                   // drag the selected first clip past the second
        for (int step = 1; step <= 10; step++) touch(strip, MotionEvent.ACTION_MOVE, x + step * 20, y);
        touch(strip, MotionEvent.ACTION_UP, x + 200, y);
        settle();

        Work work = saved(activity);
        assertEquals(List.of(second, first), paths(work));
        assertEquals(90, clips(work).get(1).getMaterialTarget().getOrientation(0));
        assertEquals(0, clips(work).get(0).getMaterialTarget().getOrientation(0));
        // in the file: the blue clip fills the 4:3 frame, then the red one turned upright, so pillarboxed
        String file = exported(activity);
        assertEquals("b", colour(file, 0.5, 320, 240));
        assertEquals("b", colour(file, 0.5, 4, 240));
        assertEquals("r", colour(file, 2.5, 320, 240));
        assertEquals("", colour(file, 2.5, 4, 240));

        activity.findViewById(R.id.iv_delete).performClick();          // the selected (dropped) clip
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.dialog_tv_ok).performClick();
        settle();
        clipStrip(activity, R.id.rv_edit_material, 1);
        assertEquals(List.of(second), paths(saved(activity)));

        activity.findViewById(R.id.iv_delete).performClick();          // the last clip stays
        Dialog notice = ShadowDialog.getLatestDialog();
        assertNotEquals(confirm, notice);
        assertEquals(activity.getString(R.string.remain_one_video),
                ((TextView) notice.findViewById(R.id.dialog_tv_message)).getText().toString());
        settle();
        assertEquals(List.of(second), paths(saved(activity)));
    }

    @Test
    public void canvasKeepsTheRatioAndWhereTheClipWasMovedAndZoomed() throws Exception {
        FunctionActivity activity = openTool("single_canvas", false, first, second);
        clipStrip(activity, R.id.rv_edit_material, 2);

        TabLayout ratios = activity.findViewById(R.id.tab_canvas);
        assertEquals(12, ratios.getTabCount());
        ratios.getTabAt(2).select();                                   // 4:5
        View canvas = activity.findViewById(R.id.view_canvas_edit);
        touch(canvas, MotionEvent.ACTION_DOWN, 100, 100);
        touch(canvas, MotionEvent.ACTION_MOVE, 130, 80);
        touch(canvas, MotionEvent.ACTION_UP, 130, 80);
        settle();

        Work work = saved(activity);
        assertEquals("4:5", work.getScale());
        MaterialNode moved = clips(work).get(0);
        assertEquals(-30, moved.getLOffsetX());
        assertEquals(-20, moved.getLOffsetY());
        assertEquals(0, clips(work).get(1).getLOffsetX());
        String file = exported(activity);
        assertEquals("480", TestMedia.probe(file, "stream=width", "v:0"));
        assertEquals("600", TestMedia.probe(file, "stream=height", "v:0"));
    }

    static double probeSeconds(String path) throws Exception {
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                "-of", "csv=p=0", path).start();
        String out = new String(probe.getInputStream().readAllBytes()).trim();
        probe.waitFor();
        return Double.parseDouble(out);
    }

    @Test
    public void reverseReplacesTheClipWithItsReversalAndUndoPutsItBack() throws Exception {
        FunctionActivity activity = openTool("single_reverse", true, second);   // the reverse tile takes one clip
        clipStrip(activity, R.id.material_recycler_view, 1);

        activity.findViewById(R.id.btn_reverse).performClick();
        View undo = activity.findViewById(R.id.btn_reduced);
        waitFor(() -> undo.getVisibility() == View.VISIBLE);
        settle();
        Work work = saved(activity);
        String reversed = paths(work).get(0);
        assertEquals(1, work.getMaterials().size());
        assertNotEquals(second, reversed);
        assertEquals(probeSeconds(second), probeSeconds(reversed), 0.15);
        assertEquals(17, clips(work).get(0).getMaterialTarget().getType());

        undo.performClick();
        waitFor(() -> activity.findViewById(R.id.btn_reverse).getVisibility() == View.VISIBLE);
        settle();
        assertEquals(List.of(second), paths(saved(activity)));
    }

    @Test
    public void cancellingAReverseLeavesTheWorkAsItWas() throws Exception {
        FunctionActivity activity = openTool("single_reverse", true, second);
        clipStrip(activity, R.id.material_recycler_view, 1);

        activity.findViewById(R.id.btn_reverse).performClick();
        android.widget.PopupWindow progress = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        progress.getContentView().findViewById(R.id.iv_reverse_cancel).performClick();
        Thread.sleep(1500);                                            // longer than the reverse would take
        settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_reverse).getVisibility());
        assertEquals(List.of(second), paths(saved(activity)));
        java.io.File[] left = activity.getExternalCacheDir().listFiles((dir, name) -> name.endsWith(".mp4"));
        assertEquals(0, left == null ? 0 : left.length);
    }

    @Test
    public void reversingARecordingTurnsItsOrientationSamplesAround() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AddMaterialActivity.class)
                .putExtra("edit_activity", "single_reverse").putExtra("only_video", true);
        Intent editor = shadowOf(pick(start, second)).getNextStartedActivity();
        MaterialTable row = store.boxFor(MaterialTable.class).get(editor.getLongArrayExtra(FunctionActivity.MATERIAL_ID_ARRAYS)[0]);
        row.setSource(273);                                            // a recording, turned at 1 s of its 2 s
        row.setOrientationData("0,0 90,1000 ");
        store.boxFor(MaterialTable.class).put(row);
        ActivityController<FunctionActivity> controller = Robolectric.buildActivity(FunctionActivity.class, editor).setup();
        opened.add(controller);
        FunctionActivity activity = controller.get();
        clipStrip(activity, R.id.material_recycler_view, 1);

        activity.findViewById(R.id.btn_reverse).performClick();
        waitFor(() -> activity.findViewById(R.id.btn_reduced).getVisibility() == View.VISIBLE);
        settle();
        assertEquals("90,0 0,1000 ", clips(saved(activity)).get(0).getMaterialTarget().getOrientationData());
    }

    @Test
    public void leavingTheScreenWhileReversingStopsTheReverse() throws Exception {
        FunctionActivity activity = openTool("single_reverse", true, second);
        clipStrip(activity, R.id.material_recycler_view, 1);

        activity.findViewById(R.id.btn_reverse).performClick();
        opened.remove(opened.size() - 1).pause().stop().destroy();     // leave the tool at once
        Thread.sleep(1500);                                            // longer than the reverse would take
        settle();
        String cache = activity.getExternalCacheDir().getPath();
        assertTrue(store.boxFor(MaterialTable.class).getAll().stream().noneMatch(m -> m.getPath().startsWith(cache)));
    }

    static List<Integer> speeds(Work work) {
        List<Integer> speeds = new ArrayList<>();
        for (MaterialNode node : clips(work)) speeds.add(node.getCurrentSpeed());
        return speeds;
    }

    static List<Integer> mirrors(Work work) {
        List<Integer> mirrors = new ArrayList<>();
        for (MaterialNode node : clips(work)) mirrors.add(node.getMirror());
        return mirrors;
    }

    @Test
    public void speedChangesTheClipUnderThePlayheadOrEveryClip() throws Exception {
        FunctionActivity activity = openTool("single_speed", true, first, second);
        clipStrip(activity, R.id.rv_edit_material, 2);

        activity.findViewById(R.id.rb_speed_4).performClick();          // 2x for the first clip
        settle();
        assertEquals(List.of(4, 2), speeds(saved(activity)));

        activity.findViewById(R.id.cb_speed_all).performClick();
        activity.findViewById(R.id.rb_speed_1).performClick();          // 0.5x for all
        settle();
        Work work = saved(activity);
        assertEquals(List.of(1, 1), speeds(work));
        assertEquals(8.0, work.getDuration(), 0.1);                     // two 2 s clips at half speed
    }

    @Test
    public void anAddedClipIsOnTheStripAndInTheEngineAtOnce() throws Exception {
        FunctionActivity activity = openTool("single_speed", true, first, second);
        clipStrip(activity, R.id.rv_edit_material, 2);

        activity.findViewById(R.id.btn_add_material).performClick();
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        AddMaterialActivity picker = pick(request, first);
        shadowOf(activity).receiveResult(request, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        clipStrip(activity, R.id.rv_edit_material, 3);                 // the strip hears of it once the engine has it
        assertEquals(3, com.privetix.meditor.Director.shareDirector().getNodes().size());
        assertEquals(6_000_000, com.privetix.meditor.Director.shareDirector().durationUs());
        assertEquals(List.of(first, second, first), paths(saved(activity)));
    }

    @Test
    public void mirrorSplitsOneClipOrEveryClipAndCancelPutsBackTheWork() throws Exception {
        FunctionActivity activity = openTool("single_mirror", false, first, second);
        clipStrip(activity, R.id.rv_edit_material, 2);

        activity.findViewById(R.id.rb_mirror_4).performClick();
        settle();
        assertEquals(List.of(2, 0), mirrors(saved(activity)));

        activity.findViewById(R.id.cb_mirror_all).performClick();
        activity.findViewById(R.id.rb_mirror_2).performClick();
        settle();
        assertEquals(List.of(1, 1), mirrors(saved(activity)));

        activity.findViewById(R.id.tv_mirror_cancel).performClick();
        settle();
        assertEquals(List.of(0, 0), mirrors(saved(activity)));
    }

    @Test
    public void rotateTurnsEveryClip() throws Exception {
        FunctionActivity activity = openTool("single_rotate", false, first, second);
        clipStrip(activity, R.id.material_recycler_view, 2);

        activity.findViewById(R.id.iv_rotate).performClick();
        settle();
        Work work = saved(activity);
        assertEquals(90, clips(work).get(0).getMaterialTarget().getOrientation(0));
        assertEquals(90, clips(work).get(1).getMaterialTarget().getOrientation(0));
    }

    @Test
    @Config(qualifiers = "w1000dp-h800dp")   // the ten choices side by side
    public void transitionChosenAtAJoinIsKeptOnTheClipBeforeIt() throws Exception {
        FunctionActivity activity = openTool("single_transition", false, first, second);
        RecyclerView strip = clipStrip(activity, R.id.rv_edit_thumb, 2);
        View clip = strip.getChildAt(0);
        float joinX = clip.getRight() + 4, joinY = clip.getTop() + clip.getHeight() / 2f;
        touch(strip, MotionEvent.ACTION_DOWN, joinX, joinY);            // the join between the two clips
        touch(strip, MotionEvent.ACTION_UP, joinX, joinY);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView choices = activity.findViewById(R.id.rv_transition);
        assertEquals(10, choices.getAdapter().getItemCount());
        choices.findViewHolderForAdapterPosition(9).itemView.performClick();   // 交叉淡化
        settle();

        Work work = saved(activity);
        assertEquals(13, clips(work).get(0).getTransType());
        assertEquals(-1, clips(work).get(1).getTransType());
    }
}
