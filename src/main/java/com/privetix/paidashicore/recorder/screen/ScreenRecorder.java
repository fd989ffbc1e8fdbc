package com.privetix.paidashicore.recorder.screen;

import android.media.MediaRecorder;

import com.privetix.jallevo.common.AudioRateUtil;
import com.privetix.jallevo.media.AudioSource;
import com.privetix.jallevo.media.AVParameters;
import com.privetix.jallevo.media.EventManager;
import com.privetix.jallevo.media.MediaBufferPool;
import com.privetix.jallevo.media.MediaContext;
import com.privetix.jallevo.media.MediaLibray;
import com.privetix.jallevo.media.MediaSource;
import com.privetix.jallevo.media.MediaWriter;
import com.privetix.jallevo.media.ScreenShot;
import com.privetix.jallevo.media.TimeUtil;

import android.media.AudioFormat;
import android.util.Log;

import java.io.IOException;

/**
 * One screen recording through the media pipeline: the screen grabber's frames, scaled to the
 * quality level's size and bit rate, the microphone when sound is on, the watermark when asked.
 */
public class ScreenRecorder {
    private static final String TAG = "ScreenRecorder";
    private static final int FRAME_RATE = 15;

    private final MediaWriter writer = MediaWriter.getInstance();
    private ScreenShot screenShot;
    private int width;
    private int height;
    private String outputFile;

    /** The grabber's frames, one per interval of the writer's clock. */
    private static class ScreenSource extends MediaSource {
        private final ScreenShot screenShot;

        ScreenSource(ScreenShot screenShot, long interval) {
            super(interval);
            this.screenShot = screenShot;
        }

        @Override
        protected boolean fillFrame(byte[] buffer) {
            screenShot.grab(buffer);
            return true;
        }
    }

    /**
     * Opens the grabber and the encoder and starts recording to outputFile; false when either
     * cannot be opened. Without a working microphone the video is recorded without sound.
     */
    public boolean start(String outputFile, int level, boolean sound, boolean watermark, EventManager events) {
        this.outputFile = outputFile;
        screenShot = new ScreenShot();
        try {
            screenShot.open();
        } catch (IOException e) {
            Log.e(TAG, "screen grabber", e);
            return false;
        }
        int[] qual = AVParameters.getQual(level);
        int inW = screenShot.getWidth();
        int inH = screenShot.getHeight();
        boolean landscape = inW > inH;
        width = qual == null ? inW : (landscape ? qual[1] : qual[0]);
        height = qual == null ? inH : (landscape ? qual[0] : qual[1]);
        int frameSize = inW * inH * 4;

        writer.init();
        writer.setEventManager(events);
        boolean hasAudio = false;
        if (sound) {
            int rate = AudioRateUtil.findBestAudioSampleRate(MediaRecorder.AudioSource.MIC, 1, AudioFormat.ENCODING_PCM_16BIT);
            if (rate > 0) {
                try {
                    writer.addSource(new AudioSource(MediaRecorder.AudioSource.MIC, rate, 1, AudioFormat.ENCODING_PCM_16BIT));
                    writer.setParam("audio_sample_rate", String.valueOf(rate));
                    writer.setParam("audio_chnannels", "1");
                    hasAudio = true;
                } catch (RuntimeException e) {
                    Log.w(TAG, "recording without sound", e);
                }
            }
        }
        Log.d(TAG, "sound " + hasAudio);
        writer.setParam("video_width_in", String.valueOf(inW));
        writer.setParam("video_height_in", String.valueOf(inH));
        writer.setParam("video_width_out", String.valueOf(width));
        writer.setParam("video_height_out", String.valueOf(height));
        writer.setParam("video_in_pixel_format", "rgba");
        writer.setParam("video_frame_rate", String.valueOf(FRAME_RATE));
        writer.setParam("video_bit_rate", String.valueOf(qual == null ? 1200 : qual[2]));
        writer.setParam("video_frame_size", String.valueOf(frameSize));
        writer.setParam("preset_file", MediaContext.initInstance(MediaLibray.getApp()).getPreset());
        writer.setParam("has_watermark", watermark ? "1" : "0");
        writer.setParam("wm_path", MediaLibray.getResource().getLogo_privetix());
        writer.setParam("output_file", outputFile);
        writer.addSource(new ScreenSource(screenShot, TimeUtil.instance().getTimeUnit() / FRAME_RATE));
        MediaBufferPool.getInstance().setVideoBufferSize(frameSize);
        MediaBufferPool.getInstance().prepareAlloc(1);
        if (!writer.prepare()) {
            writer.release();
            MediaBufferPool.getInstance().release();
            screenShot.close();
            return false;
        }
        writer.start();
        return true;
    }

    public void pause() {
        writer.pause();
    }

    public void resume() {
        writer.resume();
    }

    /** Milliseconds recorded, paused time left out. */
    public long getTime() {
        return writer.getTime();
    }

    public String getOutputFile() {
        return outputFile;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Stops recording and finishes the file (waits for the encoder); the time recorded. */
    public long stopAndSave() {
        long time = writer.getTime();
        writer.stop();
        writer.release();
        MediaBufferPool.getInstance().release();
        screenShot.close();
        return time;
    }
}
