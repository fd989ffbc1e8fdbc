// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.api;

/** The layout handed to the refresh and load-more listeners. */
public interface RefreshLayout {
}
