package com.jallevo.androidapp.utils.weight

/** What [SegmentTabLayout] tells of a tap on a tab: a new tab chosen, or the chosen one tapped again. */
interface OnTabSelectListener {
    fun onTabSelect(position: Int)

    fun onTabReselect(position: Int)
}
