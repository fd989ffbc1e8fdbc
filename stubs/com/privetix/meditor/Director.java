/*
 * Stand-in for the native video engine's director (com.privetix.meditor): the timeline the editor
 * fills with nodes and dubs, and its clock. play() advances the clock in real time up to the
 * duration, pause() holds it, seek() sets it. No frames are decoded or drawn.
 */
package com.privetix.meditor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class Director {
    private static final Director INSTANCE = new Director();
    private static final long TICK_MS = 40;

    /** Told about the clock while it runs, on the clock's thread. */
    public interface OnPlayListener {
        void onTimeChanged(long timeUs);

        void onPlayStateChanged(boolean playing);
    }

    private final Map<Long, Node> nodes = new LinkedHashMap<>();
    private final List<Long> dubs = new ArrayList<>();
    private final ScheduledExecutorService clock = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "meditor-clock");
        t.setDaemon(true);
        return t;
    });
    private ScheduledFuture<?> ticking;
    private long durationUs;
    private long currentUs;
    private long lastTickNanos;
    private OnPlayListener listener;

    public static Director shareDirector() {
        return INSTANCE;
    }

    public synchronized void setOnPlayListener(OnPlayListener listener) {
        this.listener = listener;
    }

    public synchronized void addNode(Node node) {
        nodes.put(node.getId(), node);
    }

    public synchronized void removeNode(long id) {
        nodes.remove(id);
    }

    public synchronized List<Node> getNodes() {
        return new ArrayList<>(nodes.values());
    }

    public synchronized void addDub(long id) {
        if (!dubs.contains(id)) dubs.add(id);
    }

    public synchronized void removeDub(long id) {
        dubs.remove(id);
    }

    public synchronized List<Long> getDubs() {
        return new ArrayList<>(dubs);
    }

    public synchronized void setDurationUs(long durationUs) {
        this.durationUs = Math.max(0, durationUs);
        if (currentUs > this.durationUs) currentUs = this.durationUs;
    }

    public synchronized long durationUs() {
        return durationUs;
    }

    public synchronized long currentTimeUs() {
        return currentUs;
    }

    public synchronized boolean isPlaying() {
        return ticking != null;
    }

    public synchronized void seek(long timeUs) {
        currentUs = Math.max(0, Math.min(timeUs, durationUs));
        lastTickNanos = System.nanoTime();
    }

    /** From the end, playing starts again at 0. */
    public void play() {
        OnPlayListener l;
        synchronized (this) {
            if (ticking != null) return;
            if (currentUs >= durationUs) currentUs = 0;
            lastTickNanos = System.nanoTime();
            ticking = clock.scheduleAtFixedRate(this::tick, TICK_MS, TICK_MS, TimeUnit.MILLISECONDS);
            l = listener;
        }
        if (l != null) l.onPlayStateChanged(true);
    }

    public void pause() {
        OnPlayListener l;
        synchronized (this) {
            if (ticking == null) return;
            ticking.cancel(false);
            ticking = null;
            l = listener;
        }
        if (l != null) l.onPlayStateChanged(false);
    }

    private void tick() {
        long now;
        boolean ended;
        OnPlayListener l;
        synchronized (this) {
            if (ticking == null) return;
            long t = System.nanoTime();
            currentUs = Math.min(durationUs, currentUs + (t - lastTickNanos) / 1000);
            lastTickNanos = t;
            now = currentUs;
            ended = currentUs >= durationUs;
            l = listener;
        }
        if (l != null) l.onTimeChanged(now);
        if (ended) pause();
    }

    /** Stops the clock and empties the timeline; the clock keeps its place for the next load. */
    public void stop() {
        pause();
        synchronized (this) {
            nodes.clear();
            dubs.clear();
        }
    }
}
