package com.privetix.jallevo.presentation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose children can be kept from receiving touches: with touch ability off, it
 * takes every touch itself and does nothing with it.
 */
public class TouchControlRelativeLayout extends RelativeLayout {
    private boolean touchAbility = true;

    public TouchControlRelativeLayout(Context context) {
        super(context);
    }

    public TouchControlRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TouchControlRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTouchAbility(boolean touchAbility) {
        this.touchAbility = touchAbility;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !touchAbility || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !touchAbility || super.onTouchEvent(event);
    }
}
