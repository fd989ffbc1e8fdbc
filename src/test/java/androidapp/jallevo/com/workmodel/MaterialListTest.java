package androidapp.jallevo.com.workmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import app.material.importer.MaterialManager;
import com.jallevo.mediaoperation.db.MaterialTable;
import com.jallevo.mediaoperation.db.ObjectBox;
import com.jallevo.mediaoperation.model.AddMaterialViewModel;
import com.jallevo.mediaoperation.model.MaterialListViewModel;

import io.objectbox.Box;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1's list: the device's videos, read from the media store, probed, stored and grouped by folder. */
@RunWith(RobolectricTestRunner.class)
public class MaterialListTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", done.getAsBoolean());
    }

    @Test
    public void videoListComesFromTheMediaStoreWithUnusableClipsFlagged() throws Exception {
        TestMedia.install();
        String good = TestMedia.video(tmp.newFolder("Camera"), "good.mp4", "libx264");
        String bad = TestMedia.video(tmp.newFolder("Other"), "bad.mp4", "mpeg4");
        Application app = RuntimeEnvironment.getApplication();
        Box<MaterialTable> box = ObjectBox.init(app).boxFor(MaterialTable.class);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MaterialManager.INSTANCE.getVideoObserver().setValue(null);

        new MaterialListViewModel(app, box).getVideoList(activity);
        waitFor(() -> MaterialManager.INSTANCE.getVideoObserver().getValue() != null);

        List<MaterialTable> rows = MaterialManager.INSTANCE.getVideoObserver().getValue();
        assertEquals(2, rows.size());
        for (MaterialTable row : rows) {
            assertEquals(17, row.getType());
            assertEquals(row.getPath().equals(bad), row.getSlash());   // mpeg4 video is not usable
            assertEquals(row.getPath().equals(good), row.getWidth() == 64);
        }
        assertEquals(Arrays.asList("导入素材", "所有素材", "Camera素材", "Other素材"),
                MaterialManager.INSTANCE.getParentObserver().getValue());

        new AddMaterialViewModel(app, box).getParentNameList("Camera素材", true);
        shadowOf(Looper.getMainLooper()).idle();
        rows = MaterialManager.INSTANCE.getVideoObserver().getValue();
        assertEquals(1, rows.size());
        assertEquals(good, rows.get(0).getPath());
    }
}
