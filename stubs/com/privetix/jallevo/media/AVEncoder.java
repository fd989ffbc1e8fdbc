// Stand-in for the app's native encoder AVEncoder (its native side, an H.264/AAC encoder with the
// watermark, is not part of this build): it hands the raw frames and sound on to Debian's ffmpeg,
// which writes the mp4 at "output_file". Frames are placed by their timestamps at the frame rate
// (repeated or dropped as the clock asks), sound is padded or trimmed to its timestamps, so the
// file's length follows the time recorded. The watermark, when asked for, is the logo file at
// "wm_path" in the top right corner.
package com.privetix.jallevo.media;

import android.util.Log;

import com.privetix.jallevo.process.ProcessOutputReader;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AVEncoder {
    private static final String TAG = "AVEncoder";

    private final Map<String, String> mParams = new ConcurrentHashMap<>();
    private Process mVideoProcess;
    private OutputStream mVideoIn;
    private OutputStream mPcmOut;
    private File mOutput;
    private File mVideoFile;
    private File mPcmFile;
    private int mFps;
    private int mBytesPerSecond;
    private int mAudioFrameBytes;
    private long mFrames;
    private long mPcmBytes;
    private boolean mFailed;

    public AVEncoder(String hostPackageName) {
    }

    public void setParam(String key, String value) {
        if (key != null && value != null) {
            mParams.put(key, value);
        }
    }

    private int intParam(String key, int def) {
        try {
            return Integer.parseInt(mParams.get(key));
        } catch (RuntimeException e) {
            return def;
        }
    }

    /** Starts ffmpeg on the video; 0, or -1 when it cannot start. */
    public int open() {
        String output = mParams.get("output_file");
        int width = intParam("video_width_in", 0);
        int height = intParam("video_height_in", 0);
        if (output == null || width <= 0 || height <= 0) {
            return -1;
        }
        mOutput = new File(output);
        File dir = mOutput.getAbsoluteFile().getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        mFps = Math.max(1, intParam("video_frame_rate", 15));
        int outW = intParam("video_width_out", 0) > 0 ? intParam("video_width_out", 0) : width;
        int outH = intParam("video_height_out", 0) > 0 ? intParam("video_height_out", 0) : height;
        String filter;
        switch (intParam("video_rotation", 0)) {
            case 90: filter = "transpose=1,"; break;
            case 180: filter = "hflip,vflip,"; break;
            case 270: filter = "transpose=2,"; break;
            default: filter = "";
        }
        filter = "[0:v]" + filter + "scale=" + (outW & ~1) + ":" + (outH & ~1);
        String logo = mParams.get("wm_path");
        boolean watermark = "1".equals(mParams.get("has_watermark")) && logo != null && new File(logo).isFile();

        mVideoFile = new File(output + ".video.mp4");
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-nostdin", "-y",
                "-f", "rawvideo", "-pix_fmt", mParams.getOrDefault("video_in_pixel_format", "rgba"),
                "-s", width + "x" + height, "-r", String.valueOf(mFps), "-i", "pipe:0"));
        if (watermark) {
            cmd.addAll(Arrays.asList("-i", logo));
            filter += "[v0];[1:v]scale=" + Math.max(2, outW / 5) + ":-1[wm];[v0][wm]overlay=W-w-8:8";
        }
        filter += "[v]";
        cmd.addAll(Arrays.asList("-filter_complex", filter, "-map", "[v]",
                "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p",
                "-b:v", intParam("video_bit_rate", 1200) + "k", "-g", String.valueOf(intParam("video_gop", mFps * 2)),
                "-f", "mp4", mVideoFile.getPath()));
        try {
            mVideoProcess = new ProcessBuilder(cmd).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            new ProcessOutputReader("ffmpeg", mVideoProcess.getErrorStream(), new ArrayList<String>()).start();
            mVideoIn = new BufferedOutputStream(mVideoProcess.getOutputStream(), 1 << 20);
            if ("1".equals(mParams.get("has_audio"))) {
                int channels = Math.max(1, intParam("audio_chnannels", 1));
                mAudioFrameBytes = channels * 2;
                mBytesPerSecond = intParam("audio_sample_rate", 44100) * mAudioFrameBytes;
                mPcmFile = new File(output + ".pcm");
                mPcmOut = new BufferedOutputStream(new FileOutputStream(mPcmFile));
            }
        } catch (IOException e) {
            Log.e(TAG, "ffmpeg cannot start", e);
            return -1;
        }
        mFrames = 0;
        mPcmBytes = 0;
        return 0;
    }

    public synchronized void writeVideo(byte[] buffer, int length, long timestamp) {
        if (mVideoIn == null || mFailed) {
            return;
        }
        long target = timestamp * mFps / 1000 + 1;
        try {
            while (mFrames < target) {
                mVideoIn.write(buffer, 0, length);
                mFrames++;
            }
        } catch (IOException e) {
            Log.e(TAG, "ffmpeg stopped taking frames", e);
            mFailed = true;
        }
    }

    public synchronized void writeAudio(byte[] buffer, int length, long timestamp) {
        if (mPcmOut == null) {
            return;
        }
        long expected = timestamp * mBytesPerSecond / 1000 / mAudioFrameBytes * mAudioFrameBytes;
        try {
            if (mPcmBytes > expected + mBytesPerSecond / 5) {
                return;
            }
            padAudio(expected);
            mPcmOut.write(buffer, 0, length);
            mPcmBytes += length;
        } catch (IOException e) {
            Log.e(TAG, "sound not written", e);
        }
    }

    private void padAudio(long upTo) throws IOException {
        byte[] zeros = new byte[4096];
        while (mPcmBytes < upTo) {
            int n = (int) Math.min(zeros.length, upTo - mPcmBytes);
            mPcmOut.write(zeros, 0, n);
            mPcmBytes += n;
        }
    }

    /** Finishes the mp4: closes ffmpeg's input and adds the sound. */
    public synchronized void release() {
        if (mVideoProcess == null) {
            return;
        }
        try {
            try {
                mVideoIn.close();
            } catch (IOException ignored) {
            }
            int exit = mVideoProcess.waitFor();
            if (exit != 0 || mFrames == 0) {
                Log.e(TAG, "ffmpeg failed (" + exit + "), " + mFrames + " frames");
                return;
            }
            if (mPcmOut != null) {
                padAudio(mFrames * mBytesPerSecond / mFps / mAudioFrameBytes * mAudioFrameBytes);
                mPcmOut.close();
                mPcmOut = null;
                List<String> cmd = Arrays.asList("ffmpeg", "-v", "error", "-nostdin", "-y",
                        "-i", mVideoFile.getPath(),
                        "-f", "s16le", "-ar", String.valueOf(mBytesPerSecond / mAudioFrameBytes),
                        "-ac", String.valueOf(mAudioFrameBytes / 2), "-i", mPcmFile.getPath(),
                        "-map", "0:v", "-map", "1:a", "-c:v", "copy", "-c:a", "aac",
                        "-b:a", String.valueOf(intParam("audio_bit_rate", 64000)),
                        // the file is as long as the frames written (-shortest can overshoot by a buffer of sound)
                        "-t", String.format(java.util.Locale.US, "%.3f", mFrames / (double) mFps), mOutput.getPath());
                Process mux = new ProcessBuilder(cmd).redirectErrorStream(true).start();
                new ProcessOutputReader("ffmpeg", mux.getInputStream(), new ArrayList<String>()).run();
                if (mux.waitFor() != 0) {
                    Log.e(TAG, "ffmpeg could not add the sound");
                }
            } else if (!mVideoFile.renameTo(mOutput)) {
                Log.e(TAG, "cannot move " + mVideoFile + " to " + mOutput);
            }
        } catch (IOException e) {
            Log.e(TAG, "ffmpeg failed", e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } finally {
            try {
                if (mPcmOut != null) {
                    mPcmOut.close();
                }
            } catch (IOException ignored) {
            }
            mPcmOut = null;
            mVideoFile.delete();
            if (mPcmFile != null) {
                mPcmFile.delete();
            }
            mVideoProcess = null;
            mVideoIn = null;
        }
    }
}
