// Stand-in for the online music server (goplay.example), which cannot be reached: its list
// (music/list: three tracks in the shape HttpRepository reads) and each track, both as the MP3 the
// list plays (music/<id>.mp3) and as the zip the editor downloads (music/<id>.zip, holding
// <name>.mp3); and the sound effects (sound.example: effect/list, two categories of sounds, each
// sound at effect/<id>.mp3). The tracks and sounds are short real MP3s (sine tones) that ffmpeg
// makes once per run.
package com.privetix.standin;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class AudioStandIn {
    /** {id, name, seconds, tone Hz} of the online music. */
    private static final Object[][] MUSIC = {
            {101, "晨光", 3, 440},
            {102, "远行", 4, 523},
            {103, "夜曲", 2, 659},
    };

    /** {category id, category name, sound id, sound name, seconds, tone Hz} of the sound effects. */
    private static final Object[][] EFFECTS = {
            {1, "综艺", 201, "掌声", 1, 880},
            {1, "综艺", 202, "笑声", 2, 990},
            {2, "动物", 203, "鸟鸣", 1, 1320},
    };

    private AudioStandIn() {
    }

    static String answer(String host, String path) {
        if ("sound.example".equals(host) && "/effect/list".equals(path)) return effects();
        if (!"goplay.example".equals(host) || !"/music/list".equals(path)) return null;
        StringBuilder json = new StringBuilder("{\"code\":0,\"data\":[");
        for (int i = 0; i < MUSIC.length; i++) {
            Object[] m = MUSIC[i];
            String base = "http://goplay.example/music/" + m[0];
            json.append(i == 0 ? "" : ",").append("{\"id\":").append(m[0]).append(",\"name\":\"").append(m[1])
                    .append("\",\"categoryId\":1,\"strData\":\"00:0").append(m[2]).append("\",\"playUrl\":\"")
                    .append(base).append(".mp3\",\"downloadUrl\":\"").append(base).append(".zip\"}");
        }
        return json.append("]}").toString();
    }

    private static String effects() {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < EFFECTS.length; i++) {
            Object[] e = EFFECTS[i];
            boolean first = i == 0 || !EFFECTS[i - 1][0].equals(e[0]);
            if (first) {
                json.append(i == 0 ? "" : "]},").append("{\"id\":").append(e[0]).append(",\"name\":\"").append(e[1])
                        .append("\",\"sort\":").append(e[0]).append(",\"lists\":[");
            } else {
                json.append(",");
            }
            json.append("{\"name\":\"").append(e[3]).append("\",\"duration\":\"00:0").append(e[4])
                    .append("\",\"url\":\"http://sound.example/effect/").append(e[2]).append(".mp3\"}");
        }
        return json.append("]}]").toString();
    }

    static byte[] file(String host, String path) throws IOException {
        if ("sound.example".equals(host)) {
            for (Object[] e : EFFECTS) {
                if (path.equals("/effect/" + e[2] + ".mp3")) return mp3("effect-" + e[2], (Integer) e[4], (Integer) e[5]);
            }
            return null;
        }
        if (!"goplay.example".equals(host)) return null;
        for (Object[] m : MUSIC) {
            String base = "/music/" + m[0];
            if (path.equals(base + ".mp3")) return mp3("music-" + m[0], (Integer) m[2], (Integer) m[3]);
            if (path.equals(base + ".zip")) return zip(m[1] + ".mp3", mp3("music-" + m[0], (Integer) m[2], (Integer) m[3]));
        }
        return null;
    }

    private static byte[] zip(String name, byte[] content) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes, StandardCharsets.UTF_8)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(content);
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    /** A [seconds] s MP3 of a [hz] tone, made once per run under [key]. */
    static synchronized byte[] mp3(String key, int seconds, int hz) throws IOException {
        File out = new File(System.getProperty("java.io.tmpdir"), "standin-" + key + ".mp3");
        if (!out.isFile()) {
            File part = File.createTempFile("standin-" + key, ".part");
            Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y", "-f", "lavfi", "-i",
                    "sine=frequency=" + hz + ":duration=" + seconds, "-ac", "2", "-c:a", "libmp3lame",
                    "-b:a", "64k", "-f", "mp3", part.getPath()).redirectErrorStream(true).start();
            p.getInputStream().readAllBytes();
            try {
                if (p.waitFor() != 0) throw new IOException("ffmpeg could not make " + key);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException(e);
            }
            Files.move(part.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return Files.readAllBytes(out.toPath());
    }
}
