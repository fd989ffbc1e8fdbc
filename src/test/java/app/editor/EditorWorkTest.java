package app.editor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidapp.jallevo.com.workmodel.modle.ClipViewModel;

import com.jallevo.mediaoperation.dagger.AppExecutors;
import com.jallevo.mediaoperation.db.MaterialTable;
import com.jallevo.mediaoperation.db.ObjectBox;
import com.jallevo.mediaoperation.db.Work;
import com.privetix.meditor.Director;

import java.util.Arrays;

import io.objectbox.BoxStore;
import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EditorWorkTest {

    /** Picked rows → a stored work → loaded on the engine's GL thread → trimmed → read back. */
    @Test
    public void createsWorkFromMaterialRowsLoadsItAndKeepsTheTrim() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        BoxStore store = ObjectBox.init(app);
        MaterialTable video = new MaterialTable(0, "/sdcard/DCIM/a.mp4", 1280, 720, 1L, 4000, 0, 17, false, "90,0", "DCIM");
        MaterialTable photo = new MaterialTable(0, "/sdcard/DCIM/b.jpg", 800, 600, 2L, 0, 0, 18, false, "0", "DCIM");
        store.boxFor(MaterialTable.class).put(video, photo);

        AppExecutors executors = new AppExecutors(Runnable::run, Runnable::run);
        EditorViewModel observers = new EditorViewModel();
        BaseRepository base = new BaseRepository(store.boxFor(Work.class), observers, app, executors);
        EditorViewModel2 editor = new EditorViewModel2(new MaterialRepository(base, app),
                new PipRepository(base, observers), new AudioRepository(base, observers), base, executors, observers);

        editor.createWork(0);
        editor.addMaterialList(0, Arrays.asList(video, photo), 3000, nodes -> Unit.INSTANCE);
        editor.observerInit();
        editor.initCanvas(1080, 1920, () -> Unit.INSTANCE);
        long deadline = System.currentTimeMillis() + 5000;
        while (!Boolean.TRUE.equals(observers.getUiInitObserver().getValue()) && System.currentTimeMillis() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Boolean.TRUE, observers.getUiInitObserver().getValue());
        assertEquals(2, Director.shareDirector().getNodes().size());
        assertEquals(7_000_000L, Director.shareDirector().durationUs());
        assertEquals(7.0, editor.getWork().getDuration(), 1e-9);
        base.seek(4_500_000L);
        assertEquals(photo.getId(), base.getCurrentMaterial().getMaterialId());

        ClipViewModel clip = new ClipViewModel(app, base, observers);
        assertEquals(7000L, clip.getRightTime());
        clip.saveWorkTrimTime(1000, 5000);

        BaseRepository reopened = new BaseRepository(store.boxFor(Work.class), new EditorViewModel(), app, executors);
        reopened.setWork(editor.getWork().getId());
        Work work = reopened.getWork();
        assertEquals(1000, work.getStartTime());
        assertEquals(5000, work.getEndTime());
        assertEquals(2, work.getMaterials().size());
        assertEquals("/sdcard/DCIM/a.mp4", work.getMaterials().get(0).getMaterial().getTarget().getPath());
        assertEquals(3000, work.getMaterials().get(1).getDuration());
    }
}
