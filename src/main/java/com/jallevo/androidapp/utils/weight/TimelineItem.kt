package com.jallevo.androidapp.utils.weight

/**
 * Shape of a timeline entry: a time span with duration, a music flag, color, type, arbitrary
 * content and selection state.
 */
interface TimelineItem {
    var start: Double
    var end: Double
    var duration: Double
    var isMusic: Boolean
    val color: Int
    var type: Int
    var content: Any?
    var isSelected: Boolean
}
