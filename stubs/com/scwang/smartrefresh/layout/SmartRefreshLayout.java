// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Pull-to-refresh and pull-up-to-load-more around one content view (the child from the layout).
 * Pulling down past the header height, while the content is at its top, starts a refresh and calls
 * the OnRefreshListener; pulling up past the footer height, while the content is at its end, starts a
 * load and calls the OnLoadmoreListener. finishRefresh/finishLoadmore put everything back.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int IDLE = 0, PULL_DOWN = 1, REFRESHING = 2, PULL_UP = 3, LOADING = 4;
    private static final float DRAG_RATE = 0.5f;

    private final int touchSlop;
    private final TextView footer;
    private ClassicsHeader header;
    private int headerHeight;
    private int footerHeight;
    private boolean enableRefresh = true;
    private boolean loadmoreFinished;
    private boolean footerTranslatesContent = true;
    private OnRefreshListener refreshListener;
    private OnLoadmoreListener loadmoreListener;
    private int state = IDLE;
    private float downX;
    private float downY;
    private float offset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = Math.round(100 * density);
        footerHeight = Math.round(60 * density);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        footer.setText("Loading…");
        addView(footer);
        setRefreshHeader(new ClassicsHeader(context));
    }

    public void setRefreshHeader(ClassicsHeader newHeader) {
        if (header != null) {
            removeView(header);
        }
        header = newHeader;
        addView(header);
        updateHeaderText();
    }

    /** Height of the header, in pixels; pulling further than this starts a refresh. */
    public void setHeaderHeight(float height) {
        headerHeight = Math.round(height);
        requestLayout();
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    /** When false the footer slides in over the content instead of pushing it up. */
    public void setEnableFooterTranslationContent(boolean enable) {
        footerTranslatesContent = enable;
        applyOffset();
    }

    /** True means there is nothing more to load: pulling up no longer starts a load. */
    public void setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        loadmoreListener = listener;
    }

    public void finishRefresh() {
        if (state == REFRESHING || state == PULL_DOWN) {
            reset();
        }
    }

    public void finishLoadmore() {
        if (state == LOADING || state == PULL_UP) {
            reset();
        }
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View content = content();
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
                height = content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            }
        }
        int exactWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        header.measure(exactWidth, MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
        footer.measure(exactWidth, MeasureSpec.makeMeasureSpec(footerHeight, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        View content = content();
        if (content != null) {
            int left = getPaddingLeft();
            int top = getPaddingTop();
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        header.layout(0, -headerHeight, width, 0);
        footer.layout(0, height, width, height + footerHeight);
        applyOffset();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDrag(ev.getY() - downY);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - downY;
                if (state == PULL_DOWN) {
                    setOffset(Math.max(0, dy * DRAG_RATE));
                } else if (state == PULL_UP) {
                    setOffset(Math.min(0, dy * DRAG_RATE));
                } else {
                    startDrag(dy);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
            default:
                return true;
        }
    }

    /** Starts a pull when the move goes beyond the touch slop in a direction the content cannot scroll. */
    private boolean startDrag(float dy) {
        if (state != IDLE) {
            return state == PULL_DOWN || state == PULL_UP;
        }
        View content = content();
        if (dy > touchSlop && enableRefresh && isEnabled()
                && !canScroll(content, downX, downY, -1)) {
            state = PULL_DOWN;
        } else if (dy < -touchSlop && !loadmoreFinished && loadmoreListener != null && isEnabled()
                && !canScroll(content, downX, downY, 1)) {
            state = PULL_UP;
        } else {
            return false;
        }
        downY += dy > 0 ? touchSlop : -touchSlop;
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    /** Whether the view at (x, y), in the coordinates of view's parent, or one of its ancestors up to view can still scroll. */
    private static boolean canScroll(View view, float x, float y, int direction) {
        if (view == null || view.getVisibility() != VISIBLE
                || x < view.getLeft() || x >= view.getRight() || y < view.getTop() || y >= view.getBottom()) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float childX = x - view.getLeft() + view.getScrollX();
            float childY = y - view.getTop() + view.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (canScroll(child, childX - child.getTranslationX(), childY - child.getTranslationY(), direction)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void release() {
        if (state == PULL_DOWN) {
            if (offset >= headerHeight) {
                state = REFRESHING;
                setOffset(headerHeight);
                if (refreshListener != null) {
                    refreshListener.onRefresh(this);
                }
            } else {
                reset();
            }
        } else if (state == PULL_UP) {
            if (-offset >= footerHeight) {
                state = LOADING;
                setOffset(-footerHeight);
                loadmoreListener.onLoadmore(this);
            } else {
                reset();
            }
        }
    }

    private void reset() {
        state = IDLE;
        setOffset(0);
    }

    private void setOffset(float value) {
        offset = value;
        applyOffset();
        updateHeaderText();
    }

    private void applyOffset() {
        View content = content();
        boolean moveContent = offset >= 0 || footerTranslatesContent;
        if (content != null) {
            content.setTranslationY(moveContent ? offset : 0);
        }
        header.setTranslationY(Math.max(0, offset));
        footer.setTranslationY(Math.min(0, offset));
    }

    private void updateHeaderText() {
        if (state == REFRESHING) {
            header.setText("Refreshing…");
        } else if (offset >= headerHeight) {
            header.setText("Release to refresh");
        } else {
            header.setText("Pull down to refresh");
        }
    }
}
