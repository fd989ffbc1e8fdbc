package androidapp.jallevo.com.workmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidapp.jallevo.com.workmodel.activity.FunctionActivity;
import androidapp.jallevo.com.workmodel.fragment.function.EditPipFragment;
import androidapp.jallevo.com.workmodel.fragment.function.PipFragment;
import androidapp.jallevo.com.workmodel.modle.EditPipViewModel;
import app.editor.constants.NodeAttributes;
import com.jallevo.mediaoperation.bean.http.material.MaterialBean;
import com.jallevo.mediaoperation.db.ObjectBox;
import com.jallevo.mediaoperation.db.PipInfo;
import com.jallevo.mediaoperation.db.PipNode;
import com.jallevo.mediaoperation.db.PipType;
import com.jallevo.mediaoperation.db.Work;
import com.privetix.meditor.Director;
import com.privetix.meditor.Node;
import com.privetix.meditor.f.a_2;
import com.privetix.standin.StandInServer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 17: picture-in-picture from the pip tool: a gallery picture, a built-in sticker, a downloaded one. */
@RunWith(RobolectricTestRunner.class)
public class PipTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ActivityController<FunctionActivity> controller;

    @Before
    public void setUp() throws Exception {
        StandInServer.pointHostsHere();
        TestMedia.install();
    }

    static Fragment shown(FunctionActivity editor) {
        List<Fragment> fragments = editor.getSupportFragmentManager().findFragmentById(R.id.fragment_tool)
                .getChildFragmentManager().getFragments();
        return fragments.get(fragments.size() - 1);
    }

    /** The pip tool on a 3 s clip, with the edit screen opened by its add button. */
    private FunctionActivity openEditPip() throws Exception {
        String clip = TestMedia.video(tmp.newFolder("Camera"), "clip.mp4", 3, "300k");
        controller = ExportTest.openToolController(R.navigation.pip_graph, clip, 3000);
        FunctionActivity editor = controller.get();
        assertTrue(shown(editor) instanceof PipFragment);
        View add = editor.findViewById(R.id.btn_add_pip);
        assertTrue(add.isEnabled());
        add.performClick();
        ExportTest.waitLong(() -> shown(editor) instanceof EditPipFragment);
        return editor;
    }

    private static List<PipNode> storedPips(FunctionActivity editor) {
        long id = ExportTest.upload(editor).getLongExtra("WorkId", 0);
        Work work = ObjectBox.init(RuntimeEnvironment.getApplication()).boxFor(Work.class).get(id);
        return work.getPips();
    }

    private static TabLayout.Tab tab(FunctionActivity editor, int tag) {
        TabLayout tabs = editor.findViewById(R.id.tab_pip);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (Integer.valueOf(tag).equals(tabs.getTabAt(i).getTag())) return tabs.getTabAt(i);
        }
        return null;
    }

    private static void tapItem(FunctionActivity editor, int index) throws Exception {
        RecyclerView grid = editor.findViewById(R.id.rv_pip);
        ExportTest.waitLong(() -> grid.getAdapter().getItemCount() > index);
        shadowOf(Looper.getMainLooper()).idle();   // the grid as the screen lays it out
        grid.findViewHolderForAdapterPosition(index).itemView.performClick();
    }

    /** The gallery's picture picked from the edit screen's gallery tab; the editor is paused and stopped while the gallery shows. */
    private void pickFromGallery(FunctionActivity editor) throws Exception {
        tab(editor, -3).select();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        controller.pause().stop();
        MusicTest.engineIdle();
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        controller.restart().start().resume();
        ExportTest.waitLong(() -> Director.shareDirector().getNodes().size() > enginePips());   // the clip is in the engine again
        MusicTest.engineIdle();
        editor.findViewById(R.id.iv_checked).performClick();
    }

    @Test
    @Config(qualifiers = "w1200dp-h800dp")   // the timeline's drag stays clear of its 150 px auto-scroll margins
    public void addsAGalleryPictureAtTheCurrentTimeAndStoresItInTheWork() throws Exception {
        String photo = TestMedia.photo(tmp.newFolder("Pictures"), "photo.png");
        FunctionActivity editor = openEditPip();
        pickFromGallery(editor);
        ExportTest.waitLong(() -> shown(editor) instanceof PipFragment);

        List<PipNode> pips = storedPips(editor);
        assertEquals(1, pips.size());
        assertEquals(photo, pips.get(0).getPipInfo().getSource());
        assertEquals(PipType.PIC, pips.get(0).getPipInfo().getType());
        // 64x48 scaled to 200 wide; shown from the current time for at most 5 s, cut at the clip's end
        assertEquals(150, pips.get(0).getPipInfo().getSceneHeight());
        assertEquals(0, pips.get(0).getStartTime());
        assertEquals(3000, pips.get(0).getEndTime());
        // no second pip where one is already shown
        assertFalse(editor.findViewById(R.id.btn_add_pip).isEnabled());

        // the picture is on the canvas the screen shows, at its centre, 200x150, with a handle at its lower right corner
        View canvas = editor.findViewById(R.id.rl_canvas);
        float cx = canvas.getWidth() / 2f, cy = canvas.getHeight() / 2f;
        assertEquals(List.of(new RectF(cx - 100, cy - 75, cx + 100, cy + 75)), drawn(editor));
        dragOnCanvas(editor, cx, cy, cx + 40, cy);                        // moved 40 px right
        dragOnCanvas(editor, cx + 140, cy + 75, cx + 190, cy + 112.5f);   // by the corner handle: 1.5 times as large
        PipInfo info = storedPips(editor).get(0).getPipInfo();
        assertEquals(0.5 + 40.0 / canvas.getWidth(), info.getCenterX(), 1e-6);
        assertEquals(0.5, info.getCenterY(), 1e-6);
        assertEquals(300, info.getSceneWidth());
        assertEquals(225, info.getSceneHeight());

        // timed on the timeline: its end handle (3 s right of the playhead at the centre) drawn back by 1 s
        ViewGroup timeline = editor.findViewById(R.id.material_recycler_view);
        float track = timeline.getChildAt(0).getMeasuredHeight() + timeline.getPaddingTop() + 15 + 12;
        float end = timeline.getWidth() / 2f + 300;
        drag(timeline, end + 9, track, end - 91, track);
        PipNode pip = storedPips(editor).get(0);
        assertEquals(0, pip.getStartTime());
        assertEquals(2000, pip.getEndTime());
        assertEquals(1, enginePips());

        // past its end (the strip, at 2 s, dragged on and flung), the canvas draws it no more and another may be added
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(timeline.getWidth() / 2 - 200, timeline.getChildAt(0).getLeft());
        drag(timeline, 600, 28, 550, 28);
        ExportTest.waitLong(() -> Director.shareDirector().currentTimeUs() > 2_300_000);
        assertTrue(drawn(editor).isEmpty());
        assertTrue(editor.findViewById(R.id.btn_add_pip).isEnabled());

        // a tap on the canvas, where no picture is shown now, lets the first go; a second picture from the
        // gallery goes in at the playhead, beside it; the engine holds one node each
        dragOnCanvas(editor, cx, cy, cx, cy);
        long playhead = Director.shareDirector().currentTimeUs() / 1000;
        editor.findViewById(R.id.btn_add_pip).performClick();
        ExportTest.waitLong(() -> shown(editor) instanceof EditPipFragment);
        pickFromGallery(editor);
        ExportTest.waitLong(() -> shown(editor) instanceof PipFragment);
        List<PipNode> both = storedPips(editor);
        assertEquals(2, both.size());
        assertEquals(2000, both.get(0).getEndTime());
        assertEquals(playhead, both.get(1).getStartTime());
        assertEquals(2, enginePips());

        VoiceOverTest.dragStrip(editor, 1 - Director.shareDirector().currentTimeUs() / 1e6);   // back to 1 s
        ExportTest.waitLong(() -> Director.shareDirector().currentTimeUs() == 1_000_000);
        dragOnCanvas(editor, cx + 40, cy, cx + 40, cy);   // a tap on the first picture selects it
        assertEquals(List.of(new RectF(cx - 110, cy - 112.5f, cx + 190, cy + 112.5f)), drawn(editor));

        View delete = editor.findViewById(R.id.tv_pip_delete);
        ExportTest.waitLong(() -> delete.getVisibility() == View.VISIBLE);
        delete.performClick();
        assertEquals(playhead, storedPips(editor).get(0).getStartTime());
        assertEquals(1, enginePips());
    }

    /** The engine's picture-in-picture nodes. */
    private static int enginePips() {
        int pips = 0;
        for (Node node : Director.shareDirector().getNodes()) {
            if (new a_2(node.getAttribute()).getBoolean(NodeAttributes.NODE_ATTRIBUTE_IS_PIP, false)) pips++;
        }
        return pips;
    }

    /** A one-finger drag on [view] from (x0, y0) to (x1, y1). */
    static void drag(View view, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 5, y0 + (y1 - y0) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    /** A drag on the screen over the canvas the editor shows, from (x0, y0) to (x1, y1) of the canvas. */
    private static void dragOnCanvas(FunctionActivity editor, float x0, float y0, float x1, float y1) {
        int[] at = new int[2];
        editor.findViewById(R.id.rl_canvas).getLocationInWindow(at);
        drag(editor.getWindow().getDecorView(), at[0] + x0, at[1] + y0, at[0] + x1, at[1] + y1);
    }

    /** Where the pip overlay, as the screen lays it out, draws its pictures now. */
    private static List<RectF> drawn(FunctionActivity editor) {
        shadowOf(Looper.getMainLooper()).idle();
        List<RectF> pictures = new ArrayList<>();
        editor.findViewById(R.id.fl_pip).draw(new Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
                pictures.add(new RectF(dst));
            }
        });
        return pictures;
    }

    @Test
    public void addsAStickerOfTheBuiltInPack() throws Exception {
        FunctionActivity editor = openEditPip();
        // the packs' tabs follow the gallery's, the first of them chosen at once; each lists its pack
        TabLayout tabs = editor.findViewById(R.id.tab_pip);
        ExportTest.waitLong(() -> tab(editor, -1) != null && tabs.getSelectedTabPosition() == 1);
        tab(editor, -1).select();
        tapItem(editor, 0);
        ExportTest.waitLong(() -> !storedPips(editor).isEmpty());
        PipNode pip = storedPips(editor).get(0);
        assertTrue(pip.getPipInfo().getSource().matches("file:///android_asset/defaultIcon/emoji_(heart|smile)\\.png"));
        assertEquals(200, pip.getPipInfo().getSceneWidth());
    }

    @Test
    public void downloadsAListedPackAndAddsItsSticker() throws Exception {
        FunctionActivity editor = openEditPip();
        ExportTest.waitLong(() -> tab(editor, 201) != null);
        tab(editor, -1).select();   // the built-in pack's hearts and smiles seen first
        tab(editor, 201).select();
        View download = editor.findViewById(R.id.btn_download);
        ExportTest.waitLong(() -> download.getVisibility() == View.VISIBLE);
        download.performClick();
        ExportTest.waitLong(() -> download.getVisibility() == View.GONE
                && ((RecyclerView) editor.findViewById(R.id.rv_pip)).getAdapter().getItemCount() == 2);
        tapItem(editor, 1);
        ExportTest.waitLong(() -> !storedPips(editor).isEmpty());
        String source = storedPips(editor).get(0).getPipInfo().getSource();
        assertTrue(source, source.matches(".*/material/201/star_(yellow|blue)\\.png"));
        assertTrue(new File(source).isFile());

        // drawn on the canvas while selected, then deleted from there
        View canvas = editor.findViewById(R.id.rl_canvas);
        float cx = canvas.getWidth() / 2f, cy = canvas.getHeight() / 2f;
        assertEquals(List.of(new RectF(cx - 100, cy - 100, cx + 100, cy + 100)), drawn(editor));
        View delete = editor.findViewById(R.id.tv_pip_delete);
        ExportTest.waitLong(() -> delete.getVisibility() == View.VISIBLE);
        delete.performClick();
        assertTrue(storedPips(editor).isEmpty());
        assertTrue(drawn(editor).isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPackThatFailsToDownloadSaysSoAndOffersTheDownloadAgain() throws Exception {
        FunctionActivity editor = openEditPip();
        ExportTest.waitLong(() -> tab(editor, 201) != null);
        tab(editor, 201).select();
        View download = editor.findViewById(R.id.btn_download);
        ExportTest.waitLong(() -> download.getVisibility() == View.VISIBLE);
        Field list = EditPipViewModel.class.getDeclaredField("materialList");
        list.setAccessible(true);
        EditPipViewModel model = ((EditPipFragment) shown(editor)).getViewModel();
        for (MaterialBean pack : (List<MaterialBean>) list.get(model)) {
            if (pack.getId() == 201) pack.setDownloadUrl("http://material.example/material/gone.zip");   // the server has lost it
        }
        download.performClick();
        ExportTest.waitLong(() -> editor.getString(R.string.download_failed).equals(ShadowToast.getTextOfLatestToast()));
        ExportTest.waitLong(() -> download.getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) editor.findViewById(R.id.rv_pip)).getAdapter().getItemCount());
        assertTrue(storedPips(editor).isEmpty());
    }
}
