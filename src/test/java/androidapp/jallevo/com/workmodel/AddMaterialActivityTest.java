package androidapp.jallevo.com.workmodel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidapp.jallevo.com.workmodel.activity.AddMaterialActivity;
import androidapp.jallevo.com.workmodel.activity.FunctionActivity;
import app.material.importer.MaterialManager;
import com.jallevo.mediaoperation.db.MaterialTable;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1: the trim tool's material picker, filled from the media store. */
@RunWith(RobolectricTestRunner.class)
public class AddMaterialActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        TestMedia.install();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void listsDeviceVideosFlagsUnusableOnesAndOpensTheTrimTool() throws Exception {
        String good = TestMedia.video(tmp.newFolder("Camera"), "good.mp4", "libx264");
        String bad = TestMedia.video(tmp.newFolder("Other"), "bad.mp4", "mpeg4");
        Intent start = new Intent(RuntimeEnvironment.getApplication(), AddMaterialActivity.class)
                .putExtra("edit_activity", "single_trim").putExtra("only_video", true);
        AddMaterialActivity activity = Robolectric.buildActivity(AddMaterialActivity.class, start).setup().get();

        assertEquals(1, ((TabLayout) activity.findViewById(R.id.segment_tab_list)).getTabCount());
        waitFor(() -> MaterialManager.INSTANCE.getVideoCompliteLoadFlag()
                && MaterialManager.INSTANCE.getVideoObserver().getValue() != null);
        List<MaterialTable> rows = MaterialManager.INSTANCE.getVideoObserver().getValue();
        assertEquals(2, rows.size());
        for (MaterialTable row : rows) {
            assertEquals(row.getPath().equals(bad), row.getSlash());   // mpeg4 video is not usable
        }

        RecyclerView list = activity.findViewById(R.id.rc_video);
        assertEquals(2, list.getAdapter().getItemCount());
        int goodIndex = rows.get(0).getPath().equals(good) ? 0 : 1;
        list.findViewHolderForAdapterPosition(goodIndex).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("(1)", ((TextView) activity.findViewById(R.id.tv_select_num)).getText().toString());

        activity.findViewById(R.id.ll_select_num).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(FunctionActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(R.navigation.clip_graph, editor.getIntExtra(FunctionActivity.NAVIGATION_ID, 0));
        assertArrayEquals(new long[]{rows.get(goodIndex).getId()}, editor.getLongArrayExtra(FunctionActivity.MATERIAL_ID_ARRAYS));
        assertFalse(editor.hasExtra(FunctionActivity.MATERIAL_DURATION));
    }
}
