package com.privetix.jallevo.media;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs a recording: its sources (camera or screen frames, microphone) write raw data with the
 * time of the recording's clock, which leaves out the paused time, and the writer hands it to the
 * encoder. One recording at a time, so the writer is shared.
 */
public class MediaWriter {
    private static MediaWriter sInstance;

    /** The rotation the video started with; the watermark's orientation is relative to it. */
    public int videoOrgOri;

    private final List<MediaSource> mSources = new ArrayList<>();
    private MediaEncoder mEncoder;
    private EventManager mEventManager;
    private String mOutputFile;
    private volatile boolean mStarted;
    private volatile boolean mPaused;
    private volatile long mStartTime;
    private volatile long mPausedAt;
    private volatile long mPausedTotal;
    private final Object mEncoderLock = new Object();

    public static synchronized MediaWriter getInstance() {
        if (sInstance == null) {
            sInstance = new MediaWriter();
        }
        return sInstance;
    }

    /** Starts over with no sources and a new encoder. */
    public synchronized void init() {
        mSources.clear();
        mEncoder = new MediaEncoderPlain(mEventManager);
        mStarted = false;
        mPaused = false;
        mPausedTotal = 0;
        videoOrgOri = 0;
    }

    public synchronized void setEventManager(EventManager ev) {
        mEventManager = ev;
        mEncoder.setEventManager(ev);
    }

    public synchronized void addSource(MediaSource source) {
        source.setWriter(this);
        mSources.add(source);
        if (source instanceof AudioSource) {
            mEncoder.setParam("has_audio", "1");
        }
    }

    public synchronized void setParam(String key, String value) {
        if ("output_file".equals(key)) {
            mOutputFile = value;
        }
        mEncoder.setParam(key, value);
    }

    public boolean prepare() {
        for (MediaSource source : mSources) {
            if (!source.prepare()) {
                return false;
            }
        }
        return mEncoder.prepare();
    }

    public void start() {
        synchronized (this) {
            mStartTime = System.currentTimeMillis();
            mPausedTotal = 0;
            mPaused = false;
            mStarted = true;
            mEncoder.start();
        }
        for (MediaSource source : mSources) {
            source.start();
        }
    }

    public synchronized void pause() {
        if (mStarted && !mPaused) {
            mPausedAt = System.currentTimeMillis();
            mPaused = true;
            mEncoder.pause();
        }
    }

    public synchronized void resume() {
        if (mPaused) {
            mPausedTotal += System.currentTimeMillis() - mPausedAt;
            mPaused = false;
            mEncoder.resume();
        }
    }

    public boolean isPaused() {
        return mPaused;
    }

    /** Milliseconds recorded so far, paused time left out. */
    public synchronized long getTime() {
        if (!mStarted && mStartTime == 0) {
            return 0;
        }
        long now = mPaused ? mPausedAt : System.currentTimeMillis();
        return now - mStartTime - mPausedTotal;
    }

    /** Hands one buffer of raw data to the encoder; dropped while paused or stopped. */
    public void write(MediaData data) {
        synchronized (mEncoderLock) {
            if (!mStarted || mPaused) {
                data.release();
                return;
            }
            mEncoder.addData(data);
        }
    }

    /** Stops the sources; what they gave is kept for release to finish. */
    public void stop() {
        for (MediaSource source : mSources) {
            source.stop();
        }
        synchronized (this) {
            if (mPaused) {
                resume();
            }
            mStarted = false;
            mEncoder.stop();
        }
    }

    /** Finishes the file and tells the event manager that the encoding is over (its path). */
    public void release() {
        List<MediaSource> sources;
        EventManager ev;
        synchronized (this) {
            sources = new ArrayList<>(mSources);
            mSources.clear();
            ev = mEventManager;
        }
        for (MediaSource source : sources) {
            source.stop();
            source.release();
        }
        synchronized (mEncoderLock) {
            mStarted = false;
            mStartTime = 0;
            mEncoder.release();
        }
        if (ev != null) {
            ev.postEvent(MediaRecorderEx.MEDIA_RECORDER_INFO_ENCODE_OVER, 0, 0, mOutputFile);
        }
    }
}
