package androidapp.jallevo.com.workmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.RadioButton;
import android.support.v4.content.FileProvider;

import androidapp.jallevo.com.workmodel.activity.ExportActivity;
import androidapp.jallevo.com.workmodel.activity.ExportAudioActivity;
import androidapp.jallevo.com.workmodel.activity.FunctionActivity;
import androidapp.jallevo.com.workmodel.activity.FunctionShareActivity;
import com.jallevo.androidapp.utils.weight.MaterialThumbLayout;
import com.jallevo.androidapp.utils.weight.UpgradeProDialog;
import com.jallevo.mediaoperation.db.ObjectBox;
import com.jallevo.mediaoperation.db.Work;
import com.privetix.jallevo.presentation.activity.DashboardActivityV3;
import com.privetix.jallevo.presentation.activity.PaiPrePayActivityV3;

import java.io.File;
import java.nio.file.Files;
import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 3, 4, 19 and 21: GIF, compress, audio extraction, and the result screen; the VIP gates. */
@RunWith(RobolectricTestRunner.class)
public class ExportToolsTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        TestMedia.forgetFileProviderRoots();
    }

    private static double seconds(String path) throws Exception {
        return Double.parseDouble(TestMedia.probe(path, "format=duration", ""));
    }

    @Test
    public void makesAGifOfAtMostFiveSecondsFromTheGifTool() throws Exception {
        String clip = TestMedia.video(tmp.newFolder("Camera"), "long.mp4", 8, "300k");
        Intent export = ExportTest.upload(ExportTest.openTool(R.navigation.gif_graph, clip, 8000));
        assertEquals("gif_export", export.getStringExtra("export_type"));

        ExportActivity activity = ExportTest.save(export, R.id.function_rb_low);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no result screen", share);
        String gif = share.getStringExtra("path");
        assertTrue(gif.endsWith(".gif") && new File(gif).isFile());
        assertEquals("gif", TestMedia.probe(gif, "stream=codec_name", "v:0"));
        assertEquals("240", TestMedia.probe(gif, "stream=width", "v:0"));
        assertTrue(seconds(gif) <= 5.05);
        assertTrue(seconds(gif) > 4);
    }

    @Test
    public void compressesAVideoToASmallerFileAtEachLevel() throws Exception {
        // detail (noise) that an average rate alone lets the encoder overshoot
        String clip = TestMedia.video(tmp.newFolder("Camera"), "big.mp4", 3,
                "testsrc=size=320x180:rate=10,noise=alls=80:allf=t+u", "-c:v", "libx264", "-b:v", "1M");
        Intent export = ExportTest.upload(ExportTest.openTool(R.navigation.compress_graph, clip, 3000));
        assertEquals("compress_export", export.getStringExtra("export_type"));

        for (int level : new int[]{R.id.function_rb_low, R.id.function_rb_medium, R.id.function_rb_high}) {
            ExportActivity activity = ExportTest.save(export, level);
            Intent share = shadowOf(activity).getNextStartedActivity();
            assertNotNull("no result screen", share);
            File out = new File(share.getStringExtra("path"));
            assertTrue(out.isFile());
            assertTrue(out.length() + " of " + new File(clip).length(), out.length() < new File(clip).length());
            assertEquals(3.0, seconds(out.getPath()), 0.2);
        }
    }

    @Test
    public void extractsTheTrimmedSoundAsMp3AndWav() throws Exception {
        String clip = TestMedia.video(tmp.newFolder("Camera"), "clip.mp4", "libx264");
        Intent export = ExportTest.openToolAndUpload(R.navigation.audio_export_graph, clip, 500, 1500);
        assertEquals(ExportAudioActivity.class.getName(), export.getComponent().getClassName());

        for (int[] format : new int[][]{{R.id.function_format_mp3, 0}, {R.id.function_format_wav, 1}}) {
            ExportAudioActivity activity = Robolectric.buildActivity(ExportAudioActivity.class, export).setup().get();
            activity.findViewById(format[0]).performClick();
            activity.findViewById(R.id.function_save_video).performClick();
            ExportTest.waitLong(() -> shadowOf(activity).peekNextStartedActivity() != null);
            String audio = shadowOf(activity).getNextStartedActivity().getStringExtra("path");
            assertEquals(format[1] == 0 ? "mp3" : "pcm_s16le", TestMedia.probe(audio, "stream=codec_name", "a:0"));
            assertEquals("", TestMedia.probe(audio, "stream=codec_type", "v"));
            assertEquals(1.0, seconds(audio), 0.1);
            // the 440 Hz tone, not silence
            Process p = new ProcessBuilder("ffmpeg", "-i", audio, "-af", "volumedetect", "-f", "null", "-")
                    .redirectErrorStream(true).start();
            String log = new String(p.getInputStream().readAllBytes());
            p.waitFor();
            assertTrue(log, log.matches("(?s).*max_volume: -[0-9.]{1,4} dB.*") && !log.contains("max_volume: -91"));
        }
    }

    @Test
    public void theResultScreenPlaysAndSharesTheFileByContentUri() throws Exception {
        // FileProvider keeps its roots for the JVM: an earlier test's (e.g. the partner app's
        // download) storage folder must not stand for this test's
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        File out = new File(Environment.getExternalStorageDirectory(), "jallevo/output/result.mp4");
        out.getParentFile().mkdirs();
        Files.copy(new File(TestMedia.video(tmp.newFolder("Camera"), "clip.mp4", "libx264")).toPath(), out.toPath());
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("mp4", "video/mp4");
        FunctionShareActivity share = Robolectric.buildActivity(FunctionShareActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FunctionShareActivity.class)
                        .putExtra("path", out.getPath())).setup().get();

        share.findViewById(R.id.iv_share_play).performClick();
        Intent play = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("video/mp4", play.getType());
        assertContentUriOf(out, play.getData());
        assertTrue((play.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        share.findViewById(R.id.tv_share).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertContentUriOf(out, send.getParcelableExtra(Intent.EXTRA_STREAM));

        share.findViewById(R.id.tv_share_qq).performClick();   // QQ is not installed: it says so
        assertNull(shadowOf(share).getNextStartedActivity());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        share.findViewById(R.id.share_back_home).performClick();   // home: the dashboard the app starts on
        assertEquals(DashboardActivityV3.class.getName(), screenOf(share, shadowOf(share).getNextStartedActivity()));
    }

    /** The activity a link resolves to, as the system picks it for startActivity. */
    private static String screenOf(android.app.Activity from, Intent link) {
        return from.getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name;
    }

    private static void assertContentUriOf(File file, Uri uri) {
        assertEquals("content", uri.getScheme());
        assertEquals("com.privetix.jallevo.fileprovider", uri.getAuthority());
        assertEquals("/external/jallevo/output/" + file.getName(), uri.getPath());
    }

    /** x of the left end's handle on a 1000 px layout of an 8 s clip. */
    private static float leftHandle(MaterialThumbLayout thumbs) {
        return MaterialThumbLayoutTest.handleAt(thumbs, true, thumbs.getLeftTime(), 8000);
    }

    @Test
    public void unpaidUsersGetNo1080pAndNoGifOverFiveSeconds() throws Exception {
        String clip = TestMedia.video(tmp.newFolder("Camera"), "long.mp4", 8, "300k");
        Intent export = ExportTest.openToolAndUpload(R.navigation.clip_graph, clip, 0, 1000);
        ExportActivity activity = Robolectric.buildActivity(ExportActivity.class, export).setup().get();
        activity.findViewById(R.id.function_rb_1080).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpgradeProDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(((RadioButton) activity.findViewById(R.id.function_rb_1080)).isChecked());
        assertTrue(((RadioButton) activity.findViewById(R.id.function_rb_720)).isChecked());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_tv_ok).performClick();   // 开通VIP会员
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(PaiPrePayActivityV3.class.getName(), screenOf(activity, store));
        assertEquals(2, store.getIntExtra("index", 0));

        FunctionActivity gifTool = ExportTest.openTool(R.navigation.gif_graph, clip, 8000);
        MaterialThumbLayout thumbs = gifTool.findViewById(R.id.material_thumb_layout);
        assertEquals(View.VISIBLE, gifTool.findViewById(R.id.tv_jump_to_upgrade).getVisibility());
        gifTool.findViewById(R.id.tv_jump_to_upgrade).performClick();
        assertEquals(PaiPrePayActivityV3.class.getName(), screenOf(gifTool, shadowOf(gifTool).getNextStartedActivity()));
        assertEquals(5000, thumbs.getRightTime() - thumbs.getLeftTime());
        MaterialThumbLayoutTest.touch(thumbs, leftHandle(thumbs),
                MaterialThumbLayoutTest.handleAt(thumbs, true, thumbs.getLeftTime() + 1250, 8000));
        assertTrue(thumbs.getRightTime() - thumbs.getLeftTime() < 4000);
        MaterialThumbLayoutTest.touch(thumbs, leftHandle(thumbs), 0);   // the left end pulled to the start
        assertEquals(5000, thumbs.getRightTime() - thumbs.getLeftTime());
        assertTrue(thumbs.getLeftTime() > 0);
        Work work = ObjectBox.init(RuntimeEnvironment.getApplication()).boxFor(Work.class)
                .get(ExportTest.upload(gifTool).getLongExtra("WorkId", 0));
        assertEquals(5000, work.getEndTime() - work.getStartTime());
    }
}
