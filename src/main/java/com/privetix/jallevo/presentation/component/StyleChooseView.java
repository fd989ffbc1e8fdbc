package com.privetix.jallevo.presentation.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The story editor's row of styles to choose from (activity_edit_story_v3). The styles and their
 * choosing come with the full story editor; until then the row is an empty horizontal strip.
 */
public class StyleChooseView extends LinearLayout {
    public StyleChooseView(Context context) {
        this(context, null);
    }

    public StyleChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
