/*
 * Stand-in for the native video engine's encoder (com.privetix.meditor): the export of the
 * timeline loaded into the Director to an mp4. The engine's renderer is not rebuilt; the encoding
 * is handed on to ffmpeg (through the app's AVConvert): the clips the Director holds (video and
 * photo nodes, in timeline order), each from its in point for its length at its speed, turned by
 * its orientation, scaled and padded to the chosen size, end to end, then cut to the export range,
 * with the clips' own sound, and the recorder's logo in the top right corner when a watermark is
 * asked for. What only the renderer draws is not drawn: picture-in-picture, subtitles, transitions, mirror effects, the
 * canvas background and pan/zoom. The clips' sound, each at its audio_weight, is mixed with the dubs
 * the Director holds (music, sound effects, voice-overs): each dub's range of its file
 * (dub_start..dub_end, looped when asked), at its weight, from its place on the timeline (src_start)
 * for its length there (src_duration).
 */
package com.privetix.meditor;

import com.privetix.jallevo.media.AVConvert;
import com.privetix.jallevo.media.MediaLibray;
import com.privetix.meditor.dub.Dub;
import com.privetix.meditor.f.a_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class Encoder {
    public static final int SUCCESS = 0;
    public static final int ERROR_NOTHING_TO_ENCODE = -2;
    public static final int ERROR_ENCODE = -3;

    private static final int FPS = 30;

    /** Told about an export: progress 0..1, then its result once (SUCCESS or an error code). */
    public interface OnEncodeListener {
        void onProgress(double progress);

        void onCompleted(int result);
    }

    private static final Encoder INSTANCE = new Encoder();

    private volatile AVConvert running;

    public static Encoder getInstance() {
        return INSTANCE;
    }

    /** Encodes the timeline from [startUs] to [endUs] at [width]x[height] into [outputPath]. */
    public void start(String outputPath, int width, int height, long startUs, long endUs,
            boolean watermark, OnEncodeListener listener) {
        List<a_2> clips = new ArrayList<>();
        for (Node node : Director.shareDirector().getNodes()) {
            a_2 a = new a_2(node.getAttribute());
            // the clips' foreground nodes: not a pip, not a background (blur/colour) node
            if (a.getString("path") == null || a.has("is_pip") || a.has("degree")) continue;
            String type = a.getString("type");
            if ("17".equals(type) || "18".equals(type)) clips.add(a);
        }
        clips.sort(Comparator.comparingDouble(a -> a.getDouble("time_offset", 0)));
        if (clips.isEmpty() || endUs <= startUs) {
            listener.onCompleted(ERROR_NOTHING_TO_ENCODE);
            return;
        }
        List<String> args = new ArrayList<>();
        StringBuilder filter = new StringBuilder();
        StringBuilder concat = new StringBuilder();
        for (int i = 0; i < clips.size(); i++) {
            a_2 clip = clips.get(i);
            String path = clip.getString("path");
            double speed = clip.getDouble("speed", 1);
            double srcS = clip.getDouble("src_duration", 0) / 1000;
            double showS = srcS / speed;
            if ("18".equals(clip.getString("type"))) {
                args.addAll(List.of("-loop", "1", "-framerate", "" + FPS, "-t", num(showS)));
                args.addAll(input(clip));
                filter.append(String.format(Locale.US, "anullsrc=r=44100:cl=stereo,atrim=duration=%s[a%d];", num(showS), i));
            } else {
                args.addAll(List.of("-ss", num(clip.getDouble("src_start", 0) / 1000), "-t", num(srcS)));
                args.addAll(input(clip));
                boolean sound = new AVConvert().getVideoStreamInfo(path).audioCodec != null;
                if (sound) {
                    filter.append(String.format(Locale.US, "[%d:a]asetpts=PTS-STARTPTS%s,", i, tempo(speed)));
                } else {
                    filter.append("anullsrc=r=44100:cl=stereo,");
                }
                filter.append(String.format(Locale.US,
                        "aresample=44100,aformat=sample_fmts=fltp:channel_layouts=stereo,apad,atrim=duration=%s,volume=%s[a%d];",
                        num(showS), num(clip.getDouble("audio_weight", 1)), i));
            }
            filter.append(String.format(Locale.US, "[%d:v]setpts=(PTS-STARTPTS)/%s,fps=%d,%s"
                            + "scale=%d:%d:force_original_aspect_ratio=decrease,pad=%d:%d:(ow-iw)/2:(oh-ih)/2,"
                            + "setsar=1,format=yuv420p,trim=duration=%s[v%d];",
                    i, num(speed), FPS, turn(clip.getDouble("orientation", 0)), width, height, width, height, num(showS), i));
            concat.append(String.format(Locale.US, "[v%d][a%d]", i, i));
        }
        String start = num(startUs / 1e6), end = num(endUs / 1e6);
        List<a_2> dubs = dubs();
        filter.append(concat).append("concat=n=").append(clips.size()).append(":v=1:a=1[cv][")
                .append(dubs.isEmpty() ? "audio" : "clips").append("];");
        if (!dubs.isEmpty()) {
            StringBuilder mix = new StringBuilder("[clips]");
            for (int k = 0; k < dubs.size(); k++) {
                a_2 dub = dubs.get(k);
                int input = clips.size() + k;
                args.addAll(List.of("-i", dub.getString("dub_name")));
                double from = dub.getDouble("dub_start", 0) / 1000, to = dub.getDouble("dub_end", 0) / 1000;
                long offsetMs = Math.round(dub.getDouble("src_start", 0));
                filter.append(String.format(Locale.US, "[%d:a]aresample=44100,aformat=sample_fmts=fltp:channel_layouts=stereo,"
                        + "atrim=start=%s:end=%s,asetpts=PTS-STARTPTS,", input, num(from), num(to)));
                if (dub.getBoolean("loop", false)) {
                    filter.append(String.format(Locale.US, "aloop=loop=-1:size=%d,", Math.round((to - from) * 44100)));
                }
                filter.append(String.format(Locale.US, "atrim=duration=%s,volume=%s,adelay=%d:all=1[d%d];",
                        num(dub.getDouble("src_duration", 0) / 1000), num(dub.getDouble("dub_weight", 1)), offsetMs, k));
                mix.append("[d").append(k).append("]");
            }
            filter.append(mix).append("amix=inputs=").append(dubs.size() + 1)
                    .append(":duration=first:dropout_transition=0:normalize=0[audio];");
        }
        // the watermark: the recorder's logo in the top right corner
        String logo = watermark && MediaLibray.getResource() != null ? MediaLibray.getResource().getLogo_privetix() : null;
        String picture = "[cv]";
        if (logo != null && new File(logo).isFile()) {
            args.addAll(List.of("-i", logo));
            filter.append("[cv][").append(clips.size() + dubs.size()).append(":v]overlay=W-w-8:8,format=yuv420p[cw];");
            picture = "[cw]";
        }
        filter.append(picture).append("trim=start=").append(start).append(":end=").append(end).append(",setpts=PTS-STARTPTS[v];")
                .append("[audio]atrim=start=").append(start).append(":end=").append(end).append(",asetpts=PTS-STARTPTS[a]");
        args.addAll(List.of("-filter_complex", filter.toString(), "-map", "[v]", "-map", "[a]",
                "-c:v", "libx264", "-preset", "veryfast", "-pix_fmt", "yuv420p", "-c:a", "aac",
                "-movflags", "+faststart", outputPath));
        AVConvert convert = new AVConvert();
        convert.setOnCommandOverListener(new AVConvert.OnCommandOverListener() {
            @Override
            public void onInfo(AVConvert avConvert, Object obj) {
                running = null;
                listener.onCompleted(avConvert.isSuccess() ? SUCCESS : ERROR_ENCODE);
            }

            @Override
            public void onProgress(int percent) {
                listener.onProgress(percent / 100.0);
            }
        });
        running = convert;
        convert.execute(args, (endUs - startUs) / 1e6, outputPath);
    }

    /** The attributes of the Director's dubs whose file is there and whose range is not empty. */
    private static List<a_2> dubs() {
        List<a_2> dubs = new ArrayList<>();
        for (long id : Director.shareDirector().getDubs()) {
            Dub dub = Dub.get(id);
            if (dub == null) continue;
            a_2 a = dub.getmAttribute();
            String path = a.getString("dub_name");
            if (path == null || !new File(path).isFile()) continue;
            if (a.getDouble("dub_end", 0) <= a.getDouble("dub_start", 0) || a.getDouble("src_duration", 0) <= 0) continue;
            dubs.add(a);
        }
        return dubs;
    }

    public void cancel() {
        AVConvert convert = running;
        if (convert != null) convert.cancel();
    }

    /**
     * The input of [clip]'s file: a clip that carries its orientation (the file's own rotation
     * included, as the editor reads it) is turned by that alone, not by ffmpeg's autorotation too.
     */
    private static List<String> input(a_2 clip) {
        String path = clip.getString("path");
        return clip.has("orientation") ? List.of("-noautorotate", "-i", path) : List.of("-i", path);
    }

    /** The filters that turn a picture [degrees] clockwise. */
    private static String turn(double degrees) {
        switch ((int) (degrees % 360 + 360) % 360) {
            case 90: return "transpose=clock,";
            case 180: return "hflip,vflip,";
            case 270: return "transpose=cclock,";
            default: return "";
        }
    }

    /** atempo takes 0.5..2 a step: a quarter speed is two halves. */
    private static String tempo(double speed) {
        StringBuilder s = new StringBuilder();
        while (speed < 0.5) { s.append(",atempo=0.5"); speed /= 0.5; }
        while (speed > 2) { s.append(",atempo=2"); speed /= 2; }
        if (speed != 1) s.append(",atempo=").append(num(speed));
        return s.toString();
    }

    private static String num(double v) {
        return String.format(Locale.US, "%.3f", v);
    }
}
