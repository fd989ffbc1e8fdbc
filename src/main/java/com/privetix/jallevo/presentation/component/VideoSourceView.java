package com.privetix.jallevo.presentation.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.jallevo.R;

/**
 * The chooser of what happens to the source video after editing: 0 keep, 1 always ask,
 * 2 delete. A tap reports the type through the callback.
 */
public class VideoSourceView extends LinearLayout {

    private static final int[] LABELS = {
            R.string.setting_video_source_keep,
            R.string.setting_video_source_always_ask,
            R.string.setting_video_source_delete};

    private final TextView[] typeViews = new TextView[LABELS.length];
    private VideoSourceCallback callBack;

    public interface VideoSourceCallback {
        void close(int videoType);
    }

    public VideoSourceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        for (int i = 0; i < LABELS.length; i++) {
            final int type = i;
            TextView item = new TextView(context);
            item.setText(LABELS[i]);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            item.setPadding(pad, pad, pad, pad);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.close(type);
                    }
                }
            });
            typeViews[i] = item;
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Marks the stored type; an unknown type marks "keep", as the settings label does.
     */
    public void initVideoSourceType(int videoType) {
        int selected = videoType == 1 || videoType == 2 ? videoType : 0;
        for (int i = 0; i < typeViews.length; i++) {
            typeViews[i].setTextColor(i == selected ? Color.rgb(0xFF, 0x66, 0x00) : Color.BLACK);
        }
    }

    public void setCallBack(VideoSourceCallback callBack) {
        this.callBack = callBack;
    }
}
