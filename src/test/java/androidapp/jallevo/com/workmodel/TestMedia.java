package androidapp.jallevo.com.workmodel;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/**
 * A device's media store for tests: small real files made with ffmpeg, listed by a provider under
 * the "media" authority the way MediaStore answers, and their size/rotation metadata given to
 * Robolectric's MediaMetadataRetriever (which decodes nothing itself).
 */
public final class TestMedia {
    /** Rows: {path, durationMs, width, height, isVideo (or "audio")}. */
    static final List<Object[]> ROWS = new ArrayList<>();

    public static class Provider extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            boolean videos = uri.getPath().contains("/video/"), audio = uri.getPath().contains("/audio/");
            if (projection == null) projection = new String[]{MediaStore.MediaColumns.DATA};
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : ROWS) {
                if (audio ? !"audio".equals(row[4]) : !Boolean.valueOf(videos).equals(row[4])) continue;
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    switch (projection[i]) {
                        case MediaStore.MediaColumns.DATA: values[i] = row[0]; break;
                        case MediaStore.Video.VideoColumns.DURATION: values[i] = row[1]; break;
                        case MediaStore.MediaColumns.WIDTH: values[i] = row[2]; break;
                        case MediaStore.MediaColumns.HEIGHT: values[i] = row[3]; break;
                        case MediaStore.MediaColumns.TITLE: values[i] = new File((String) row[0]).getName().replaceFirst("\\.mp3$", ""); break;
                        case MediaStore.MediaColumns.DATE_MODIFIED: values[i] = new File((String) row[0]).lastModified() / 1000; break;
                        default: values[i] = null;
                    }
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * FileProvider keeps the roots it read in a static cache, which outlives a test's sandbox folders:
     * a test that builds content URIs starts from an empty cache.
     */
    public static void forgetFileProviderRoots() throws Exception {
        java.lang.reflect.Field cache = android.support.v4.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    static void install() {
        ROWS.clear();
        Robolectric.setupContentProvider(Provider.class, "media");
    }

    /** A 2 s, 64x48 clip: h264 or mpeg4 video with AAC-LC audio (skips the test without ffmpeg). */
    public static String video(File dir, String name, String videoCodec) throws Exception {
        return video(dir, name, 2, "testsrc=size=64x48:rate=10", "-c:v", videoCodec);
    }

    /** A [seconds] s, 64x48 h264 clip of noise (which fills its bit rate) at about [bitRate], with a 440 Hz tone. */
    public static String video(File dir, String name, int seconds, String bitRate) throws Exception {
        return video(dir, name, seconds, "testsrc=size=64x48:rate=10,noise=alls=80:allf=t+u",
                "-c:v", "libx264", "-b:v", bitRate);
    }

    /** A [seconds] s clip drawn by the lavfi [source] (its size there), with a 440 Hz tone. */
    static String video(File dir, String name, int seconds, String source,
            String... codec) throws Exception {
        File out = new File(dir, name);
        List<String> args = new ArrayList<>(List.of("-f", "lavfi", "-i", source, "-f", "lavfi", "-i",
                "sine=frequency=440", "-t", "" + seconds));
        args.addAll(List.of(codec));
        args.addAll(List.of("-c:a", "aac", "-shortest", out.getPath()));
        ffmpeg(args.toArray(new String[0]));
        String w = probe(out.getPath(), "stream=width", "v:0"), h = probe(out.getPath(), "stream=height", "v:0");
        ROWS.add(new Object[]{out.getPath(), seconds * 1000L, Integer.parseInt(w), Integer.parseInt(h), true});
        for (String[] kv : new String[][]{{"" + MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, w},
                {"" + MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, h},
                {"" + MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0"},
                {"" + MediaMetadataRetriever.METADATA_KEY_DURATION, "" + seconds * 1000}}) {
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(out.getPath()), Integer.parseInt(kv[0]), kv[1]);
        }
        return out.getPath();
    }

    /** A [seconds] s MP3 of a [hz] tone, listed as the device's music. */
    static String music(File dir, String name, int seconds, int hz) throws Exception {
        File out = new File(dir, name);
        ffmpeg("-f", "lavfi", "-i", "sine=frequency=" + hz + ":duration=" + seconds, "-c:a", "libmp3lame", out.getPath());
        ROWS.add(new Object[]{out.getPath(), seconds * 1000L, 0, 0, "audio"});
        return out.getPath();
    }

    /** A 64x48 JPEG. */
    public static String photo(File dir, String name) throws Exception {
        File out = new File(dir, name);
        ffmpeg("-f", "lavfi", "-i", "color=c=red:s=64x48", "-frames:v", "1", out.getPath());
        ROWS.add(new Object[]{out.getPath(), 0L, 64, 48, false});
        return out.getPath();
    }

    /** One value ffprobe reads from [path], e.g. probe(p, "stream=height", "v:0"); [select] "" for the format. */
    static String probe(String path, String entry, String select) throws Exception {
        List<String> cmd = new ArrayList<>(List.of("ffprobe", "-v", "error"));
        if (!select.isEmpty()) { cmd.add("-select_streams"); cmd.add(select); }
        cmd.addAll(List.of("-show_entries", entry, "-of", "default=nw=1:nk=1", path));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        p.waitFor();
        return out;
    }

    /** The RGB of the 2x2 pixels (the subsampled colour needs two a side) at [x], [y] of the frame at [seconds]. */
    static byte[] pixel(String path, double seconds, int x, int y) throws Exception {
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", "" + seconds, "-i", path, "-frames:v", "1",
                "-vf", "crop=2:2:" + x + ":" + y, "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        byte[] rgb = p.getInputStream().readAllBytes();
        p.waitFor();
        if (rgb.length != 12) throw new AssertionError("no frame at " + seconds + " s of " + path);
        return rgb;
    }

    private static void ffmpeg(String... args) throws Exception {
        List<String> cmd = new ArrayList<>();
        cmd.add("ffmpeg");
        cmd.add("-v");
        cmd.add("error");
        cmd.add("-y");
        for (String a : args) cmd.add(a);
        Process p;
        try {
            p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        } catch (java.io.IOException e) {
            throw new AssertionError("ffmpeg is not installed (tools/android-resources.sh installs it)", e);
        }
        p.getInputStream().readAllBytes();
        if (p.waitFor() != 0) throw new IllegalStateException("ffmpeg failed: " + cmd);
    }

    private TestMedia() {
    }
}
