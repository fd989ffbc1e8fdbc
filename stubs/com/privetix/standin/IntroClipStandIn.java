// Stand-in for the intro clips the app's CDN serves (cdn.example/videoheader): each clip is a short
// real mp4 (H.264 video with AAC-LC audio, as the editor accepts) that ffmpeg makes once per run,
// as long as the clip list says (h001 3 s, h002 5 s), so that an intro clip taken into the editor
// exports like any other video.
package com.privetix.standin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

final class IntroClipStandIn {
    private IntroClipStandIn() {
    }

    /** The clip [key] (h001 or h002) as mp4 bytes. */
    static synchronized byte[] clip(String key) throws IOException {
        File out = new File(System.getProperty("java.io.tmpdir"), "standin-intro-" + key + ".mp4");
        if (!out.isFile()) {
            boolean first = "h001".equals(key);
            File part = File.createTempFile("standin-intro-" + key, ".part");
            Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-y",
                    "-f", "lavfi", "-i", "testsrc2=size=320x180:rate=25",
                    "-f", "lavfi", "-i", "sine=frequency=" + (first ? 523 : 659),
                    "-t", first ? "3" : "5", "-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac",
                    "-f", "mp4", part.getPath()).redirectErrorStream(true).start();
            p.getInputStream().readAllBytes();
            try {
                if (p.waitFor() != 0) throw new IOException("ffmpeg could not make the intro clip " + key);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException(e);
            }
            Files.move(part.toPath(), out.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return Files.readAllBytes(out.toPath());
    }
}
