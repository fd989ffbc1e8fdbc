package androidapp.jallevo.com.workmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidapp.jallevo.com.workmodel.activity.FunctionActivity;
import androidapp.jallevo.com.workmodel.adapter.TTFRecycleListAdapter;
import androidapp.jallevo.com.workmodel.fragment.function.EditSubtitleFragment;
import androidapp.jallevo.com.workmodel.fragment.function.SubtitleFragment;
import androidapp.jallevo.com.workmodel.view.SubtitleOverlayLayout;
import com.jallevo.androidapp.utils.weight.ColorChooseSeekBar;
import com.jallevo.mediaoperation.bean.http.material.MaterialBean;
import com.jallevo.mediaoperation.db.ObjectBox;
import com.jallevo.mediaoperation.db.SubtitleDrawer;
import com.jallevo.mediaoperation.db.SubtitleInfo;
import com.jallevo.mediaoperation.db.SubtitleNode;
import com.jallevo.mediaoperation.db.Work;
import com.privetix.standin.StandInServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 18: subtitles from the subtitle tool: text, font, colour, shadow, animation; edit and delete; drawn in their time. */
@RunWith(RobolectricTestRunner.class)
public class SubtitleTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        StandInServer.pointHostsHere();
    }

    /** The subtitle tool on a 3 s clip, with a new subtitle added by its button. */
    private FunctionActivity addSubtitle() throws Exception {
        String clip = TestMedia.video(tmp.newFolder("Camera"), "clip.mp4", 3, "300k");
        FunctionActivity editor = ExportTest.openTool(R.navigation.add_subtitle, clip, 3000);
        assertTrue(PipTest.shown(editor) instanceof SubtitleFragment);
        editor.findViewById(R.id.btn_add_subtitle).performClick();
        ExportTest.waitLong(() -> PipTest.shown(editor) instanceof EditSubtitleFragment
                && editor.findViewById(R.id.et_subtitle).getVisibility() == View.VISIBLE);
        return editor;
    }

    private static Work stored(FunctionActivity editor) {
        long id = ExportTest.upload(editor).getLongExtra("WorkId", 0);
        return ObjectBox.init(RuntimeEnvironment.getApplication()).boxFor(Work.class).get(id);
    }

    private static View row(RecyclerView rv, int index) {
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(index).itemView;
    }

    private static void userMoves(SeekBar bar, int progress) {
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    /** The edit is done: the edit screen closes a moment later. */
    private static void done(FunctionActivity editor) throws Exception {
        editor.findViewById(R.id.iv_checked).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ExportTest.waitLong(() -> PipTest.shown(editor) instanceof SubtitleFragment);
    }

    /** Chooses a tab of the edit screen, its page as the screen lays it out. */
    private static void select(FunctionActivity editor, int tab) {
        ((TabLayout) editor.findViewById(R.id.tab_subtitle)).getTabAt(tab).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The edit screen's style page and template list (its two pages). */
    private static View page(FunctionActivity editor, boolean templates) {
        ViewGroup pages = editor.findViewById(R.id.view_pager);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i) instanceof RecyclerView == templates) return pages.getChildAt(i);
        }
        return null;
    }

    /** A finger on the subtitle track of the timeline. */
    private static void touch(RecyclerView timeline, int action, float x, long downTime) {
        touch(timeline, action, x, timeline.getPaddingTop() + timeline.getChildAt(0).getMeasuredHeight()
                + 25 * timeline.getResources().getDisplayMetrics().density, downTime);
    }

    private static void touch(RecyclerView timeline, int action, float x, float y, long downTime) {
        MotionEvent e = MotionEvent.obtain(downTime, downTime + 50, action, x, y, 0);
        timeline.dispatchTouchEvent(e);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aFontThatFailedToDownloadIsOfferedAgain() throws Exception {
        FunctionActivity editor = addSubtitle();
        select(editor, 1);   // style
        View style = page(editor, false);
        style.findViewById(R.id.spinner_font).performClick();
        RecyclerView fonts = style.findViewById(R.id.subtitle_font_rv);
        ExportTest.waitLong(() -> fonts.getAdapter().getItemCount() == 1);
        MaterialBean font = ((TTFRecycleListAdapter) fonts.getAdapter()).getData().get(0);
        String url = font.getDownloadUrl();
        font.setDownloadUrl(url + ".gone");   // the server has lost it
        row(fonts, 0).performClick();
        ExportTest.waitLong(() -> font.getDownloadProgress() == -1 && font.getDownloadState() == 0);
        assertEquals("下载", ((TextView) row(fonts, 0).findViewById(R.id.tv_font_state)).getText().toString());
        font.setDownloadUrl(url);   // and has it again
        row(fonts, 0).performClick();
        ExportTest.waitLong(() -> "已下载".equals(((TextView) row(fonts, 0).findViewById(R.id.tv_font_state)).getText().toString()));
    }

    @Test
    @Config(qualifiers = "w1000dp-h800dp-mdpi")   // the handle drags clear of the screen edges, where the timeline scrolls
    public void aSubtitleIsStyledAnimatedTimedOnTheTimelineEditedThenDeleted() throws Exception {
        FunctionActivity editor = addSubtitle();
        ((EditText) editor.findViewById(R.id.et_subtitle)).setText("你好");

        select(editor, 1);   // style
        View style = page(editor, false);
        style.findViewById(R.id.spinner_font).performClick();
        RecyclerView fonts = style.findViewById(R.id.subtitle_font_rv);
        assertEquals(View.VISIBLE, fonts.getVisibility());
        ExportTest.waitLong(() -> fonts.getAdapter().getItemCount() == 1);
        row(fonts, 0).performClick();   // downloads it
        ExportTest.waitLong(() -> "已下载".equals(((TextView) row(fonts, 0).findViewById(R.id.tv_font_state)).getText().toString()));
        row(fonts, 0).performClick();   // uses it
        userMoves(style.findViewById(R.id.color_choose_color), 4);
        style.findViewById(R.id.checkbox_shadow).performClick();
        userMoves(style.findViewById(R.id.color_choose_shadow), 7);
        userMoves(style.findViewById(R.id.seekbar_size), 30);

        SubtitleInfo info = stored(editor).getSubtitles().get(0).getSubtitleInfo();
        assertEquals("你好", info.getText());
        assertEquals("衬线", info.getTypeface());
        assertEquals(Color.YELLOW, info.getTextColor());
        assertTrue(info.getSubtitleData().getHasStroke());
        assertEquals(Color.BLUE, info.getShadowColor());
        assertEquals(32f, info.getFontSize(RuntimeEnvironment.getApplication()), 0.01f);

        select(editor, 2);   // animations
        RecyclerView templates = (RecyclerView) page(editor, true);
        assertEquals(5, templates.getAdapter().getItemCount());
        row(templates, 3).performClick();   // slide in
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue("the edit screen stays open", PipTest.shown(editor) instanceof EditSubtitleFragment);
        // a template is a whole look: its colours and animation, on the text and font typed
        List<SubtitleNode> subtitles = stored(editor).getSubtitles();
        assertEquals(1, subtitles.size());
        SubtitleNode node = subtitles.get(0);
        info = node.getSubtitleInfo();
        assertEquals("你好", info.getText());
        assertEquals("衬线", info.getTypeface());
        assertEquals(Color.CYAN, info.getTextColor());
        assertEquals(SubtitleDrawer.SLIDE_IN, info.getSubtitleData().getAnimation());
        assertTrue(node.getSubtitleDrawer() instanceof SubtitleDrawer.SlideInDrawer);
        assertEquals(0, node.getStartTime());
        assertEquals(3000, node.getEndTime());
        done(editor);
        assertEquals(View.GONE, editor.findViewById(R.id.et_subtitle).getVisibility());

        // the timeline (the playhead in its middle, 100 px a second): a tap on the subtitle's bar selects
        // it, then its start handle is dragged 1 s on
        RecyclerView timeline = editor.findViewById(R.id.material_recycler_view);
        float playhead = timeline.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        touch(timeline, MotionEvent.ACTION_DOWN, playhead + 100, t);
        touch(timeline, MotionEvent.ACTION_UP, playhead + 100, t);
        ExportTest.waitLong(() -> editor.findViewById(R.id.et_subtitle).getVisibility() == View.VISIBLE);
        t = SystemClock.uptimeMillis();
        touch(timeline, MotionEvent.ACTION_DOWN, playhead - 5, t);
        touch(timeline, MotionEvent.ACTION_MOVE, playhead + 45, t);
        touch(timeline, MotionEvent.ACTION_MOVE, playhead + 95, t);
        touch(timeline, MotionEvent.ACTION_UP, playhead + 95, t);
        node = stored(editor).getSubtitles().get(0);
        assertEquals(1000, node.getStartTime());
        assertEquals(3000, node.getEndTime());

        // a tap on the timeline off the subtitle track lets it go; a tap on the text, drawn at the centre of
        // the canvas the screen shows, selects it for editing
        t = SystemClock.uptimeMillis();
        touch(timeline, MotionEvent.ACTION_DOWN, playhead + 100, 1, t);
        touch(timeline, MotionEvent.ACTION_UP, playhead + 100, 1, t);
        ExportTest.waitLong(() -> editor.findViewById(R.id.et_subtitle).getVisibility() == View.GONE);
        SubtitleOverlayLayout overlay = editor.findViewById(R.id.fl_subtitle);
        TextCanvas drawn = new TextCanvas();
        overlay.draw(drawn);
        assertEquals(List.of("你好"), drawn.texts);
        View canvas = editor.findViewById(R.id.rl_canvas);
        int[] at = new int[2];
        canvas.getLocationInWindow(at);
        t = SystemClock.uptimeMillis();
        editor.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN,
                at[0] + canvas.getWidth() / 2f, at[1] + canvas.getHeight() / 2f, 0));
        ExportTest.waitLong(() -> editor.findViewById(R.id.et_subtitle).getVisibility() == View.VISIBLE);
        ((EditText) editor.findViewById(R.id.et_subtitle)).setText("second");
        assertEquals("second", stored(editor).getSubtitles().get(0).getSubtitleInfo().getText());

        editor.findViewById(R.id.tv_subtitle_delete).performClick();
        ExportTest.waitLong(() -> stored(editor).getSubtitles().isEmpty());
    }

    /** Records the texts drawn. */
    static final class TextCanvas extends Canvas {
        final List<String> texts = new ArrayList<>();
        final List<Integer> alphas = new ArrayList<>();

        TextCanvas() {
            super(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            texts.add(text);
            alphas.add(paint.getAlpha());
            super.drawText(text, x, y, paint);
        }
    }

    @Test
    public void theCanvasDrawsATextInItsTimeOnlyAndFadesItIn() throws Exception {
        SubtitleInfo info = new SubtitleInfo();
        info.parse(new org.json.JSONObject().put("text", "hi")
                .put("subtitleData", new org.json.JSONObject().put("animation", SubtitleDrawer.FADE_IN)));
        SubtitleNode node = new SubtitleNode(0, info.toJson().toString(), 1000, 2000);
        node.setCanvasWidth(400);
        node.setCanvasHeight(300);
        for (long[] at : new long[][]{{-1, 0}, {0, 1}, {250, 1}, {1000, 1}, {1001, 0}}) {
            TextCanvas canvas = new TextCanvas();
            assertEquals("at " + at[0], at[1] == 1, node.getSubtitleDrawer().isCanDraw(canvas, at[0]));
            assertEquals(at[1] == 1 ? List.of("hi") : List.of(), canvas.texts);
            if (at[0] == 0) assertEquals(0, (int) canvas.alphas.get(0));      // faded out at its start
            if (at[0] == 250) assertTrue(canvas.alphas.get(0) > 0 && canvas.alphas.get(0) < 255);
            if (at[0] == 1000) assertEquals(255, (int) canvas.alphas.get(0));
        }
    }
}
