package com.privetix.jallevo.presentation.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A screen's title bar: a back button ("返回") and the title. Its first child is the bar itself.
 */
public class TitleBar extends FrameLayout {

    public interface OnBackListener {
        void onBack();
    }

    /**
     * The same callback under the name some screens use.
     */
    public interface OnBackCallback extends OnBackListener {
    }

    private final TextView titleView;
    private OnBackListener onBackListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.WHITE);

        TextView backView = new TextView(context);
        backView.setText("返回");
        backView.setTextColor(Color.DKGRAY);
        backView.setGravity(Gravity.CENTER);
        backView.setPadding(height / 4, 0, height / 4, 0);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBackListener != null) {
                    onBackListener.onBack();
                }
            }
        });
        bar.addView(backView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        titleView = new TextView(context);
        titleView.setTextColor(Color.BLACK);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));

        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, height));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Called when the back button is tapped.
     */
    public void setOnBackCall(OnBackListener listener) {
        this.onBackListener = listener;
    }
}
