package androidapp.jallevo.com.workmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidapp.jallevo.com.workmodel.activity.AddMusicActivity;
import androidapp.jallevo.com.workmodel.activity.FunctionActivity;
import androidapp.jallevo.com.workmodel.fragment.addmusic.MusicGoplayAdapter;
import com.jallevo.androidapp.utils.utils.DensityUtils;
import com.jallevo.mediaoperation.bean.http.material.MaterialBean;
import com.jallevo.mediaoperation.db.ObjectBox;
import com.jallevo.mediaoperation.db.Work;
import com.jallevo.mediaoperation.db.audio.MusicNode;
import com.privetix.standin.StandInServer;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import com.privetix.meditor.Director;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowToast;

/** Job 13: background music from the device and from the online list, and the volume split. */
@RunWith(RobolectricTestRunner.class)
public class MusicTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        StandInServer.pointHostsHere();
        TestMedia.install();
    }

    /**
     * Taps [buttonId] in the tool and returns the screen it opens for a result ([screen]), the
     * editor paused and stopped behind it.
     */
    static <T extends android.app.Activity> T openForResult(ActivityController<FunctionActivity> editor, int buttonId,
            Class<T> screen) {
        editor.get().findViewById(buttonId).performClick();
        Intent pick = shadowOf(editor.get()).peekNextStartedActivityForResult().intent;
        assertEquals(screen.getName(), pick.getComponent().getClassName());
        shadowOf(editor.get()).getNextStartedActivity();
        editor.pause().stop();
        return Robolectric.buildActivity(screen, pick).setup().get();
    }

    /** Hands the screen's result back to the tool that opened it; the editor comes back and reloads the work. */
    static void returnResult(ActivityController<FunctionActivity> editor, android.app.Activity screen) throws Exception {
        assertTrue(screen.isFinishing());
        ShadowActivity.IntentForResult request = shadowOf(editor.get()).getNextStartedActivityForResult();
        shadowOf(editor.get()).receiveResult(request.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        engineIdle();   // the engine let the work go when the editor stopped
        editor.restart().start().resume();
        AddMaterialActivityTest.waitFor(() -> !Director.shareDirector().getNodes().isEmpty());   // and holds it again
        engineIdle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for what was queued on the engine's thread. */
    static void engineIdle() throws InterruptedException {
        java.util.concurrent.CountDownLatch done = new java.util.concurrent.CountDownLatch(1);
        com.privetix.meditor.EditorEngine.getInstance().runOnGLThread(done::countDown);
        assertTrue(done.await(10, java.util.concurrent.TimeUnit.SECONDS));
    }

    /** Row [position] of the list [listId], as the screen lays it out. */
    static View row(android.app.Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Work stored(ActivityController<FunctionActivity> editor) {
        Intent export = ExportTest.upload(editor.get());
        return ObjectBox.init(RuntimeEnvironment.getApplication()).boxFor(Work.class).get(export.getLongExtra("WorkId", 0));
    }

    @Test
    public void addsMusicFromTheDeviceAndStoresTheVolumeSplit() throws Exception {
        String clip = TestMedia.video(tmp.newFolder("Camera"), "clip.mp4", "libx264");
        String song = TestMedia.music(tmp.newFolder("Music"), "song.mp3", 3, 330);
        ActivityController<FunctionActivity> editor = ExportTest.openToolController(R.navigation.edit_bgm, clip, 2000);
        assertEquals("/00:02", ((TextView) editor.get().findViewById(R.id.theme_total_time)).getText().toString());

        AddMusicActivity picker = openForResult(editor, R.id.btn_music_add, AddMusicActivity.class);
        ((ViewPager) picker.findViewById(R.id.fragment_viewpager)).setCurrentItem(1);
        View row = row(picker, R.id.rl_local_music, 0);
        assertEquals("song", ((TextView) row.findViewById(R.id.tv_music_title)).getText().toString());
        assertEquals("00:03", ((TextView) row.findViewById(R.id.tv_music_time)).getText().toString());
        row.findViewById(R.id.iv_music_add).performClick();
        returnResult(editor, picker);

        // 30 % for the video's sound, 70 % for the music
        SeekBar split = editor.get().findViewById(R.id.seek_bar_theme_music);
        split.setProgress(30);
        shadowOf(split).getOnSeekBarChangeListener().onStopTrackingTouch(split);
        AddMaterialActivityTest.waitFor(() -> "70%".contentEquals(((TextView) editor.get().findViewById(R.id.tv_music_bgm_volume)).getText()));
        engineIdle();   // the music's weight is set on the engine's thread

        Work work = stored(editor);
        assertEquals(1, work.getMusics().size());
        MusicNode music = work.getMusics().get(0);
        assertEquals(song, music.getFilePath());
        assertEquals(0.0, music.getStartTime(), 1e-6);
        assertTrue(music.getEndTime() >= 2.0 && music.getEndTime() <= 3.0);
        assertEquals(0.7f, music.getWeight(), 1e-4);
        assertEquals(0.3f, work.getMaterials().get(0).getBackWeight(), 1e-4);
    }

    @Test
    public void aTrackPlayingWhenThePickerWasLeftPlaysAgainAtOneTap() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        TestMedia.music(tmp.newFolder("Music"), "song.mp3", 3, 330);
        ActivityController<AddMusicActivity> picker = Robolectric.buildActivity(AddMusicActivity.class).setup();
        ((ViewPager) picker.get().findViewById(R.id.fragment_viewpager)).setCurrentItem(1);
        row(picker.get(), R.id.rl_local_music, 0).findViewById(R.id.iv_music_play).performClick();
        picker.pause().resume();   // away and back: the player was let go
        View play = row(picker.get(), R.id.rl_local_music, 0).findViewById(R.id.iv_music_play);
        assertFalse(play.isActivated());
        play.performClick();
        assertTrue(play.isActivated());
    }

    @Test
    public void addsMusicDownloadedFromTheOnlineList() throws Exception {
        String clip = TestMedia.video(tmp.newFolder("Camera"), "clip.mp4", "libx264");
        ActivityController<FunctionActivity> editor = ExportTest.openToolController(R.navigation.edit_bgm, clip, 2000);

        AddMusicActivity picker = openForResult(editor, R.id.btn_music_add, AddMusicActivity.class);
        RecyclerView list = picker.findViewById(R.id.rl_online_music);
        AddMaterialActivityTest.waitFor(() -> list.getAdapter().getItemCount() == 3);
        View row = row(picker, R.id.rl_online_music, 0);
        assertEquals("晨光", ((TextView) row.findViewById(R.id.tv_music_title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_music_download).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iv_music_add).getVisibility());

        row.findViewById(R.id.iv_music_download).performClick();
        MaterialBean first = ((MusicGoplayAdapter) list.getAdapter()).getData().get(0);
        AddMaterialActivityTest.waitFor(() -> first.getDownloadState() == 2);
        row = row(picker, R.id.rl_online_music, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_music_add).getVisibility());
        row.findViewById(R.id.iv_music_add).performClick();
        returnResult(editor, picker);

        Work work = stored(editor);
        MusicNode music = work.getMusics().get(0);
        assertTrue(music.getFilePath(), music.getFilePath().endsWith("/晨光.mp3") && new File(music.getFilePath()).isFile());
        assertEquals("mp3", TestMedia.probe(music.getFilePath(), "stream=codec_name", "a:0"));
        assertTrue(music.getEndTime() >= 2.0 && music.getEndTime() <= 3.0);
        assertEquals(0.5f, music.getWeight(), 1e-4);
    }

    @Test
    public void aFailedDownloadSaysSoAndTheTrackStaysToDownload() throws Exception {
        String clip = TestMedia.video(tmp.newFolder("Camera"), "clip.mp4", "libx264");
        ActivityController<FunctionActivity> editor = ExportTest.openToolController(R.navigation.edit_bgm, clip, 2000);
        AddMusicActivity picker = openForResult(editor, R.id.btn_music_add, AddMusicActivity.class);
        RecyclerView list = picker.findViewById(R.id.rl_online_music);
        AddMaterialActivityTest.waitFor(() -> list.getAdapter().getItemCount() == 3);
        MaterialBean second = ((MusicGoplayAdapter) list.getAdapter()).getData().get(1);
        second.setDownloadUrl("http://goplay.example/music/gone.zip");   // the server has lost it

        row(picker, R.id.rl_online_music, 1).findViewById(R.id.iv_music_download).performClick();
        AddMaterialActivityTest.waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, second.getDownloadState());
        assertEquals(View.VISIBLE, row(picker, R.id.rl_online_music, 1).findViewById(R.id.iv_music_download).getVisibility());
        assertFalse(new File(second.getSaveData(), second.getName() + ".mp3").exists());
    }

    /**
     * Drags a handle of the trim view [track], as the screen lays it out, from [from] to [to] (fractions of
     * the sound) in one move past the touch slop (the view tests again what lies under each move it does
     * not take, and a finger on the handle's very edge can count as the middle): the channel runs between
     * the two 18 dp handles, the track 70 dp down and 25 dp high.
     */
    static void dragHandle(View track, boolean left, double from, double to) {
        float handle = DensityUtils.dip2px(18f, track.getContext());
        float start = track.getPaddingLeft() + handle;
        float width = track.getWidth() - track.getPaddingRight() - handle - start;
        float y = DensityUtils.dip2px(70f, track.getContext()) + DensityUtils.dip2px(25f, track.getContext()) / 2f;
        float x0 = (float) (start + width * from + (left ? -handle : handle) / 2), x1 = (float) (start + width * to);
        long t = SystemClock.uptimeMillis();
        track.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
        track.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x1, y, 0));
        track.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x1, y, 0));
    }

    @Test
    public void trimsTheMusic() throws Exception {
        String clip = TestMedia.video(tmp.newFolder("Camera"), "clip.mp4", 3, "200k");
        String song = TestMedia.music(tmp.newFolder("Music"), "song.mp3", 4, 330);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        ActivityController<FunctionActivity> editor = ExportTest.openToolController(R.navigation.edit_bgm, clip, 3000);
        AddMusicActivity picker = openForResult(editor, R.id.btn_music_add, AddMusicActivity.class);
        ((ViewPager) picker.findViewById(R.id.fragment_viewpager)).setCurrentItem(1);
        row(picker, R.id.rl_local_music, 0).findViewById(R.id.iv_music_add).performClick();
        returnResult(editor, picker);

        editor.get().findViewById(R.id.tv_music_name).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View track = editor.get().findViewById(R.id.edit_music);
        assertEquals("song.mp3", ((TextView) editor.get().findViewById(R.id.tv_music_name)).getText().toString());
        // the 4 s track; the music spans the video's 3 s
        dragHandle(track, true, 0, 1 / 4.0);           // left end to 1 s
        dragHandle(track, false, 3 / 4.0, 2.5 / 4);    // right end to 2.5 s
        editor.get().findViewById(R.id.iv_checked).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.get().findViewById(R.id.btn_music_add) != null);   // back on the music tool
        engineIdle();
        com.privetix.meditor.f.a_2 dub = new com.privetix.meditor.f.a_2(com.privetix.meditor.dub.Dub.get(
                Director.shareDirector().getDubs().get(0)).getAttribute());
        assertEquals(1000, dub.getDouble("dub_start", 0), 20);
        assertEquals(2500, dub.getDouble("dub_end", 0), 20);

        MusicNode music = stored(editor).getMusics().get(0);
        assertEquals(song, music.getFilePath());
        assertEquals(1.0, music.getStartTime(), 0.02);
        assertEquals(2.5, music.getEndTime(), 0.02);
    }

    /** The loudest level ffmpeg finds in [path]'s sound, in dB (-91 is silence). */
    static double maxVolume(String path, String... filter) throws Exception {
        java.util.List<String> cmd = new java.util.ArrayList<>(java.util.List.of("ffmpeg", "-i", path, "-af"));
        cmd.add((filter.length > 0 ? filter[0] + "," : "") + "volumedetect");
        cmd.addAll(java.util.List.of("-f", "null", "-"));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes());
        p.waitFor();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("max_volume: (-?[0-9.]+) dB").matcher(log);
        assertTrue(log, m.find());
        return Double.parseDouble(m.group(1));
    }

    @Test
    public void theExportCarriesTheMusicAtItsWeight() throws Exception {
        String clip = TestMedia.video(tmp.newFolder("Camera"), "clip.mp4", "libx264");
        TestMedia.music(tmp.newFolder("Music"), "song.mp3", 1, 110);
        ActivityController<FunctionActivity> editor = ExportTest.openToolController(R.navigation.edit_bgm, clip, 2000);
        AddMusicActivity picker = openForResult(editor, R.id.btn_music_add, AddMusicActivity.class);
        ((ViewPager) picker.findViewById(R.id.fragment_viewpager)).setCurrentItem(1);
        row(picker, R.id.rl_local_music, 0).findViewById(R.id.iv_music_add).performClick();
        returnResult(editor, picker);
        // the video's own sound off, the music at full weight
        SeekBar split = editor.get().findViewById(R.id.seek_bar_theme_music);
        split.setProgress(0);
        shadowOf(split).getOnSeekBarChangeListener().onStopTrackingTouch(split);
        engineIdle();

        Intent export = ExportTest.upload(editor.get());
        androidapp.jallevo.com.workmodel.activity.ExportActivity activity = ExportTest.save(export, R.id.function_rb_480);
        Intent share = shadowOf(activity).getNextStartedActivity();
        String out = share.getStringExtra("path");
        assertEquals("aac", TestMedia.probe(out, "stream=codec_name", "a:0"));
        assertEquals(2.0, Double.parseDouble(TestMedia.probe(out, "format=duration", "")), 0.15);
        // the 1 s of 110 Hz music loops over the 2 s; the clip's 440 Hz tone is gone
        assertTrue(maxVolume(out, "atrim=start=1.2:end=1.8") > -30);
        assertTrue(maxVolume(out, "highpass=f=300,highpass=f=300,highpass=f=300") < maxVolume(out) - 15);
    }
}
