package com.privetix.jallevo.media;

import android.util.Log;

/**
 * A source of raw media the MediaWriter runs on its own thread once started. The base class runs a
 * video source: one frame per interval of the writer's clock (which stands still while paused),
 * filled by {@link #fillFrame} into a buffer of the pool and handed to the writer with its time.
 */
public abstract class MediaSource {
    protected final long mInterval;
    protected MediaWriter mWriter;
    protected volatile boolean mRunning;
    private Thread mThread;

    protected MediaSource(long interval) {
        mInterval = interval;
    }

    void setWriter(MediaWriter writer) {
        mWriter = writer;
    }

    public boolean prepare() {
        return true;
    }

    public void start() {
        mRunning = true;
        mThread = new Thread(new Runnable() {
            @Override
            public void run() {
                loop();
            }
        }, getClass().getSimpleName());
        mThread.start();
    }

    public void stop() {
        mRunning = false;
        if (mThread != null) {
            try {
                mThread.join(3000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            mThread = null;
        }
    }

    public void release() {
    }

    /** Fills one video frame; false when there is none to give. */
    protected boolean fillFrame(byte[] buffer) {
        return false;
    }

    protected void loop() {
        long next = 0;
        while (mRunning) {
            long t = mWriter.getTime();
            if (mWriter.isPaused() || t < next) {
                sleep(Math.max(1, Math.min(10, next - t)));
                continue;
            }
            MediaData frame = MediaData.factory(1);
            if (frame != null) {
                try {
                    if (fillFrame(frame.mBuffer)) {
                        frame.setTimestamp(t);
                        mWriter.write(frame);
                    } else {
                        frame.release();
                    }
                } catch (RuntimeException e) {
                    Log.w("MediaSource", "frame lost", e);
                    frame.release();
                }
            }
            next = (t / mInterval + 1) * mInterval;
        }
    }

    protected static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
