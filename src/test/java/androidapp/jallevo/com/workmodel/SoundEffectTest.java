package androidapp.jallevo.com.workmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import androidapp.jallevo.com.workmodel.activity.FunctionActivity;
import androidapp.jallevo.com.workmodel.activity.SoundEffectActivity;
import androidapp.jallevo.com.workmodel.adapter.AudioAdapter;
import com.jallevo.mediaoperation.db.Work;
import com.jallevo.mediaoperation.db.audio.MusicNode;
import com.privetix.meditor.Director;
import com.privetix.standin.StandInServer;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Job 15: a sound effect downloaded and added at the current time. */
@RunWith(RobolectricTestRunner.class)
public class SoundEffectTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        StandInServer.pointHostsHere();
        TestMedia.install();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** The attributes of the engine's dub of [path], or null. */
    static com.privetix.meditor.f.a_2 dubOf(String path) {
        for (long id : Director.shareDirector().getDubs()) {
            com.privetix.meditor.f.a_2 a = com.privetix.meditor.dub.Dub.get(id).getmAttribute();
            if (path.equals(a.getString("dub_name"))) return a;
        }
        return null;
    }

    @Test
    public void addsADownloadedSoundAtTheCurrentTime() throws Exception {
        String clip = TestMedia.video(tmp.newFolder("Camera"), "clip.mp4", 3, "200k");
        ActivityController<FunctionActivity> editor = ExportTest.openToolController(R.navigation.audio_effect_graph, clip, 3000);
        Director.shareDirector().seek(1_000_000);   // the playhead at 1 s

        SoundEffectActivity picker = MusicTest.openForResult(editor, R.id.btn_add_sound_effect, SoundEffectActivity.class);
        AddMaterialActivityTest.waitFor(() -> picker.findViewById(R.id.rl_online_music) != null
                && ((RecyclerView) picker.findViewById(R.id.rl_online_music)).getAdapter().getItemCount() == 2);
        View row = MusicTest.row(picker, R.id.rl_online_music, 0);
        assertEquals("掌声", ((TextView) row.findViewById(R.id.tv_music_title)).getText().toString());
        row.findViewById(R.id.iv_music_download).performClick();
        AudioAdapter sounds = (AudioAdapter) ((RecyclerView) picker.findViewById(R.id.rl_online_music)).getAdapter();
        AddMaterialActivityTest.waitFor(() -> sounds.getData().get(0).getDownloadState() == 2);
        MusicTest.row(picker, R.id.rl_online_music, 0).findViewById(R.id.iv_music_add).performClick();
        Director.shareDirector().seek(1_000_000);   // where the playhead stood
        MusicTest.returnResult(editor, picker);

        Work work = MusicTest.stored(editor);
        assertEquals(1, work.getMusics().size());
        MusicNode sound = work.getMusics().get(0);
        assertTrue(sound.getFilePath(), sound.getFilePath().endsWith("/audio/掌声.mp3") && new File(sound.getFilePath()).isFile());
        assertEquals(1000, sound.getTimeOffset());
        assertEquals(1.0, sound.getEndTime() - sound.getStartTime(), 0.05);

        // and the engine holds it as a dub from that place
        AddMaterialActivityTest.waitFor(() -> dubOf(sound.getFilePath()) != null);
        assertEquals(1000, dubOf(sound.getFilePath()).getDouble("src_start", 0), 1e-6);
    }
}
