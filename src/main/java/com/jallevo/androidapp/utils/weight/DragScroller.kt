/*
 * Drives edge auto-scrolling while a finger drags. Move events record the touch position and run a
 * runnable that reposts itself on scrollParent's animation frames. Each frame, updateScroll picks
 * a speed from how long the finger has stayed within mDragResponseOffset of either screen edge,
 * ramped up to maxSpeed, and passes it with the touch y to scrollCallback. scrollStartTime is the
 * shared state: Long.MIN_VALUE means no edge dwell is being timed. Up or cancel events, release,
 * or leaving the edge zones stop the loop.
 */
package com.jallevo.androidapp.utils.weight

import android.content.Context
import android.support.v4.view.ViewCompat
import android.view.MotionEvent
import android.view.animation.Interpolator
import android.widget.FrameLayout
import com.jallevo.androidapp.utils.utils.ScreenUtil

class DragScroller(context: Context) {

    var isCanScroll = false
    private var touchX: Float = -100f
    private var touchY: Float = 0f
    var maxWidth: Int = ScreenUtil.getSystemWidth(context)
    var minWidth: Int = 0
    var scrollParent: FrameLayout? = null
    private var scrollStartTime: Long = Long.MIN_VALUE
    /**
     * The first value is the horizontal speed for this frame. The second is event.y in view
     * coordinates, while touchX is rawX in screen coordinates.
     */
    var scrollCallback: ((dx: Int, dy: Int) -> Unit)? = null

    //动画运行器
    private val mScrollRunnable by lazy {
        object : Runnable {
            override fun run() {
                // The runnable reposts only while updateScroll reports an active dwell. Removing
                // it first keeps a single copy queued.
                if (isCanScroll && updateScroll()) {
                    scrollParent?.removeCallbacks(this)
                    scrollParent?.let { ViewCompat.postOnAnimation(it, this) }
                }
            }
        }
    }

    //拖动滑动的最大速度
    var maxSpeed = MAX_SCROLL_SPEED
    //拖动滑动的响应区域宽度
    var mDragResponseOffset = DRAG_SCROLL_RESPONSE_OFFSET
    //滚动速度上限的时长
    var limitTime = DRAG_SCROLL_ACCELERATION_LIMIT_TIME_MS
    //拖动滑动的插值器
    private val interpolator: Interpolator = ScrollInterpolator


    /**
     * 计算滑动的速度
     */
    private fun computeScrollSpeed(direction: Int, duration: Long): Int {
        // Example with defaults: at 500 ms, ratio 0.5 gives 0.5^5·16 = 0.5, which truncates to 0.
        // At 900 ms it gives 0.59049·16 ≈ 9.45, which truncates to 9. From 1000 ms on, the speed
        // is the full 16.
        val ratio = if (duration > limitTime) {
            1f
        } else {
            duration.toFloat() / limitTime
        }

        val speed = (maxSpeed * interpolator.getInterpolation(ratio)).toInt()

        // Direction 1 (left zone) yields a negative speed, and -1 (right zone) a positive one.
        return when (direction) {
            -1 -> speed
            1 -> -speed
            else -> 0
        }

    }

    /**
     * 更新滑动
     */

    private fun updateScroll(): Boolean {
        if (!isCanScroll) {
            this.scrollStartTime = Long.MIN_VALUE
            return false
        }
        //当前的时间戳
        val currentTimeMillis = System.currentTimeMillis()
        //滑动的时间
        val duration = if (scrollStartTime == Long.MIN_VALUE) 0 else currentTimeMillis - scrollStartTime
        // With offset 100 and maxWidth 1080, x from 100 to 979 is the middle and resets the timer.
        // The left zone is minWidth..minWidth+99, and x = 1000 falls in the right zone because
        // 1080−1000 = 80 < 100. Any other x, such as a negative one, also resets the timer and
        // gives 0.
        val scrollSpeed: Int = when (touchX.toInt()) {
            in mDragResponseOffset until maxWidth - mDragResponseOffset -> {
                scrollStartTime = Long.MIN_VALUE
                0
            }
            else -> {
                //滑动开始时间戳
                if (scrollStartTime == Long.MIN_VALUE) {
                    scrollStartTime = currentTimeMillis
                }
                when {
                    touchX.toInt() in minWidth until minWidth + mDragResponseOffset -> computeScrollSpeed(1, duration)
                    (maxWidth - touchX).toInt() in 0 until mDragResponseOffset -> computeScrollSpeed(-1, duration)
                    else -> {
                        scrollStartTime = Long.MIN_VALUE
                        0
                    }
                }
            }
        }

        scrollCallback?.invoke(scrollSpeed, touchY.toInt())

        // False stops the frame loop until the next move event. While the finger is in an edge
        // zone the loop keeps running, so the ramp continues even when it truncates to 0.
        return scrollStartTime != Long.MIN_VALUE
    }

    fun onTouchEvent(event: MotionEvent?) {
        // Up or cancel stops the frame loop and clears the dwell timer.
        if (event?.action == MotionEvent.ACTION_UP || event?.action == MotionEvent.ACTION_CANCEL) {
            scrollParent?.removeCallbacks(mScrollRunnable)
            scrollStartTime = Long.MIN_VALUE
        } else if (event?.action == MotionEvent.ACTION_MOVE) {
            touchX = event.rawX
            touchY = event.y
            if (scrollParent != null && isCanScroll) {
                scrollParent?.removeCallbacks(mScrollRunnable)
                // Runs one step now; it reposts itself while the finger is in an edge zone.
                mScrollRunnable.run()
            } else {
                scrollParent?.removeCallbacks(mScrollRunnable)
            }
        }

    }

    /**
     * Removes any queued frame so that no scroll step runs after the owner is done.
     */
    fun release() = scrollParent?.removeCallbacks(mScrollRunnable)

    //随拖动时长加速的插值器
    private object ScrollInterpolator : Interpolator {
        // A fifth-power curve keeps early speeds near zero: input 0.5 maps to 0.03125.
        override fun getInterpolation(input: Float): Float = input * input * input * input * input
    }

    /**
     * The offset is compared against rawX and the screen width, so it is in pixels.
     */
    companion object {
        //拖动滑动的响应区域宽度
        const val DRAG_SCROLL_RESPONSE_OFFSET: Int = 100
        //滑动速度
        const val MAX_SCROLL_SPEED: Int = 16
        //拖动滑动达到最大速度的时长
        const val DRAG_SCROLL_ACCELERATION_LIMIT_TIME_MS: Int = 1000

    }
}
