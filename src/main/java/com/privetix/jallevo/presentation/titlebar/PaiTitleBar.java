package com.privetix.jallevo.presentation.titlebar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privetix.jallevo.R;

/**
 * Title bar of the pay screens: a back button (id btn_left) and the screen's title, which is the
 * activity's label. Back calls the callback when one is set, else closes the screen.
 */
public class PaiTitleBar extends FrameLayout {

    public interface OnBackCallback {
        void onBack();
    }

    private final TextView titleView;
    private OnBackCallback onBackCallback;

    public PaiTitleBar(Context context) {
        this(context, null);
    }

    public PaiTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_pai_title_bar, this, true);
        titleView = (TextView) findViewById(R.id.tv_pai_title);
        if (context instanceof Activity) {
            titleView.setText(((Activity) context).getTitle());
        }
        findViewById(R.id.btn_left).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBackCallback != null) {
                    onBackCallback.onBack();
                } else if (getContext() instanceof Activity) {
                    ((Activity) getContext()).finish();
                }
            }
        });
    }

    /** @param color a colour as "#RRGGBB" */
    public void setTitleColor(String color) {
        titleView.setTextColor(Color.parseColor(color));
    }

    public void setOnBackCall(OnBackCallback callback) {
        this.onBackCallback = callback;
    }
}
