package androidapp.jallevo.com.workmodel;

import static androidapp.jallevo.com.workmodel.AddMaterialActivityTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidapp.jallevo.com.workmodel.activity.AddMaterialActivity;
import androidapp.jallevo.com.workmodel.fragment.listvideo.PhotoListFragment;
import androidapp.jallevo.com.workmodel.fragment.listvideo.VideoListFragment;
import app.material.importer.MaterialManager;
import com.jallevo.mediaoperation.db.MaterialTable;
import com.jallevo.mediaoperation.db.ObjectBox;
import com.privetix.jallevo.R;
import com.privetix.jallevo.data.local.videoheader.HeadVideoRepository;
import app.core.base.utils.ClickGuard;
import com.privetix.jallevo.presentation.activity.DashboardActivityV3;
import com.privetix.jallevo.presentation.activity.EditStoryV3Activity;
import com.privetix.jallevo.presentation.activity.ExportStoryActivity;
import com.privetix.jallevo.presentation.activity.ShareActivity;
import com.privetix.jallevo.presentation.activity.mainmyvideo.MainMyVideoV3Activity;
import com.privetix.jallevo.presentation.activity.mainmyvideo.MyVideoHeaderV3Fragment;
import com.privetix.jallevo.presentation.activity.mainmyvideo.MyWorkV3Fragment;
import com.privetix.jallevo.domain.ShareEntity;
import com.privetix.paidashicore.domain.table.IWork;
import com.privetix.paidashicore.domain.table.VideoWork;
import com.privetix.paidashicore.story.datacenter.StoryWorkCenter;
import com.privetix.paidashicore.story.domain.mediaclip.MediaItem;
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO;
import com.privetix.standin.StandInServer;

import java.io.File;
import java.lang.reflect.Field;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The story editor from the "视频编辑" tile to a work in "my works". */
@RunWith(RobolectricTestRunner.class)
public class StoryEditorTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        StandInServer.pointHostsHere();
        TestMedia.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Field lastClick = ClickGuard.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, -ClickGuard.MIN_INTERVAL_MS);
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the rows of [paths] in the list of [fragment] (a picker tab). */
    private static void pick(Fragment fragment, List<MaterialTable> rows, String... paths) {
        RecyclerView list = fragment.getView().findViewById(R.id.rc_video);
        shadowOf(Looper.getMainLooper()).idle();
        for (String path : paths) {
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i).getPath().equals(path)) {
                    list.findViewHolderForAdapterPosition(i).itemView.performClick();
                    shadowOf(Looper.getMainLooper()).idle();
                    break;
                }
            }
        }
    }

    private boolean pickerOpened;
    /** Pickers still observe the shared lists until they are destroyed. */
    private final List<ActivityController<AddMaterialActivity>> pickers = new ArrayList<>();

    /**
     * The picker's lists and its material box live in singletons: a picker's scans end before its
     * test does, and the next picker (or test) waits for its own load.
     */
    @After
    public void forgetLists() throws Exception {
        for (int i = 0; pickerOpened && i < 200 && !(MaterialManager.INSTANCE.getVideoCompliteLoadFlag()
                && MaterialManager.INSTANCE.getPhotoCompliteLoadFlag()); i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<AddMaterialActivity> picker : pickers) picker.pause().stop().destroy();
        pickers.clear();
        ObjectBox.init(RuntimeEnvironment.getApplication()).boxFor(MaterialTable.class).removeAll();
        MaterialManager.INSTANCE.getCompliteObserver().setValue(null);
        MaterialManager.INSTANCE.getVideoObserver().setValue(null);
        MaterialManager.INSTANCE.getPhotoObserver().setValue(null);
        MaterialManager.INSTANCE.setVideoCompliteLoadFlag(false);
        MaterialManager.INSTANCE.setPhotoCompliteLoadFlag(false);
    }

    private AddMaterialActivity openPicker(Intent intent) throws Exception {
        forgetLists();
        pickerOpened = true;
        ActivityController<AddMaterialActivity> controller = Robolectric.buildActivity(AddMaterialActivity.class, intent).setup();
        pickers.add(controller);
        AddMaterialActivity picker = controller.get();
        waitFor(() -> MaterialManager.INSTANCE.getVideoCompliteLoadFlag()
                && MaterialManager.INSTANCE.getVideoObserver().getValue() != null
                && MaterialManager.INSTANCE.getPhotoObserver().getValue() != null);
        return picker;
    }

    /** Taps choice [position] of a style row, which shows its four choices whole, each name under its icon. */
    private static void tap(View gallery, int position) {
        RecyclerView list = (RecyclerView) gallery;
        assertEquals(4, list.getChildCount());
        for (int i = 0; i < 4; i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.txt_name);
            assertTrue(name.getHeight() >= name.getLayout().getHeight() && list.getChildAt(i).getBottom() <= list.getHeight());
        }
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.img_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Exports from the editor and returns the export screen it opens. */
    private static Intent export(EditStoryV3Activity editor) throws Exception {
        editor.findViewById(R.id.btn_export_story).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.rl_export_area).getVisibility());
        waitFor(() -> editor.isFinishing());
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(ExportStoryActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The time label shows the clock against the story's length. */
    private static void assertLength(Activity editor, String length) {
        String label = ((TextView) editor.findViewById(R.id.currentTimeLabel)).getText().toString();
        assertTrue(label, label.endsWith(" / " + length));
    }

    private static double seconds(String path) throws Exception {
        return Double.parseDouble(TestMedia.probe(path, "format=duration", ""));
    }

    private static List<IWork> works() throws Exception {
        return StoryWorkCenter.getInstance().getWorks();
    }

    @Test
    public void clipsAndAPhotoPickedFromTheTileEndAsAWorkInMyWorks() throws Exception {
        String a = TestMedia.video(tmp.newFolder("A"), "a.mp4", "libx264");
        String b = TestMedia.video(tmp.newFolder("B"), "b.mp4", "libx264");
        String c = TestMedia.video(tmp.newFolder("C"), "c.mp4", "libx264");
        String photo = TestMedia.photo(tmp.newFolder("P"), "p.jpg");

        DashboardActivityV3 dashboard = Robolectric.buildActivity(DashboardActivityV3.class).setup().get();
        dashboard.findViewById(R.id.fl_dash_clip_video).performClick();
        MainMyVideoV3Activity videos = Robolectric.buildActivity(MainMyVideoV3Activity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        videos.findViewById(R.id.btn_new_video).performClick();
        Intent pickerIntent = shadowOf(videos).getNextStartedActivity();
        assertEquals("video_edit", pickerIntent.getStringExtra(AddMaterialActivity.EDIT_ACTIVITY));

        AddMaterialActivity picker = openPicker(pickerIntent);
        pick(fragment(picker, VideoListFragment.class), MaterialManager.INSTANCE.getVideoObserver().getValue(), a, b);
        pick(fragment(picker, PhotoListFragment.class), MaterialManager.INSTANCE.getPhotoObserver().getValue(), photo);
        picker.findViewById(R.id.ll_select_num).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the photo's seconds: the dialog's default, 3 (shown 3.1 s)
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent edit = shadowOf(picker).getNextStartedActivity();
        assertEquals("edit://com.edit.story:8080/edit", edit.getDataString());

        EditStoryV3Activity editor = Robolectric.buildActivity(EditStoryV3Activity.class, edit).setup().get();
        List<MediaItem> items = edit.getParcelableArrayListExtra("mediaItems");
        assertEquals(a, ((VideoClipVO) items.get(0).clipVO).getPath());
        assertEquals(2, items.get(2).type);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.iv_editor_water_mark).getVisibility());
        assertLength(editor, "00:07");

        // one more clip from the picker
        editor.findViewById(R.id.btn_add_media_item).performClick();
        Intent addIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertTrue(addIntent.getBooleanExtra(AddMaterialActivity.IS_ADD_MATERIAL, false));
        AddMaterialActivity adder = openPicker(addIntent);
        pick(fragment(adder, VideoListFragment.class), MaterialManager.INSTANCE.getVideoObserver().getValue(), c);
        adder.findViewById(R.id.ll_select_num).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(adder.isFinishing());
        shadowOf(editor).receiveResult(addIntent, Activity.RESULT_OK, shadowOf(adder).getResultIntent());
        assertLength(editor, "00:09");

        editor.findViewById(R.id.iv_change_orientation).performClick();
        tap(editor.findViewById(R.id.hg_story_tone), 3);
        editor.findViewById(R.id.tv_undo).performClick();   // the tone goes, portrait stays
        tap(editor.findViewById(R.id.hg_story_transition), 2);

        Intent done = export(editor);
        List<IWork> works = works();
        assertEquals(1, works.size());
        VideoWork work = (VideoWork) works.get(0);
        assertEquals(0, work.getToneType());
        assertEquals(2, work.getTransType());
        assertFalse(work.isLandscape());
        assertEquals(2000 + 2000 + 3100 + 2000, work.getDuration());
        assertEquals(9.1, seconds(work.getPath()), 0.15);
        assertEquals("360", TestMedia.probe(work.getPath(), "stream=width", "v:0"));
        assertEquals("640", TestMedia.probe(work.getPath(), "stream=height", "v:0"));
        // no VIP: the recorder's logo (blue) over the black border at the top right
        byte[] logo = TestMedia.pixel(work.getPath(), 0, 320, 40);
        assertTrue((logo[2] & 0xff) > 150 && (logo[0] & 0xff) < 100);

        ExportStoryActivity exported = Robolectric.buildActivity(ExportStoryActivity.class, done).setup().get();
        exported.findViewById(R.id.btn_export_share).performClick();
        Intent share = shadowOf(exported).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(work.getPath(), ((ShareEntity) share.getParcelableExtra("shareEntity")).videoPath);

        MainMyVideoV3Activity again = Robolectric.buildActivity(MainMyVideoV3Activity.class, pickerIntent).setup().get();
        RecyclerView list = fragment(again, MyWorkV3Fragment.class).getView().findViewById(R.id.rv_video_work);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
    }

    @Test
    public void anIntroClipFromItsTabOpensTheEditorAndExports() throws Exception {
        MainMyVideoV3Activity videos = Robolectric.buildActivity(MainMyVideoV3Activity.class,
                new Intent().putExtra(AddMaterialActivity.EDIT_ACTIVITY, "video_edit")).setup().get();
        MyVideoHeaderV3Fragment tab = fragment(videos, MyVideoHeaderV3Fragment.class);
        RecyclerView list = tab.getView().findViewById(R.id.rv_video_header);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_head_download).performClick();
        waitFor(() -> {
            List<?> local = HeadVideoRepository.readLocalvideo();
            return local != null && !local.isEmpty();
        });
        list.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_head_thumbnail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tab.getView().findViewById(R.id.ll_bottom_menu).performClick();
        Intent edit = shadowOf(videos).getNextStartedActivity();
        assertEquals(EditStoryV3Activity.class.getName(), edit.getComponent().getClassName());

        EditStoryV3Activity editor = Robolectric.buildActivity(EditStoryV3Activity.class, edit).setup().get();
        assertLength(editor, "00:03");
        // it plays on the stage, the time running
        editor.findViewById(R.id.playIcon).performClick();
        TextView time = editor.findViewById(R.id.currentTimeLabel);
        waitFor(() -> time.getText().toString().startsWith("00:01"));
        editor.findViewById(R.id.fl_stage).performClick();
        export(editor);
        VideoWork work = (VideoWork) works().get(0);
        assertEquals(3.0, seconds(work.getPath()), 0.15);
        assertEquals("640", TestMedia.probe(work.getPath(), "stream=width", "v:0"));
    }

    private EditStoryV3Activity editorWith(String... paths) {
        ArrayList<MediaItem> items = new ArrayList<>();
        for (String path : paths) {
            VideoClipVO clip = new VideoClipVO();
            clip.setPath(path);
            clip.setDuration(2000);
            MediaItem item = new MediaItem();
            item.type = 1;
            item.clipVO = clip;
            items.add(item);
        }
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), EditStoryV3Activity.class)
                .putParcelableArrayListExtra("mediaItems", items);
        return Robolectric.buildActivity(EditStoryV3Activity.class, edit).setup().get();
    }

    @Test
    public void aSavedWorkReopensWithItsClipsAndItsExportReplacesIt() throws Exception {
        File dir = tmp.newFolder("W");
        export(editorWith(TestMedia.video(dir, "a.mp4", "libx264"), TestMedia.video(dir, "b.mp4", "libx264")));
        VideoWork first = (VideoWork) works().get(0);
        String firstPath = first.getPath(); // the store keeps one object per work: the export will change it

        MainMyVideoV3Activity videos = Robolectric.buildActivity(MainMyVideoV3Activity.class).setup().get();
        MyWorkV3Fragment tab = fragment(videos, MyWorkV3Fragment.class);
        RecyclerView list = tab.getView().findViewById(R.id.rv_video_work);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_work_thumb).performClick();
        tab.getView().findViewById(R.id.ll_select).performClick();
        Intent edit = shadowOf(videos).getNextStartedActivity();
        assertTrue(edit.getBooleanExtra("isWork", false));

        EditStoryV3Activity editor = Robolectric.buildActivity(EditStoryV3Activity.class, edit).setup().get();
        assertLength(editor, "00:04");
        export(editor);
        List<IWork> works = works();
        assertEquals(1, works.size());
        VideoWork second = (VideoWork) works.get(0);
        assertEquals(first.getWorkId(), second.getWorkId());
        assertNotEquals(firstPath, second.getPath());
        assertFalse(new File(firstPath).exists());
        assertEquals(4.0, seconds(second.getPath()), 0.15);
        assertEquals(2, StoryWorkCenter.getInstance().getWorkMediaItems(second.getWorkId()).size());
    }

    @Test
    public void aWorkDeletedFromMyWorksLeavesNoSpaceForTheSelectionBar() throws Exception {
        export(editorWith(TestMedia.video(tmp.newFolder("D"), "a.mp4", "libx264")));
        MainMyVideoV3Activity videos = Robolectric.buildActivity(MainMyVideoV3Activity.class).setup().get();
        View tab = fragment(videos, MyWorkV3Fragment.class).getView();
        RecyclerView list = tab.findViewById(R.id.rv_video_work);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_work_thumb).performClick();
        tab.findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_ok).performClick();
        assertTrue(works().isEmpty());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.rl_no_find).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.view_bottom).getVisibility());
    }

    @Test
    public void aCancelledExportLeavesNoWorkAndNoFile() throws Exception {
        File dir = tmp.newFolder("X");
        EditStoryV3Activity editor = editorWith(TestMedia.video(dir, "a.mp4", 6, "400k"),
                TestMedia.video(dir, "b.mp4", 6, "400k"));
        editor.findViewById(R.id.btn_export_story).performClick();
        editor.findViewById(R.id.btn_cancel_export).performClick();
        assertEquals(View.GONE, editor.findViewById(R.id.rl_export_area).getVisibility());
        Field exporting = EditStoryV3Activity.class.getDeclaredField("exporting");
        exporting.setAccessible(true);
        waitFor(() -> {
            try {
                return !exporting.getBoolean(editor);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        assertTrue(works().isEmpty());
        File[] files = new File(app.base.helper.file.directory.AppDirectory.getSaveRootPath(), "story").listFiles();
        assertEquals(0, files == null ? 0 : files.length);
        assertFalse(editor.isFinishing());
    }
}
