package androidapp.jallevo.com.workmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidapp.jallevo.com.workmodel.activity.AddMusicActivity;
import androidapp.jallevo.com.workmodel.activity.FunctionActivity;
import androidapp.jallevo.com.workmodel.fragment.addmusic.MusicGoplayAdapter;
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
import org.robolectric.shadows.ShadowActivity;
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

    /** Taps [buttonId] in the tool and returns the music picker it opens. */
    static AddMusicActivity openPicker(FunctionActivity editor, int buttonId) {
        editor.findViewById(buttonId).performClick();
        Intent pick = shadowOf(editor).peekNextStartedActivityForResult().intent;
        assertEquals(AddMusicActivity.class.getName(), pick.getComponent().getClassName());
        return Robolectric.buildActivity(AddMusicActivity.class, pick).setup().get();
    }

    /** Hands the picker's result back to the tool that opened it. */
    static void returnResult(FunctionActivity editor, android.app.Activity picker) {
        assertTrue(picker.isFinishing());
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        shadowOf(editor).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row [position] of the list [listId], laid out. */
    static View row(android.app.Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static Work stored(FunctionActivity editor) {
        Intent export = ExportTest.upload(editor);
        return ObjectBox.init(RuntimeEnvironment.getApplication()).boxFor(Work.class).get(export.getLongExtra("WorkId", 0));
    }

    @Test
    public void addsMusicFromTheDeviceAndStoresTheVolumeSplit() throws Exception {
        String clip = TestMedia.video(tmp.newFolder("Camera"), "clip.mp4", "libx264");
        String song = TestMedia.music(tmp.newFolder("Music"), "song.mp3", 3, 330);
        FunctionActivity editor = ExportTest.openTool(R.navigation.edit_bgm, clip, 2000);

        AddMusicActivity picker = openPicker(editor, R.id.btn_music_add);
        ((ViewPager) picker.findViewById(R.id.fragment_viewpager)).setCurrentItem(1);
        View row = row(picker, R.id.rl_local_music, 0);
        assertEquals("song", ((TextView) row.findViewById(R.id.tv_music_title)).getText().toString());
        assertEquals("00:03", ((TextView) row.findViewById(R.id.tv_music_time)).getText().toString());
        row.findViewById(R.id.iv_music_add).performClick();
        returnResult(editor, picker);

        // 30 % for the video's sound, 70 % for the music
        SeekBar split = editor.findViewById(R.id.seek_bar_theme_music);
        split.setProgress(30);
        shadowOf(split).getOnSeekBarChangeListener().onStopTrackingTouch(split);
        AddMaterialActivityTest.waitFor(() -> editor.findViewById(R.id.tv_music_name) != null
                && "70%".contentEquals(((TextView) editor.findViewById(R.id.tv_music_bgm_volume)).getText()));
        java.util.concurrent.CountDownLatch engine = new java.util.concurrent.CountDownLatch(1);
        com.privetix.meditor.EditorEngine.getInstance().runOnGLThread(engine::countDown);   // the music's weight is set there
        assertTrue(engine.await(10, java.util.concurrent.TimeUnit.SECONDS));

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
    public void addsMusicDownloadedFromTheOnlineList() throws Exception {
        String clip = TestMedia.video(tmp.newFolder("Camera"), "clip.mp4", "libx264");
        FunctionActivity editor = ExportTest.openTool(R.navigation.edit_bgm, clip, 2000);

        AddMusicActivity picker = openPicker(editor, R.id.btn_music_add);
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
        FunctionActivity editor = ExportTest.openTool(R.navigation.edit_bgm, clip, 2000);
        AddMusicActivity picker = openPicker(editor, R.id.btn_music_add);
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
}
