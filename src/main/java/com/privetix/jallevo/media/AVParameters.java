package com.privetix.jallevo.media;

import android.content.Context;
import android.media.AudioFormat;
import android.media.MediaRecorder;
import android.util.DisplayMetrics;
import android.util.Log;

/**
 * Recording parameters. The quality array holds, for each recording level 1..4 (标清, 高清, 超清,
 * 蓝光, see RecorderLevelUtils), the output size and video bit rate for this device's screen.
 * An instance holds one recording's settings, as MediaRecorderEx collects them.
 */
public class AVParameters {
    public boolean mHasAudio = false;
    public int mAudioSource = MediaRecorder.AudioSource.MIC;
    public int mAudioChannels = 1;
    public int mAudioFormatIn = AudioFormat.ENCODING_PCM_16BIT;
    public String mAudioEncoder = "aac";
    /** bits per second */
    public int mAudioEncodingBitRate = 64000;
    public int mAudioSamplingRate = 44100;

    public boolean mHasVideo = false;
    public int mVideoSource = 0;
    public String mVideoEncoder = "libx264";
    /** kbps */
    public int mVideoEncodingBitRate = 1200;
    public int mVideoFrameRate = 15;
    public float mSecondPerKeyFrame = 2f;
    public int mVideoFrameSize;
    public int mVideoWidthIn;
    public int mVideoHeightIn;
    public int mVideoWidthOut;
    public int mVideoHeightOut;
    public String mVideoPixelFormatIn = "rgba";
    public String mVideoPixelFormatOut = "yuv420p";
    public int mVideoDegrees = 0;
    public int cameraType;
    public int mAdjustSizeMode = 0;
    public int reverseColor = 0;

    public int mHasWatermark = 0;
    public int mWatermarkPosition = 0;
    public int mWatermarkOrientation = 0;
    public String logo = "";

    public String mOutputFile;
    public String mPreset = "ultrafast";
    public int mMaxDurationMs;
    public long mMaxFileSize;
    public float mLatitude;
    public float mLongitude;

    /** Logs the settings. */
    public void dump() {
        Log.d("AVParameters", "audio " + mHasAudio + " " + mAudioSamplingRate + "Hz x" + mAudioChannels
                + ", video " + mHasVideo + " " + mVideoWidthIn + "x" + mVideoHeightIn + " -> "
                + mVideoWidthOut + "x" + mVideoHeightOut + " " + mVideoFrameRate + "fps " + mVideoEncodingBitRate
                + "kbps, watermark " + mHasWatermark + ", out " + mOutputFile);
    }

    /** Short side of the output per level; 0 keeps the screen's own size. */
    private static final int[] SHORT_SIDE = {480, 720, 1080, 0};
    /** Video bit rate per level, in kbps. */
    private static final int[] BIT_RATE_KBPS = {1200, 2500, 5000, 8000};

    /** One row per level: width, height, bit rate in kbps. */
    private static int[][] sQualArray;
    private static String sPackageName;

    /**
     * Builds the quality array from the context's screen size (portrait order: width the short
     * side) and remembers the package the parameters belong to.
     */
    public static synchronized void CreateQualArray(Context context, String packageName) {
        sPackageName = packageName;
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int screenShort = Math.min(metrics.widthPixels, metrics.heightPixels);
        int screenLong = Math.max(metrics.widthPixels, metrics.heightPixels);
        int[][] qual = new int[SHORT_SIDE.length][];
        for (int i = 0; i < SHORT_SIDE.length; i++) {
            int shortSide = SHORT_SIDE[i] == 0 || SHORT_SIDE[i] > screenShort ? screenShort : SHORT_SIDE[i];
            int longSide = screenShort == 0 ? 0 : screenLong * shortSide / screenShort;
            // encoders want even sizes
            qual[i] = new int[]{shortSide & ~1, longSide & ~1, BIT_RATE_KBPS[i]};
        }
        sQualArray = qual;
    }

    /**
     * Width, height and bit rate (kbps) for a level 1..4, or null before CreateQualArray.
     */
    public static synchronized int[] getQual(int level) {
        if (sQualArray == null) {
            return null;
        }
        int i = Math.max(1, Math.min(sQualArray.length, level)) - 1;
        return sQualArray[i].clone();
    }

    public static synchronized String getPackageName() {
        return sPackageName;
    }
}
