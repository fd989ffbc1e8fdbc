package androidapp.jallevo.com.workmodel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidapp.jallevo.com.workmodel.activity.FunctionActivity;
import androidapp.jallevo.com.workmodel.utils.MaterialImportHelper;
import app.material.importer.MaterialManager;
import com.jallevo.mediaoperation.db.MaterialTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The select button's rules: which graph a key opens, and what keeps the editor from opening. */
@RunWith(RobolectricTestRunner.class)
public class MaterialImportHelperTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaterialManager.selectList.clear();
        MaterialManager.INSTANCE.getPhotoMap().clear();
    }

    private static MaterialTable video(long id, long durationMs, boolean slash) {
        MaterialTable table = new MaterialTable();
        table.setId(id);
        table.setPath("/sdcard/DCIM/v" + id + ".mp4");
        table.setDuration(durationMs);
        table.setSlash(slash);
        return table;
    }

    private Intent select(String key, MaterialTable... tables) {
        for (MaterialTable t : tables) MaterialManager.selectList.add(t);
        MaterialImportHelper.INSTANCE.select(activity, key);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void keyOpensItsGraphWithTheMaterialIds() {
        Intent intent = select("single_trim", video(7, 5000, false));
        assertEquals(FunctionActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(R.navigation.clip_graph, intent.getIntExtra(FunctionActivity.NAVIGATION_ID, 0));
        assertArrayEquals(new long[]{7}, intent.getLongArrayExtra(FunctionActivity.MATERIAL_ID_ARRAYS));
        assertEquals(0, MaterialManager.selectList.size());

        assertEquals(R.navigation.gif_graph, select("single_gif", video(8, 5000, false)).getIntExtra(FunctionActivity.NAVIGATION_ID, 0));
    }

    @Test
    public void mergeAndTransitionNeedTwoClips() {
        assertNull(select("single_merge", video(1, 5000, false)));
        MaterialManager.selectList.clear();
        assertNull(select("single_transition", video(1, 5000, false)));
        MaterialManager.selectList.clear();
        Intent intent = select("single_merge", video(1, 5000, false), video(2, 5000, false));
        assertEquals(R.navigation.video_merge, intent.getIntExtra(FunctionActivity.NAVIGATION_ID, 0));
        assertArrayEquals(new long[]{1, 2}, intent.getLongArrayExtra(FunctionActivity.MATERIAL_ID_ARRAYS));
    }

    @Test
    public void reverseTakesClipsShorterThanThirtySeconds() {
        assertNull(select("single_reverse", video(3, 30000, false)));
        MaterialManager.selectList.clear();
        assertEquals(R.navigation.revert_graph, select("single_reverse", video(4, 29999, false)).getIntExtra(FunctionActivity.NAVIGATION_ID, 0));
    }

    @Test
    public void unusableMaterialOpensNothing() {
        assertNull(select("single_trim", video(5, 5000, false), video(6, 5000, true)));
        assertEquals(2, MaterialManager.selectList.size());
    }
}
