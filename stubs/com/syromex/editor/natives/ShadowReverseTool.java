/*
 * Stand-in for the natives of com.syromex.editor.utils.ReverseTool, which live in the video
 * engine's native library (not here). Robolectric is this app's host: robolectric.properties
 * registers this shadow for the app and instruments ReverseTool's package. The reverse is handed on
 * to Debian's ffmpeg (video and audio reversed, at the width and height given); progress (0-100)
 * is read from ffmpeg's progress report; cancel stops ffmpeg; the end is reported through
 * NativeCallbackManager as the engine does (0 = done, 1 = failed; a cancelled job reports nothing).
 * Robolectric's MediaMetadataRetriever reads no files, so the new file's length and size, as
 * ffprobe reads them, are handed to it before the result is reported.
 */
package com.syromex.editor.natives;

import com.syromex.editor.utils.ReverseTool;

import android.media.MediaMetadataRetriever;

import com.privetix.meditor.NativeCallbackManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ReverseTool.class)
public class ShadowReverseTool {
    private static Process process;
    private static volatile float progress;
    private static volatile boolean cancelled;

    /** Starts the job and returns at once: 0 when ffmpeg runs, -1 when a job runs already or it cannot start. */
    @Implementation
    protected static synchronized int nativeStart(String inputPath, int width, int height, String outputPath) {
        if (process != null) return -1;
        double durationUs = probeDurationUs(inputPath);
        Process started;
        try {
            started = new ProcessBuilder(Arrays.asList("ffmpeg", "-v", "error", "-y", "-i", inputPath,
                    "-vf", "reverse,scale=" + even(width) + ":" + even(height), "-af", "areverse",
                    "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac",
                    "-progress", "pipe:1", "-nostats", outputPath)).redirectErrorStream(true).start();
        } catch (Exception e) {
            return -1;
        }
        process = started;
        progress = 0f;
        cancelled = false;
        Thread worker = new Thread(() -> {
            int exit;
            try (BufferedReader out = new BufferedReader(new InputStreamReader(started.getInputStream()))) {
                for (String line; (line = out.readLine()) != null; ) {
                    if (line.startsWith("out_time_us=") && durationUs > 0) {
                        try {
                            progress = (float) Math.min(99.0, Long.parseLong(line.substring(12)) * 100.0 / durationUs);
                        } catch (NumberFormatException ignored) {
                            // "N/A" before the first frame
                        }
                    }
                }
                exit = started.waitFor();
            } catch (Exception e) {
                exit = -1;
            }
            synchronized (ShadowReverseTool.class) {
                process = null;
            }
            if (cancelled) return;
            boolean done = exit == 0 && new File(outputPath).length() > 0;
            if (done) {
                tellHost(outputPath);
                progress = 100f;
            }
            NativeCallbackManager.getInstance().notifyReverseCompleted(done ? 0 : 1);
        }, "reverse-tool");
        worker.setDaemon(true);
        worker.start();
        return 0;
    }

    /** Stops the running job and waits until ffmpeg has ended. */
    @Implementation
    protected static void nativeCancel() {
        Process running;
        synchronized (ShadowReverseTool.class) {
            running = process;
            if (running == null) return;
            cancelled = true;
        }
        running.destroy();
        try {
            running.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Implementation
    protected static float nativeGetProgress() {
        return progress;
    }

    /** Gives the host's metadata reader (Robolectric's) the file's duration, width and height. */
    private static void tellHost(String path) {
        try {
            Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0",
                    "-show_entries", "stream=width,height:format=duration", "-of", "default=nw=1", path).start();
            String[] lines = new String(probe.getInputStream().readAllBytes()).trim().split("\\s+");
            probe.waitFor();
            Class<?> dataSource = Class.forName("org.robolectric.shadows.util.DataSource");
            Object source = dataSource.getMethod("toDataSource", String.class).invoke(null, path);
            Method add = Class.forName("org.robolectric.shadows.ShadowMediaMetadataRetriever")
                    .getMethod("addMetadata", dataSource, int.class, String.class);
            add.invoke(null, source, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
            for (String line : lines) {
                String value = line.substring(line.indexOf('=') + 1);
                if (line.startsWith("width=")) add.invoke(null, source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, value);
                if (line.startsWith("height=")) add.invoke(null, source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, value);
                if (line.startsWith("duration=")) add.invoke(null, source, MediaMetadataRetriever.METADATA_KEY_DURATION,
                        String.valueOf(Math.round(Double.parseDouble(value) * 1000)));
            }
        } catch (Exception e) {
            // no metadata: the app reads the file as unreadable
        }
    }

    private static int even(int size) {
        return Math.max(2, size - size % 2);
    }

    private static double probeDurationUs(String path) {
        try {
            Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration",
                    "-of", "csv=p=0", path).start();
            String out = new String(probe.getInputStream().readAllBytes()).trim();
            probe.waitFor();
            return Double.parseDouble(out) * 1_000_000;
        } catch (Exception e) {
            return 0;
        }
    }
}
