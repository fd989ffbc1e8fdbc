package com.privetix.jallevo.media;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The app's ffmpeg wrapper. getVideoStreamInfo probes a media file with ffprobe (the ffmpeg
 * package's prober, run as a process) and reports its video codec, audio codec and AAC profile,
 * and both bit rates; the editor accepts H.264 video with AAC-LC audio only. compressVideo,
 * mp4ToGif and execute run one ffmpeg command on a background thread: the listener gets the
 * progress in percent and, at the end, onInfo with this converter (isSuccess: ffmpeg exited with 0
 * and wrote the output file) and the output path.
 */
public class AVConvert {

    /** Codec names as ffprobe gives them ("h264", "aac", ...); bit rates in kbit/s, 0 when unknown. */
    public static class StreamInfo {
        public String codec;
        public String audioCodec;
        /** The audio profile, e.g. "LC" for AAC-LC, "HE-AAC" for HE-AAC. */
        public String audioType;
        public int videoBitRate;
        public int audioBitRate;

        @Override
        public String toString() {
            return "StreamInfo{codec=" + codec + ", audioCodec=" + audioCodec + ", audioType=" + audioType
                    + ", videoBitRate=" + videoBitRate + ", audioBitRate=" + audioBitRate + "}";
        }
    }

    private static final String PROBE = "ffprobe";
    private static final long PROBE_TIMEOUT_SECONDS = 20;

    /**
     * The first video and the first audio stream of the file. A file that can't be probed (missing,
     * not media, or no prober) gives a StreamInfo with null codecs, which no check accepts.
     */
    public StreamInfo getVideoStreamInfo(String path) {
        StreamInfo info = new StreamInfo();
        if (path == null || !new File(path).isFile()) {
            return info;
        }
        for (String line : probe(path)) {
            String type = null, name = null, profile = null, bitRate = null;
            for (String pair : line.split("\\|")) {
                int eq = pair.indexOf('=');
                if (eq < 0) continue;
                String key = pair.substring(0, eq), value = pair.substring(eq + 1);
                switch (key) {
                    case "codec_type": type = value; break;
                    case "codec_name": name = value; break;
                    case "profile": profile = value; break;
                    case "bit_rate": bitRate = value; break;
                    default: break;
                }
            }
            if ("video".equals(type) && info.codec == null) {
                info.codec = name;
                info.videoBitRate = kbps(bitRate);
            } else if ("audio".equals(type) && info.audioCodec == null) {
                info.audioCodec = name;
                info.audioType = profile;
                info.audioBitRate = kbps(bitRate);
            }
        }
        return info;
    }

    /** Length of the media file at [path] in seconds, as ffprobe reads it; 0 when it can't be read. */
    public double getDurationS(String path) {
        if (path == null || !new File(path).isFile()) return 0;
        List<String> lines = run(List.of(PROBE, "-v", "error", "-show_entries", "format=duration",
                "-of", "default=nw=1:nk=1", path));
        try {
            return lines.isEmpty() ? 0 : Double.parseDouble(lines.get(0));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static int kbps(String bitRate) {
        try {
            return bitRate == null ? 0 : (int) (Long.parseLong(bitRate.trim()) / 1000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** One line per stream: "codec_name=h264|profile=High|codec_type=video|bit_rate=1200000". */
    private static List<String> probe(String path) {
        return run(List.of(PROBE, "-v", "error",
                "-show_entries", "stream=codec_type,codec_name,profile,bit_rate",
                "-of", "compact=p=0:nk=0", path));
    }

    /** The output lines of a probe command. */
    private static List<String> run(List<String> command) {
        List<String> lines = new ArrayList<>();
        ProcessBuilder builder = new ProcessBuilder(command);
        builder.redirectErrorStream(false);
        builder.redirectError(ProcessBuilder.Redirect.DISCARD);
        Process process = null;
        try {
            process = builder.start();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (!line.trim().isEmpty()) lines.add(line.trim());
                }
            }
            if (!process.waitFor(PROBE_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                process.destroyForcibly();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            if (process != null && process.isAlive()) process.destroyForcibly();
        }
        return lines;
    }

    /** Told how a command runs: progress in percent, then onInfo once at the end. */
    public interface OnCommandOverListener {
        void onInfo(AVConvert avConvert, Object obj);

        void onProgress(int percent);
    }

    private static final String FFMPEG = "ffmpeg";
    private OnCommandOverListener listener;
    private volatile boolean success;
    private volatile boolean cancelled;
    private volatile Process running;

    public void setOnCommandOverListener(OnCommandOverListener listener) {
        this.listener = listener;
    }

    public boolean isSuccess() {
        return success;
    }

    /** Stops the running command; it then ends as a failure. */
    public void cancel() {
        cancelled = true;
        Process p = running;
        if (p != null) p.destroy();
    }

    /** Re-encodes [durationS] seconds of [input] from [startS] at the given bit rates ("700k"). */
    public void compressVideo(String input, String output, float startS, double durationS,
            String videoBitRate, String audioBitRate) {
        List<String> args = new ArrayList<>();
        args.add("-ss"); args.add(String.valueOf(startS));
        if (durationS > 0) { args.add("-t"); args.add(String.valueOf(durationS)); }
        args.add("-i"); args.add(input);
        args.add("-c:v"); args.add("libx264"); args.add("-b:v"); args.add(videoBitRate);
        // the rate capped over half a second ("<n>k"), so the file keeps to it (an average alone lets x264 overshoot)
        args.add("-maxrate"); args.add(videoBitRate);
        args.add("-bufsize"); args.add(Integer.parseInt(videoBitRate.replace("k", "")) / 2 + "k");
        args.add("-c:a"); args.add("aac"); args.add("-b:a"); args.add(audioBitRate);
        args.add(output);
        execute(args, durationS, output);
    }

    /**
     * Turns [durationMs] ms of [input] from [startMs] into a GIF [width] px wide at [fps] frames a
     * second; [loop] makes it repeat.
     */
    public void mp4ToGif(String input, int startMs, int durationMs, boolean loop, int width, int fps,
            String output) {
        List<String> args = new ArrayList<>();
        args.add("-ss"); args.add(String.valueOf(startMs / 1000f));
        if (durationMs > 0) { args.add("-t"); args.add(String.valueOf(durationMs / 1000f)); }
        args.add("-i"); args.add(input);
        args.add("-vf"); args.add("fps=" + fps + ",scale=" + width + ":-1");
        args.add("-loop"); args.add(loop ? "0" : "-1");
        args.add(output);
        execute(args, durationMs / 1000f, output);
    }

    /**
     * Runs ffmpeg with [args] (the last one being [output]) on a background thread; [durationS]
     * (the length of the result, 0 when unknown) turns ffmpeg's time into percent.
     */
    public void execute(List<String> args, double durationS, String output) {
        success = false;
        cancelled = false;
        List<String> command = new ArrayList<>();
        command.add(FFMPEG); command.add("-y"); command.add("-nostats");
        command.add("-progress"); command.add("pipe:1");
        command.addAll(args);
        Thread worker = new Thread(() -> {
            boolean ok = false;
            try {
                File parent = new File(output).getAbsoluteFile().getParentFile();
                if (parent != null) parent.mkdirs();
                ProcessBuilder builder = new ProcessBuilder(command);
                builder.redirectError(ProcessBuilder.Redirect.DISCARD);
                Process process = builder.start();
                running = process;
                if (cancelled) process.destroy();
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // out_time_ms is in microseconds despite its name
                        if (line.startsWith("out_time_ms=") && durationS > 0) {
                            try {
                                double done = Long.parseLong(line.substring(12).trim()) / 1_000_000.0;
                                notifyProgress((int) Math.min(100, Math.max(0, done * 100 / durationS)));
                            } catch (NumberFormatException ignored) {
                            }
                        }
                    }
                }
                ok = process.waitFor() == 0 && !cancelled && new File(output).isFile();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            } finally {
                running = null;
            }
            success = ok;
            if (ok) notifyProgress(100);
            OnCommandOverListener l = listener;
            if (l != null) l.onInfo(this, output);
        }, "avconvert");
        worker.setDaemon(true);
        worker.start();
    }

    private void notifyProgress(int percent) {
        OnCommandOverListener l = listener;
        if (l != null) l.onProgress(percent);
    }
}
