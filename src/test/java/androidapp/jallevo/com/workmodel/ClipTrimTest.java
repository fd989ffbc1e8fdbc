package androidapp.jallevo.com.workmodel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidapp.jallevo.com.workmodel.activity.ExportActivity;
import androidapp.jallevo.com.workmodel.activity.FunctionActivity;
import com.jallevo.androidapp.utils.weight.MaterialThumbLayout;
import com.jallevo.mediaoperation.db.MaterialTable;
import com.jallevo.mediaoperation.db.ObjectBox;
import com.jallevo.mediaoperation.db.Work;

import io.objectbox.BoxStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 3: trimming a clip in the clip tool; the saved work keeps the range. */
@RunWith(RobolectricTestRunner.class)
public class ClipTrimTest {

    @Test
    public void draggingTheEndsTrimsTheSavedWork() throws Exception {
        BoxStore store = ObjectBox.init(RuntimeEnvironment.getApplication());
        MaterialTable clip = new MaterialTable();
        clip.setPath("/sdcard/DCIM/Camera/clip.mp4");
        clip.setDuration(10000);
        clip.setWidth(640);
        clip.setHeight(360);
        clip.setOrientationData("0,0");
        long id = store.boxFor(MaterialTable.class).put(clip);

        Activity picker = Robolectric.buildActivity(Activity.class).setup().get();
        Intent start = FunctionActivity.Companion.createFunctionIntent(picker, R.navigation.clip_graph)
                .putExtra(FunctionActivity.MATERIAL_ID_ARRAYS, new long[]{id});
        org.robolectric.android.controller.ActivityController<FunctionActivity> controller =
                Robolectric.buildActivity(FunctionActivity.class, start).setup();
        FunctionActivity activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        MaterialThumbLayout thumbs = activity.findViewById(R.id.material_thumb_layout);
        AddMaterialActivityTest.waitFor(() -> thumbs.getCurrentTotal() > 0);   // the work loads on the engine's thread
        assertEquals(10000, thumbs.getCurrentTotal());
        MaterialThumbLayoutTest.touch(thumbs, MaterialThumbLayoutTest.handleAt(thumbs, false, 10000, 10000),
                MaterialThumbLayoutTest.handleAt(thumbs, false, 5000, 10000));   // right end to about 5 s
        MaterialThumbLayoutTest.touch(thumbs, MaterialThumbLayoutTest.handleAt(thumbs, true, 0, 10000),
                MaterialThumbLayoutTest.handleAt(thumbs, true, 2000, 10000));    // left end to about 2 s
        shadowOf(Looper.getMainLooper()).idle();
        long left = thumbs.getLeftTime(), right = thumbs.getRightTime();
        assertEquals(2000, left, 150);
        assertEquals(5000, right, 150);

        activity.findViewById(R.id.iv_upload).performClick();
        Intent export = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExportActivity.class.getName(), export.getComponent().getClassName());
        Work work = store.boxFor(Work.class).get(export.getLongExtra("WorkId", 0));
        assertEquals(left, work.getStartTime());
        assertEquals(right, work.getEndTime());
        controller.pause().stop().destroy();   // leaving the editor stops its preview loop
    }
}
