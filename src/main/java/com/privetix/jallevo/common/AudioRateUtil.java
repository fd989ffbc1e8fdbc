package com.privetix.jallevo.common;

import android.media.AudioFormat;
import android.media.AudioRecord;

/**
 * Picks the microphone's sample rate.
 */
public final class AudioRateUtil {
    private static final int[] RATES = {44100, 48000, 22050, 16000, 11025, 8000};

    private AudioRateUtil() {
    }

    /**
     * The first of the usual rates the microphone takes with these channels (1 or 2) and sample
     * format, or -1 when it takes none.
     */
    public static int findBestAudioSampleRate(int source, int channels, int format) {
        int channelMask = channels == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        for (int rate : RATES) {
            if (AudioRecord.getMinBufferSize(rate, channelMask, format) > 0) {
                return rate;
            }
        }
        return -1;
    }
}
