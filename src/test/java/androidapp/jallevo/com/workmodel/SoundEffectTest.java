package androidapp.jallevo.com.workmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidapp.jallevo.com.workmodel.activity.FunctionActivity;
import androidapp.jallevo.com.workmodel.activity.SoundEffectActivity;
import androidapp.jallevo.com.workmodel.adapter.AudioAdapter;
import app.editor.common.timeline.scale.PxScaleManager;
import com.jallevo.androidapp.utils.utils.DensityUtils;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Job 15: a sound effect downloaded and added at the current time, trimmed, its volume set, deleted. */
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

    /**
     * Taps the timeline's sound track at [seconds] of the work, the playhead at the middle: x at
     * PxScaleManager's pixels a second from it, y in the track under the clip strip.
     */
    static void tapTrack(FunctionActivity editor, double seconds) {
        RecyclerView timeline = editor.findViewById(R.id.material_recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        float y = timeline.getPaddingTop() + timeline.getChildAt(0).getMeasuredHeight()
                + DensityUtils.dip2px(15f, editor) + DensityUtils.dip2px(25f, editor) / 2f;
        float x = (float) (timeline.getWidth() / 2 + (seconds - Director.shareDirector().currentTimeUs() / 1e6) * PxScaleManager.getPxScale());
        long t = SystemClock.uptimeMillis();
        timeline.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        timeline.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void addsADownloadedSoundAtTheCurrentTimeTrimsItSetsItsVolumeAndDeletesIt() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        String clip = TestMedia.video(tmp.newFolder("Camera"), "clip.mp4", 3, "200k");
        ActivityController<FunctionActivity> editor = ExportTest.openToolController(R.navigation.audio_effect_graph, clip, 3000);
        FunctionActivity screen = editor.get();
        VoiceOverTest.dragStrip(screen, 1);   // the playhead at 1 s

        SoundEffectActivity picker = MusicTest.openForResult(editor, R.id.btn_add_sound_effect, SoundEffectActivity.class);
        AddMaterialActivityTest.waitFor(() -> picker.findViewById(R.id.rl_online_music) != null
                && ((RecyclerView) picker.findViewById(R.id.rl_online_music)).getAdapter().getItemCount() == 2);
        assertEquals("掌声", ((TextView) MusicTest.row(picker, R.id.rl_online_music, 0).findViewById(R.id.tv_music_title)).getText().toString());
        View row = MusicTest.row(picker, R.id.rl_online_music, 1);
        assertEquals("笑声", ((TextView) row.findViewById(R.id.tv_music_title)).getText().toString());
        row.findViewById(R.id.iv_music_download).performClick();
        AudioAdapter sounds = (AudioAdapter) ((RecyclerView) picker.findViewById(R.id.rl_online_music)).getAdapter();
        AddMaterialActivityTest.waitFor(() -> sounds.getData().get(1).getDownloadState() == 2);
        MusicTest.row(picker, R.id.rl_online_music, 1).findViewById(R.id.iv_music_add).performClick();
        MusicTest.returnResult(editor, picker);

        Work work = MusicTest.stored(editor);
        assertEquals(1, work.getMusics().size());
        assertTrue(work.getSounds().isEmpty());   // a sound effect is a music track, not a voice-over
        MusicNode sound = work.getMusics().get(0);
        String path = sound.getFilePath();
        assertTrue(path, path.endsWith("/audio/笑声.mp3") && new File(path).isFile());
        assertEquals(1000, sound.getTimeOffset());
        assertEquals(2.0, sound.getEndTime() - sound.getStartTime(), 0.05);
        // and the engine holds it as a dub from that place
        AddMaterialActivityTest.waitFor(() -> dubOf(path) != null);
        assertEquals(1000, dubOf(path).getDouble("src_start", 0), 1e-6);

        // a tap on its track, half a second past the playhead dragged on to 2 s, opens it for editing
        VoiceOverTest.dragStrip(screen, 1);
        tapTrack(screen, 2.5);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rl_sound_effect).getVisibility());
        assertEquals("笑声.mp3", ((TextView) screen.findViewById(R.id.tv_audio_name)).getText().toString());
        assertEquals(1_000_000, Director.shareDirector().currentTimeUs());   // the playhead at its start

        // its volume to 30 %, its start trimmed to 0.5 s of the sound
        SeekBar volume = screen.findViewById(R.id.sound_effect_seekbar);
        volume.setProgress(30);
        shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);
        MusicTest.dragHandle(screen.findViewById(R.id.edit_sound_effect), true, 0, 0.5 / 2);   // of the 2 s sound
        screen.findViewById(R.id.iv_checked).performClick();
        MusicTest.engineIdle();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(R.id.rl_sound_effect).getVisibility());
        com.privetix.meditor.f.a_2 dub = dubOf(path);
        assertEquals(500, dub.getDouble("dub_start", 0), 20);
        assertEquals(2000, dub.getDouble("dub_end", 0), 20);
        assertEquals(0.3, dub.getDouble("dub_weight", 0), 1e-4);
        sound = MusicTest.stored(editor).getMusics().get(0);
        assertEquals(0.5, sound.getStartTime(), 0.02);
        assertEquals(2.0, sound.getEndTime(), 0.02);
        assertEquals(0.3f, sound.getWeight(), 1e-4);
        assertEquals(1000, sound.getTimeOffset());

        // tapped again and deleted: gone from the work and the engine, the playhead back at its start
        tapTrack(screen, 1.0);
        screen.findViewById(R.id.sound_effect_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, screen.findViewById(R.id.rl_sound_effect).getVisibility());
        assertEquals(1_000_000, Director.shareDirector().currentTimeUs());
        assertNull(dubOf(path));
        assertTrue(MusicTest.stored(editor).getMusics().isEmpty());
    }
}
