package com.privetix.jallevo.presentation.component;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privetix.jallevo.common.utils.RecorderLevelUtils;

import app.dialog.api.ViewDialogBuilder;

/**
 * The recording-quality chooser shown in a popup: one row per level, the current level marked,
 * the suggested one labelled; a tap reports the level through the callback (whether the level is
 * allowed is decided by the caller).
 */
public class ClarityView extends LinearLayout {

    public ViewDialogBuilder alertBuilder;

    private final TextView[] levelViews = new TextView[RecorderLevelUtils.LEVEL_HIGHEST];
    private int suggestLevel;
    private int currentLevel;
    private LevelSelectCallback callBack;

    public interface LevelSelectCallback {
        void close(int selectLevel);
    }

    public ClarityView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        TextView title = row("录制画质");
        title.setTextColor(Color.GRAY);
        addView(title);
        for (int i = 0; i < levelViews.length; i++) {
            final int level = i + 1;
            TextView item = row(RecorderLevelUtils.getRecorderLevelLabel(level));
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callBack != null) {
                        callBack.close(level);
                    }
                }
            });
            levelViews[i] = item;
            addView(item);
        }
    }

    public void initSuggestLevel(int level) {
        suggestLevel = level;
        refresh();
    }

    public void initLevel(int level) {
        currentLevel = level;
        refresh();
    }

    public void setCallBack(LevelSelectCallback callBack) {
        this.callBack = callBack;
    }

    private void refresh() {
        for (int i = 0; i < levelViews.length; i++) {
            int level = i + 1;
            String text = RecorderLevelUtils.getRecorderLevelLabel(level);
            if (level == suggestLevel) {
                text += "（推荐）";
            }
            if (level == currentLevel) {
                text += "  ✓";
            }
            levelViews[i].setText(text);
            levelViews[i].setTextColor(level == currentLevel ? Color.rgb(0xFF, 0x66, 0x00) : Color.BLACK);
        }
    }

    private TextView row(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return view;
    }
}
