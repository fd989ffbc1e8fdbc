package com.privetix.jallevo.presentation.rollviewpager.hintview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.privetix.jallevo.presentation.rollviewpager.RollPageCallback;

/**
 * A row of dots, one a page: the current page's dot in the focus colour, the others in the
 * normal colour.
 */
public class DotHintView extends LinearLayout implements RollPageCallback {

    private final int focusColor;
    private final int normalColor;

    public DotHintView(Context context, int focusColor, int normalColor) {
        super(context);
        this.focusColor = focusColor;
        this.normalColor = normalColor;
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int padding = dp(6);
        setPadding(padding, padding, padding, padding);
    }

    @Override
    public void initView(int count, int current) {
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(dp(6), dp(6));
            params.setMargins(dp(3), 0, dp(3), 0);
            addView(dot, params);
        }
        setCurrent(current);
    }

    @Override
    public void setCurrent(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            shape.setColor(i == position ? focusColor : normalColor);
            getChildAt(i).setBackground(shape);
            getChildAt(i).setSelected(i == position);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
