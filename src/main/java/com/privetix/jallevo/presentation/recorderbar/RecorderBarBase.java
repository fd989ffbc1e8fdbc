package com.privetix.jallevo.presentation.recorderbar;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import app.core.base.util.DeveloperOptionsUtils;

/**
 * A recorder bar floating over the screen: it is dragged with a finger and docks to the nearer
 * side edge when let go. Subclasses give its size, its remembered place and its panels.
 */
public abstract class RecorderBarBase extends FrameLayout {
    protected final RecorderBarPosition position = new RecorderBarPosition();
    protected boolean inited;

    private final int touchSlop;
    private float downX;
    private float downY;
    private int startX;
    private int startY;
    private boolean dragging;

    public RecorderBarBase(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public boolean getInited() {
        return inited;
    }

    /** Called once the bar's window is shown: takes the remembered place and shows the bar. */
    public void init() {
        int[] p = getPosition();
        position.x = p[0];
        position.y = p[1];
        inited = true;
        onShow();
    }

    public void onShow() {
    }

    protected int getDefaultY() {
        return DeveloperOptionsUtils.getSystemHeight(getContext()) / 3;
    }

    protected abstract int getPanelHeight();

    protected abstract int getPanelWidth();

    protected abstract int[] getPosition();

    /** Shows the panel of the side the bar is docked to; true for the left one. */
    protected abstract boolean updateSideLayout();

    protected abstract void initViews();

    protected abstract void updatePosition(int x, int y);

    protected abstract void refreshPosition(int x, boolean isRecord);

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = position.x;
                startY = position.y;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getRawX() - downX) > touchSlop || Math.abs(event.getRawY() - downY) > touchSlop) {
                    dragging = true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                position.x = startX + (int) (event.getRawX() - downX);
                position.y = startY + (int) (event.getRawY() - downY);
                updatePosition(position.x, position.y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                position.adjustSideAndPosition(DeveloperOptionsUtils.getSystemWidth(getContext()),
                        DeveloperOptionsUtils.getSystemHeight(getContext()), getPanelWidth(), getPanelHeight());
                updateSideLayout();
                updatePosition(position.x, position.y);
                return true;
        }
        return super.onTouchEvent(event);
    }
}
