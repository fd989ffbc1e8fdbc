package com.jallevo.androidapp.utils.utils;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The voice-over's microphone capture: start writes what AudioRecord reads (16-bit mono PCM,
 * 44.1 kHz) into a WAV file of the app's record folder on a thread of its own; stop ends it and
 * hands the file's path and its length in ms to the callback.
 */
public final class AudioRecordManager {
    public static final AudioRecordManager INSTANCE = new AudioRecordManager();

    private static final int RATE = 44100;

    private AudioRecord record;
    private Thread worker;
    private volatile boolean running;
    private File file;
    private long bytes;

    private AudioRecordManager() {}

    public synchronized void start(Context context) {
        stopCapture();
        int min = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        int size = Math.max(min, 4096);
        File dir = new File(context.getExternalFilesDir(null) != null ? context.getExternalFilesDir(null) : context.getFilesDir(), "record");
        dir.mkdirs();
        file = new File(dir, "record_" + System.currentTimeMillis() + ".wav");
        bytes = 0;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, size);
            record.startRecording();
        } catch (RuntimeException e) {
            e.printStackTrace();
            release();
            return;
        }
        running = true;
        final AudioRecord source = record;
        final File out = file;
        worker = new Thread(() -> capture(source, out, size), "AudioRecordManager");
        worker.start();
    }

    private void capture(AudioRecord source, File out, int size) {
        byte[] buffer = new byte[size];
        try (RandomAccessFile raf = new RandomAccessFile(out, "rw")) {
            raf.setLength(0);
            raf.write(new byte[44]);
            while (running) {
                int n = source.read(buffer, 0, buffer.length);
                if (n < 0) break;
                raf.write(buffer, 0, n);
                bytes += n;
            }
            raf.seek(0);
            raf.write(wavHeader(bytes));
        } catch (IOException e) {
            e.printStackTrace();
            bytes = 0;
            out.delete();
        }
    }

    private static byte[] wavHeader(long dataBytes) {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt((int) (36 + dataBytes)).put("WAVE".getBytes())
                .put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt((int) dataBytes);
        return b.array();
    }

    /** Ends the capture; [callback] gets the file's path (a missing file when nothing was recorded) and its ms. */
    public synchronized void stop(Function2<? super String, ? super Long, Unit> callback) {
        File out = file;
        boolean captured = stopCapture();
        file = null;
        if (out == null) return;
        if (!captured || bytes == 0) out.delete();
        callback.invoke(out.getPath(), bytes * 1000 / (RATE * 2));
    }

    /** Stops the thread and the recorder; false when nothing was being captured. */
    private boolean stopCapture() {
        boolean was = running;
        running = false;
        if (worker != null) {
            try {
                worker.join(5000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            worker = null;
        }
        release();
        return was;
    }

    private void release() {
        if (record != null) {
            try {
                record.stop();
            } catch (IllegalStateException ignored) {
            }
            record.release();
            record = null;
        }
    }

    public synchronized void onDestory() {
        stopCapture();
        file = null;
    }
}
