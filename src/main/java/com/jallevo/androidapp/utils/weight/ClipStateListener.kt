/*
 * Callback pair fired when a timeline item turns active or inactive; the item may be null.
 */
package com.jallevo.androidapp.utils.weight

interface ClipStateListener {
    fun onActiveState(timelineItem: TimelineItem?)
    fun onUnActiveState(timelineItem: TimelineItem?)
}
