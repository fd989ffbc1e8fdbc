// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview, not served by any registry): only the members this app calls.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.Color;

/** One button of a row's menu: background (a drawable or colour resource), width in pixels, title. */
public class SwipeMenuItem {
    final Context context;
    int backgroundRes;
    int width;
    String title;
    int titleSize = 14;
    int titleColor = Color.WHITE;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(int resId) {
        this.backgroundRes = resId;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** In sp. */
    public void setTitleSize(int size) {
        this.titleSize = size;
    }

    public void setTitleColor(int color) {
        this.titleColor = color;
    }
}
