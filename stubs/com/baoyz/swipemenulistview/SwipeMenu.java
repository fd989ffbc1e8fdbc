// Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview, not served by any registry): only the members this app calls.
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/** The items revealed behind one row. */
public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
