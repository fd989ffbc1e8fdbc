package com.jallevo.androidapp.utils.weight.material;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import app.editor.common.timeline.scale.PxScaleManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The editor's horizontal timeline of clips (the tools' material_recycler_view). Time 0 sits under
 * the centre line, and a millisecond of the work is PxScaleManager.pxScale / 1000 pixels. The
 * screen scrolls it to the playing time (scrollByTime); when the user scrolls it, the clip under
 * the centre line and the time inside that clip (ms) go to the seek listener.
 */
public class MaterialRecyclerView extends RecyclerView {

    private double totalTime;
    private long currentTime;
    private boolean showTransition = true;
    @Nullable private Function1<? super Integer, Double> getTimeOffsetDistance;
    @Nullable private Function2<? super Integer, ? super Long, Unit> seekTimeOffset;
    @Nullable private Function1<? super Long, Unit> scrollToSeek;
    private boolean userScrolling;

    /** True while a track's end is dragged: the list scrolls along, and that scroll seeks nowhere. */
    private boolean dragScroll;

    public MaterialRecyclerView(Context context) {
        this(context, null);
    }

    public MaterialRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setClipToPadding(false);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == SCROLL_STATE_DRAGGING) userScrolling = true;
                else if (newState == SCROLL_STATE_IDLE) userScrolling = false;
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (userScrolling && dx != 0 && !dragScroll) seekToCentre();
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Half a screen of room at each end lets the first and last frame reach the centre line.
        setPadding(w / 2, getPaddingTop(), w / 2, getPaddingBottom());
    }

    /** End of clip [position] on the timeline, in ms (BaseRepository.calTimeOffsetByPosition). */
    public void setGetTimeOffsetDistance(@Nullable Function1<? super Integer, Double> getTimeOffsetDistance) {
        this.getTimeOffsetDistance = getTimeOffsetDistance;
    }

    /** Gets (clip position, ms inside that clip) when the user scrolls the timeline. */
    public void setSeekTimeOffset(@Nullable Function2<? super Integer, ? super Long, Unit> seekTimeOffset) {
        this.seekTimeOffset = seekTimeOffset;
    }

    /** Gets the work's time (µs) under the centre line when the user scrolls the timeline. */
    public void setOnScrollToSeek(@Nullable Function1<? super Long, Unit> scrollToSeek) {
        this.scrollToSeek = scrollToSeek;
    }

    public void setScroll(boolean dragScroll) {
        this.dragScroll = dragScroll;
    }

    public boolean getShowTransition() {
        return showTransition;
    }

    /** Whether transition marks are drawn between the clips. */
    public void setShowTransition(boolean showTransition) {
        this.showTransition = showTransition;
        invalidateItemDecorations();
    }

    /** Length of the work in ms. */
    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public double getTotalTime() {
        return totalTime;
    }

    /** The playing time (µs), for the decorations drawn over the timeline. */
    public void updateCurrentTime(long timeUs) {
        currentTime = timeUs;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    /** Scrolls so that [timeUs] of the work is under the centre line. */
    public void scrollByTime(long timeUs) {
        scrollToMs(timeUs / 1000.0);
    }

    /** Scrolls so that [timeUs] into clip [position] is under the centre line. */
    public void scrollByTime(int position, long timeUs) {
        double start = clipStart(position);
        scrollToMs(start + timeUs / 1000.0);
    }

    private void scrollToMs(double timeMs) {
        if (userScrolling) return;
        int target = (int) Math.round(timeMs * PxScaleManager.getPxScale() / 1000.0);
        int dx = target - scrollOffset();
        if (dx != 0) scrollBy(dx, 0);
    }

    /** Start of clip [position] in ms: the tools hand over each clip's end (calTimeOffsetByPosition). */
    private double clipStart(int position) {
        return getTimeOffsetDistance != null && position > 0 ? getTimeOffsetDistance.invoke(position - 1) : 0.0;
    }

    /**
     * How far the strip is scrolled (px): its first laid-out clip's start left of the centre line.
     * computeHorizontalScrollOffset sees only what lies between the paddings, here nothing.
     */
    private int scrollOffset() {
        View first = getChildAt(0);
        if (first == null) return 0;
        return (int) Math.round(clipStart(getChildAdapterPosition(first)) * PxScaleManager.getPxScale() / 1000.0)
                + getPaddingLeft() - getLayoutManager().getDecoratedLeft(first);
    }

    private void seekToCentre() {
        if (getAdapter() == null || getAdapter().getItemCount() == 0) return;
        double timeMs = scrollOffset() * 1000.0 / PxScaleManager.getPxScale();
        if (totalTime > 0) timeMs = Math.min(timeMs, totalTime);
        if (scrollToSeek != null) scrollToSeek.invoke((long) (timeMs * 1000));
        if (seekTimeOffset == null) return;
        int count = getAdapter().getItemCount();
        int position = 0;
        if (getTimeOffsetDistance != null) {
            while (position + 1 < count && clipStart(position + 1) <= timeMs) position++;
        }
        double start = clipStart(position);
        seekTimeOffset.invoke(position, (long) Math.max(0, timeMs - start));
    }
}
