package androidapp.jallevo.com.workmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidapp.jallevo.com.workmodel.activity.FunctionActivity;
import androidapp.jallevo.com.workmodel.modle.RecordViewModel;
import app.editor.common.timeline.scale.PxScaleManager;
import com.jallevo.androidapp.utils.weight.NoTitleDialog;
import com.jallevo.mediaoperation.db.Work;
import com.jallevo.mediaoperation.db.audio.SoundNode;
import com.privetix.meditor.Director;
import com.privetix.standin.StandInServer;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Job 16: a voice-over recorded at the current time, kept, then undone; the microphone refused. */
@RunWith(RobolectricTestRunner.class)
public class VoiceOverTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        StandInServer.pointHostsHere();
        TestMedia.install();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // the host's microphone: a tone, delivered at its real rate (16-bit mono, 44.1 kHz)
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            long n;
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                for (int i = 0; i + 1 < size; i += 2, n++) {
                    short v = (short) (8000 * Math.sin(2 * Math.PI * 440 * n / 44100.0));
                    data[offset + i] = (byte) v;
                    data[offset + i + 1] = (byte) (v >> 8);
                }
                try {
                    Thread.sleep(size * 1000L / 88200);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return size;
            }
        });
    }

    @After
    public void tearDown() {
        ShadowAudioRecord.clearSource();
    }

    /**
     * Moves the playhead [seconds] later (earlier if negative) by a drag of the tool's timeline strip
     * as the activity lays it out: the time's pixels and the touch slop, held still before it is let go.
     */
    static void dragStrip(FunctionActivity screen, double seconds) {
        RecyclerView timeline = screen.findViewById(R.id.material_recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        float x = Math.round(timeline.getWidth() * (seconds > 0 ? 0.8f : 0.2f));
        float y = timeline.getChildAt(0).getTop() + timeline.getChildAt(0).getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        timeline.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        x -= (float) (seconds * PxScaleManager.getPxScale() + Math.signum(seconds) * ViewConfiguration.get(screen).getScaledTouchSlop());
        timeline.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
        timeline.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, x, y, 0));
        timeline.dispatchTouchEvent(MotionEvent.obtain(t, t + 450, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "w480dp-h800dp")   // the strip shows the voice-over's whole track
    public void recordsAVoiceOverAtTheCurrentTimeKeepsItAndUndoesIt() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        String clip = TestMedia.video(tmp.newFolder("Camera"), "clip.mp4", 4, "200k");
        ActivityController<FunctionActivity> editor = ExportTest.openToolController(R.navigation.record_graph, clip, 4000);
        FunctionActivity screen = editor.get();
        dragStrip(screen, 1);   // the playhead to 1 s
        assertEquals(1_000_000, Director.shareDirector().currentTimeUs());

        screen.findViewById(R.id.iv_function_record).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TextView countDown = screen.findViewById(R.id.tv_count_down);
        assertEquals("3", countDown.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));   // 3, 2, 1: the capture begins
        Thread.sleep(1500);
        screen.findViewById(R.id.iv_function_record).performClick();          // stop
        MusicTest.engineIdle();
        shadowOf(Looper.getMainLooper()).idle();

        SoundNode voice = MusicTest.stored(editor).getSounds().get(0);
        assertEquals(1000, voice.getTimeOffset());
        assertTrue(new File(voice.getFilePath()).length() > 44100);
        assertTrue(voice.getDuration() >= 1);
        assertEquals(voice.getDuration(), voice.getEndTime() - voice.getStartTime(), 1e-6);
        assertEquals(0.5f, voice.getWeight(), 1e-6);
        assertEquals(1000, SoundEffectTest.dubOf(voice.getFilePath()).getDouble("src_start", 0), 1e-6);
        assertTrue(screen.findViewById(R.id.iv_audio_undo).isEnabled());
        // on the timeline it ends at the playhead (its end), as long as it lasts
        RecyclerView timeline = screen.findViewById(R.id.material_recycler_view);
        RecordViewModel.TimelineItemDecoration track = null;
        for (int i = 0; i < timeline.getItemDecorationCount(); i++) {
            if (timeline.getItemDecorationAt(i) instanceof RecordViewModel.TimelineItemDecoration) {
                track = (RecordViewModel.TimelineItemDecoration) timeline.getItemDecorationAt(i);
            }
        }
        assertTrue(track.calTimeOffset(timeline));
        assertEquals(timeline.getWidth() / 2, track.getRect().right, 1);
        assertEquals(timeline.getWidth() / 2 - voice.getDuration() * PxScaleManager.getPxScale(), track.getRect().left, 1);

        screen.findViewById(R.id.iv_audio_undo).performClick();
        MusicTest.engineIdle();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(SoundEffectTest.dubOf(voice.getFilePath()));
        assertFalse(new File(voice.getFilePath()).exists());
        Work work = MusicTest.stored(editor);
        assertTrue(work.getSounds().isEmpty());
    }

    @Test
    public void aRecordingStoppedDuringItsCountDownDoesNotStart() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        String clip = TestMedia.video(tmp.newFolder("Camera"), "clip.mp4", 4, "200k");
        FunctionActivity screen = ExportTest.openToolController(R.navigation.record_graph, clip, 4000).get();
        View record = screen.findViewById(R.id.iv_function_record);
        record.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("3", ((TextView) screen.findViewById(R.id.tv_count_down)).getText().toString());
        record.performClick();   // stopped while it counts
        assertEquals(View.GONE, screen.findViewById(R.id.tv_count_down).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertFalse(record.isActivated());
        assertFalse(Director.shareDirector().isPlaying());
    }

    @Test
    public void refusedMicrophoneShowsThePermissionDeniedDialog() throws Exception {
        String clip = TestMedia.video(tmp.newFolder("Camera"), "clip.mp4", 2, "200k");
        FunctionActivity screen = ExportTest.openToolController(R.navigation.record_graph, clip, 2000).get();
        screen.findViewById(R.id.iv_function_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        int[] refused = new int[asked.requestedPermissions.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, refused);
        shadowOf(Looper.getMainLooper()).idle();

        NoTitleDialog tip = (NoTitleDialog) ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertEquals(screen.getString(R.string.recording_audio_tips),
                ((TextView) tip.findViewById(R.id.dialog_tv_message)).getText().toString());
        assertFalse(screen.findViewById(R.id.tv_count_down).getVisibility() == android.view.View.VISIBLE);
    }
}
