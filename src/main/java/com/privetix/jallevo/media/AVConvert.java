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
 * and both bit rates; the editor accepts H.264 video with AAC-LC audio only.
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

    private static int kbps(String bitRate) {
        try {
            return bitRate == null ? 0 : (int) (Long.parseLong(bitRate.trim()) / 1000);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** One line per stream: "codec_name=h264|profile=High|codec_type=video|bit_rate=1200000". */
    private static List<String> probe(String path) {
        List<String> lines = new ArrayList<>();
        ProcessBuilder builder = new ProcessBuilder(PROBE, "-v", "error",
                "-show_entries", "stream=codec_type,codec_name,profile,bit_rate",
                "-of", "compact=p=0:nk=0", path);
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
}
