package com.privetix.jallevo.media;

import android.media.AudioFormat;
import android.media.AudioRecord;

import java.util.Arrays;

/**
 * The microphone: reads PCM from an AudioRecord and hands each block to the writer with the
 * recording time it began at. Blocks read while paused are dropped.
 */
public class AudioSource extends MediaSource {
    private final AudioRecord mRecord;
    private final int mBytesPerSecond;
    private final int mBufferSize;

    /**
     * @param channels 1 mono, 2 stereo
     * @throws IllegalStateException when the microphone cannot be opened
     */
    public AudioSource(int source, int sampleRate, int channels, int format) {
        super(0);
        int channelMask = channels == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        int bytesPerSample = format == AudioFormat.ENCODING_PCM_8BIT ? 1 : 2;
        mBytesPerSecond = sampleRate * channels * bytesPerSample;
        int minSize = AudioRecord.getMinBufferSize(sampleRate, channelMask, format);
        // about 40 ms a block
        mBufferSize = Math.max(minSize, mBytesPerSecond / 25 / (channels * bytesPerSample) * (channels * bytesPerSample));
        mRecord = new AudioRecord(source, sampleRate, channelMask, format, mBufferSize * 2);
        if (mRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            mRecord.release();
            throw new IllegalStateException("microphone not available");
        }
    }

    @Override
    protected void loop() {
        mRecord.startRecording();
        byte[] buffer = new byte[mBufferSize];
        long audioMs = 0;
        while (mRunning) {
            int n = mRecord.read(buffer, 0, buffer.length);
            if (n <= 0) {
                sleep(5);
                continue;
            }
            long blockMs = n * 1000L / mBytesPerSecond;
            if (mWriter.isPaused()) {
                sleep(blockMs);
                continue;
            }
            long t = mWriter.getTime();
            MediaData data = new MediaData(2);
            data.mBuffer = Arrays.copyOf(buffer, n);
            data.setTimestamp(Math.max(0, t - blockMs));
            mWriter.write(data);
            audioMs += blockMs;
            // a microphone that does not block in read is paced by the clock
            if (audioMs > t + blockMs) {
                sleep(audioMs - t - blockMs);
            }
        }
        mRecord.stop();
    }

    @Override
    public void release() {
        mRecord.release();
    }
}
