package com.privetix.jallevo.presentation.rollviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.privetix.jallevo.presentation.rollviewpager.adapter.LoopPagerAdapter;

import java.lang.reflect.Field;

/**
 * A banner carousel: a ViewPager over a LoopPagerAdapter that turns to the next page every play
 * delay, a hint view (page dots) at its foot, and a click listener told the real position of the
 * page tapped.
 */
public class RollPagerView extends FrameLayout {

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RollPageCallback hintView;
    private RollItemClickListener itemClickListener;
    private int playDelay;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
            handler.postDelayed(this, playDelay);
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hintView != null) {
                    hintView.setCurrent(realPosition(position));
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        viewPager.setAdapter(adapter);
        if (adapter instanceof LoopPagerAdapter) {
            viewPager.setCurrentItem(((LoopPagerAdapter) adapter).startPosition(), false);
        }
        initHint();
    }

    /** The time in milliseconds one page takes to slide in. */
    public void setAnimationDurtion(final int duration) {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            scroller.set(viewPager, new Scroller(getContext(), new AccelerateDecelerateInterpolator()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (ReflectiveOperationException e) {
            // The pager keeps its own duration.
        }
    }

    /** Shows the page dots (a view that is also a RollPageCallback) at the pager's foot. */
    public void setHintView(RollPageCallback hintView) {
        if (this.hintView != null) {
            removeView((View) this.hintView);
        }
        this.hintView = hintView;
        addView((View) hintView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        initHint();
    }

    public void setOnItemClickListener(RollItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Turns the page every delay milliseconds from now on. */
    public void setPlayDelay(int delay) {
        playDelay = delay;
        handler.removeCallbacks(playTask);
        if (delay > 0) {
            handler.postDelayed(playTask, delay);
        }
    }

    /** The page view the adapter made was tapped. */
    public void onPageClicked() {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(realPosition(viewPager.getCurrentItem()));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(playTask);
        if (playDelay > 0) {
            handler.postDelayed(playTask, playDelay);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }

    private int realPosition(int position) {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter instanceof LoopPagerAdapter) {
            int count = ((LoopPagerAdapter) adapter).getRealCount();
            return count == 0 ? 0 : position % count;
        }
        return position;
    }

    private void initHint() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (hintView == null || adapter == null) {
            return;
        }
        int count = adapter instanceof LoopPagerAdapter ? ((LoopPagerAdapter) adapter).getRealCount() : adapter.getCount();
        hintView.initView(count, realPosition(viewPager.getCurrentItem()));
    }
}
