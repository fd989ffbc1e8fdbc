package com.privetix.jallevo.presentation.recorderbar;

/**
 * Inside the app: tells the recorder bars what to show. HIDE_ONLY hides the bars, SHOW_BIG and
 * SHOW_SMALL show the big or the small bar, HIDE_SMALL folds the small bar away (its icon was
 * tapped).
 */
public class RecorderBarEventInternal {
    public static final String HIDE_ONLY = "RecorderBarEventInternal_hide_only";
    public static final String SHOW_BIG = "RecorderBarEventInternal_show_big";
    public static final String SHOW_SMALL = "RecorderBarEventInternal_show_small";
    public static final String HIDE_SMALL = "RecorderBarEventInternal_hide_small";

    private final String type;

    public RecorderBarEventInternal(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
