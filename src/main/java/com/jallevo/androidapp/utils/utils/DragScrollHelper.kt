/*
 * Drives edge auto-scroll while a finger drags. onTouchEvent records the latest raw touch point on
 * each move and runs one step. That step keeps re-posting itself on scrollParent's animation
 * frames while the point stays in an edge zone. Each step turns the time spent in the zone into a
 * speed that ramps from 0 to maxSpeed over limitTime, and passes it with the raw Y to
 * scrollCallback. isNeedScroll gates the loop, and up, cancel or release() removes the pending
 * step.
 */
package com.jallevo.androidapp.utils.utils

import android.content.Context
import android.support.v4.view.ViewCompat
import android.view.MotionEvent
import android.view.View
import android.view.animation.Interpolator

/**
 * 滑动状态辅助类
 */
class DragScrollHelper(context: Context) {
  var scrollParent: View? = null

  /**
   * Long.MIN_VALUE means the point is outside the edge zones; otherwise this holds when the
   * current stay in a zone began, so the ramp restarts each time the point leaves.
   */
  private var lastScrollTime: Long = Long.MIN_VALUE

  private var lastRawX: Float = -150f
  private var lastRawY: Float = 0f

  /**
   * 滑动父类的父类canScroll
   */
  var isNeedScroll: Boolean = false

  /**
   * 滑动范围
   */
  var minWidth = 0
  var maxWidth = ScreenUtil.getSystemWidth(context)

  /**
   * 拖拽响应位移
   */
  var mDragResponseOffset: Int = DRAG_SCROLL_RESPONSE_OFFSET

  /**
   * 最大速率
   */
  var maxSpeed = MAX_SCROLL_SPEED

  /**
   * 限制时间
   */
  var limitTime = DRAG_SCROLL_ACCELERATION_LIMIT_TIME_MS

  var scrollCallback: ((Int, Int) -> Unit)? = null

  /**
   * Each step re-posts itself for the next animation frame while the finger stays in an edge
   * zone. Removing first keeps only one pending copy in the queue.
   */
  private val mScrollRunnable: Runnable by lazy {
    object : Runnable {
      override fun run() {
        if (isNeedScroll) {
          if (scrollStep()) { // Keep animating until stopped scrolling
            scrollParent?.removeCallbacks(mScrollRunnable)
            scrollParent?.let { ViewCompat.postOnAnimation(it, mScrollRunnable) }
          }
        }
      }
    }
  }

  private val interpolator: Interpolator = Interpolator { t -> t * t * t * t * t }

  /**
   * With the defaults 16 and 1000 ms, 500 ms gives 0.5^5 = 0.03125, times 16 = 0.5, truncated to
   * 0. The speed stays 0 until about 575 ms and reaches 16 at 1000 ms or later. Direction 1
   * returns the negative speed and -1 the positive one.
   */
  private fun computeScrollDelta(direction: Int, duration: Long): Int {
    var percent = if (duration > limitTime) 1.0f else duration.toFloat() / limitTime
    var scrollSpeed = (maxSpeed * interpolator.getInterpolation(percent)).toInt()
    return when (direction) {
      -1 -> scrollSpeed
      1 -> -scrollSpeed
      else -> 0
    }
  }

  private fun scrollStep(): Boolean {
    if (!isNeedScroll) {
      lastScrollTime = Long.MIN_VALUE
      return false
    }
    val nowTime = System.currentTimeMillis()
    // The first step inside a zone gets duration 0, because the start time is only set below.
    var duration = if (lastScrollTime == Long.MIN_VALUE) 0L else nowTime - lastScrollTime
    var scrollDelta = 0
    if (lastRawX.toInt() in (mDragResponseOffset until maxWidth - mDragResponseOffset)) {
      lastScrollTime = Long.MIN_VALUE
    } else {
      if (lastScrollTime == Long.MIN_VALUE) {
        lastScrollTime = nowTime
      }
      when {
        // left
        lastRawX.toInt() in (minWidth until minWidth + mDragResponseOffset) -> {
          scrollDelta = computeScrollDelta(1, duration)
        }

        // right
        (maxWidth - lastRawX).toInt() in (0 until mDragResponseOffset) -> {
          scrollDelta = computeScrollDelta(-1, duration)
        }

        else -> lastScrollTime = Long.MIN_VALUE
      }
    }
    // Fires on every step, including with delta 0 when the point is outside the zones.
    scrollCallback?.invoke(scrollDelta, lastRawY.toInt())
    // While the finger is in an edge zone the loop keeps running, so the ramp goes on even while
    // the speed is still 0.
    return lastScrollTime != Long.MIN_VALUE
  }

  fun onTouchEvent(event: MotionEvent?) {
    when {
      event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL -> {
        scrollParent?.removeCallbacks(mScrollRunnable)
        lastScrollTime = Long.MIN_VALUE
      }
      event?.action == MotionEvent.ACTION_MOVE -> {
        scrollParent?.removeCallbacks(mScrollRunnable)
        if (isNeedScroll) {
          lastRawX = event.rawX
          lastRawY = event.rawY
          scrollParent?.let {
            // Runs one step at once; that step re-posts itself only while the point is still in an
            // edge zone.
            mScrollRunnable.run()
          }
        }
      }
    }
  }

  fun release() = scrollParent?.removeCallbacks(mScrollRunnable)

  companion object {
    const val DRAG_SCROLL_RESPONSE_OFFSET = 150 // 滑动位移
    const val MAX_SCROLL_SPEED = 16 // 滑动速率
    const val DRAG_SCROLL_ACCELERATION_LIMIT_TIME_MS = 1000 // 滑动限制时间
  }
}
