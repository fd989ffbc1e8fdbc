package androidapp.jallevo.com.workmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import androidapp.jallevo.com.workmodel.activity.FunctionActivity;
import androidapp.jallevo.com.workmodel.fragment.function.EditPipFragment;
import androidapp.jallevo.com.workmodel.fragment.function.PipFragment;
import androidapp.jallevo.com.workmodel.modle.EditPipViewModel;
import com.jallevo.mediaoperation.bean.http.material.MaterialBean;
import com.jallevo.mediaoperation.db.ObjectBox;
import com.jallevo.mediaoperation.db.PipNode;
import com.jallevo.mediaoperation.db.PipType;
import com.jallevo.mediaoperation.db.Work;
import com.privetix.standin.StandInServer;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 17: picture-in-picture from the pip tool: a gallery picture, a built-in sticker, a downloaded one. */
@RunWith(RobolectricTestRunner.class)
public class PipTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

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
        FunctionActivity editor = ExportTest.openTool(R.navigation.pip_graph, clip, 3000);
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
        grid.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 800, 600);
        grid.findViewHolderForAdapterPosition(index).itemView.performClick();
    }

    @Test
    public void addsAGalleryPictureAtTheCurrentTimeAndStoresItInTheWork() throws Exception {
        String photo = TestMedia.photo(tmp.newFolder("Pictures"), "photo.png");
        FunctionActivity editor = openEditPip();
        tab(editor, -3).select();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        editor.findViewById(R.id.iv_checked).performClick();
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
        tab(editor, 201).select();
        View download = editor.findViewById(R.id.btn_download);
        ExportTest.waitLong(() -> download.getVisibility() == View.VISIBLE);
        download.performClick();
        ExportTest.waitLong(() -> download.getVisibility() == View.GONE
                && ((RecyclerView) editor.findViewById(R.id.rv_pip)).getAdapter().getItemCount() == 2);
        tapItem(editor, 0);
        ExportTest.waitLong(() -> !storedPips(editor).isEmpty());
        String source = storedPips(editor).get(0).getPipInfo().getSource();
        assertTrue(source, source.matches(".*/material/201/star_(yellow|blue)\\.png"));
        assertTrue(new File(source).isFile());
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
