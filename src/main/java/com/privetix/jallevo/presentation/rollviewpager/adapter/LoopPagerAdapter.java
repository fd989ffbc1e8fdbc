package com.privetix.jallevo.presentation.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.privetix.jallevo.presentation.rollviewpager.RollPagerView;

/**
 * Pages that go round: with more than one real page the pager may turn on without end, each
 * position showing the real page position % getRealCount(). A tap on a page goes to the
 * RollPagerView's item listener.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {

    private static final int LOOPS = 1000;

    private final RollPagerView rollPagerView;

    public LoopPagerAdapter(RollPagerView rollPagerView) {
        this.rollPagerView = rollPagerView;
    }

    public abstract int getRealCount();

    /** The view of the real page at position. */
    public abstract View getView(ViewGroup container, int position);

    /** A position in the middle of the loop that shows the first real page. */
    public int startPosition() {
        return getRealCount() > 1 ? getRealCount() * (LOOPS / 2) : 0;
    }

    @Override
    public int getCount() {
        return getRealCount() > 1 ? getRealCount() * LOOPS : getRealCount();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rollPagerView.onPageClicked();
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
