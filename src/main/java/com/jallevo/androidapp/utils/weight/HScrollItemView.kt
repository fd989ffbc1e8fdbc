/*
 * Draws one timeline interval as a rounded bar, with optional drag thumbs on each side, and lets
 * the user move its start or end by touch. All positions come from timeToX/pxToTime, which put
 * time zero at half the screen width and scale time by PxScaleManager.pxScale, so layout, drawing
 * and hit tests agree. A touch goes through the GestureDetector first: onDown finds the scroll
 * parent and records which thumb was hit in dragState, onScroll rewrites start or end, and
 * onTouchEvent reports the final time on ACTION_UP and resets the state. The scroll parent and
 * RecyclerView found from the view tree receive time callbacks and requests to stop intercepting
 * touches.
 */
package com.jallevo.androidapp.utils.weight

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.media.editor.R
import app.editor.common.timeline.scale.PxScaleManager
import com.jallevo.androidapp.utils.utils.DensityUtils
import com.jallevo.androidapp.utils.utils.ScreenUtil
import kotlin.math.max
import kotlin.math.min

class HScrollItemView @JvmOverloads constructor(context: Context,
                                                attrs: AttributeSet? = null,
                                                defStyleAttr: Int = 0) : View(context, attrs, defStyleAttr) {

    companion object {
        const val THUMB_WIDTH = 18f
        private const val HEIGHT_DP = 40f
        private const val SHADE_WIDTH_DP = 6f
        private const val THUMB_HEIGHT_DP = 25f
        private const val CORNER_RADIUS_DP = 4f
        private const val NONE_STATE = -1
        private const val DRAG_START_STATE = 0
        private const val DRAG_END_STATE = 1
        private const val STATE_EXTRA = 2
    }

    /**
     * 对应的数据
     */
    var scrollItem: TimelineItem? = null

    /**
     * 临时数据
     */
    private var tempScrollItem: TimelineItem? = null

    /**
     * Size of each thumb in pixels. It is used for drawing, hit tests and the bar's extra width.
     */
    internal val thumbWidth: Int

    private val thumbHeight: Int

    private val shadeWidth: Int

    private val cornerRadius: Float

    /**
     * Half of this is the x of time zero, so an interval can be scrolled to the screen centre from
     * either end.
     */
    internal val screenWidth: Int

    private var showThumb = true

    private var showItem = true

    /**
     * Holds NONE_STATE, DRAG_START_STATE or DRAG_END_STATE. Only the thumb hit tests set it to a
     * drag state, and onTouchEvent resets it on ACTION_UP.
     */
    private var dragState = NONE_STATE

    private var scrollParent: HScrollWithRecyclerView? = null

    private var recyclerView: RecyclerView? = null

    private val scrollController: DragScroller

    /**
     * Cleared once the walk up the view tree reaches android.R.id.content without finding an
     * HScrollWithRecyclerView, so the search is not repeated on later touches.
     */
    private var canFindParent = true

    private val leftThumb: Drawable

    private val leftShade: Drawable

    private val rightThumb: Drawable

    private val rightShade: Drawable

    private val itemPaint: Paint

    private val tempPaint: Paint

    internal var isDragging =false

    private val gestureDetector: GestureDetector

    /**
     * Pixel length of the time before start. With pxScale 100 and start 2000 this is 200.
     */
    val startOffset: Float
        get() = durationToPx(scrollItem!!.start)

    /**
     * Pixel length of the time left after end, measured up to the full duration.
     */
    val endOffset: Float
        get() = durationToPx(scrollItem!!.duration - scrollItem!!.end)

    val durationWidth: Int
        get() = measuredWidth

    /**
     * 是否正处于拖动状态中
     */
    val isActive: Boolean
        get() = dragState == DRAG_START_STATE || dragState == DRAG_END_STATE

    init {
        thumbWidth = DensityUtils.dip2px(THUMB_WIDTH, context)
        thumbHeight = DensityUtils.dip2px(THUMB_HEIGHT_DP, context)
        shadeWidth = DensityUtils.dip2px(SHADE_WIDTH_DP, context)
        cornerRadius = DensityUtils.dip2px(CORNER_RADIUS_DP, context).toFloat()

        screenWidth = ScreenUtil.getSystemWidth(context)

        scrollController = DragScroller(context)
        scrollController.scrollCallback = ScrollCallback(scrollController, this)
        dragState = NONE_STATE
        canFindParent = true
        showThumb = true
        showItem = true

        leftThumb = context.resources.getDrawable(R.drawable.icon_scroll_left)
        leftThumb.setBounds(0, 0, thumbWidth, thumbHeight)
        leftShade = context.resources.getDrawable(R.drawable.icon_scroll_left_shade)
        leftShade.setBounds(0, 0, shadeWidth, thumbHeight)

        rightThumb = context.resources.getDrawable(R.drawable.icon_scroll_right)
        rightThumb.setBounds(0, 0, thumbWidth, thumbHeight)
        rightShade = context.resources.getDrawable(R.drawable.icon_scroll_right_shade)
        rightShade.setBounds(0, 0, shadeWidth, thumbHeight)

        itemPaint = Paint()
        itemPaint.style = Paint.Style.FILL
        itemPaint.isAntiAlias = true

        tempPaint = Paint()
        tempPaint.style = Paint.Style.FILL
        tempPaint.isAntiAlias = true
        tempPaint.color = Color.parseColor("#cc9e9d9c")

        // onDown returns false when the touch is on neither a thumb nor the interval, and that
        // gives up the rest of the gesture. isLeftThumbHit is tested first, so when both thumbs
        // overlap the start thumb wins the drag.
        gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onDown(e: MotionEvent?): Boolean {
                findScrollParent()
                // Returning false on DOWN gives up the rest of the gesture, so only a touch on a
                // thumb or on the interval keeps later events here.
                val touchDrag = e != null && (isLeftThumbHit(e.getX(), e.getY()) || isRightThumbHit(e.getX(), e.getY()))
                if (touchDrag) {
                    scrollParent?.onScrollStateListener?.onActiveState(scrollItem)
                }
                return touchDrag || (e != null && isStartCenter(e.x, e.y))
            }

            // While a thumb is held, each move passes the finger's x to resetTime. Nothing changes
            // when isDragging is set.
            override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
                if (e2 != null && !isDragging) {
                    resetTime(e2.x)
                    Log.e("HScrollWithRecyclerView", "it is scroll e2.x : " + e2.x)
                }
                return true
            }

            // A tap inside the interval marks this item active, the same way onDown does for a
            // thumb.
            override fun onSingleTapUp(e: MotionEvent?): Boolean {
                if (e != null && isStartCenter(e.x, e.y)) {
                    scrollParent?.onScrollStateListener?.onActiveState(scrollItem)
                }

                return true
            }
        })

    }

    fun clearTempScrollItem() {
        tempScrollItem = null
        invalidate()
    }

    /**
     * Distance in pixels from the interval's start x to a point. It is negative when the point
     * lies left of the start.
     */
    fun getOffsetLeftByPoint(point: Float): Float {
        return point - timeToX(scrollItem!!.start)
    }

    fun getOffsetRightByPoint(point: Float): Float {
        return timeToX(scrollItem!!.end) - point
    }

    /**
     * The vertical test uses a band of thumbHeight centred in the view, the same band onDraw
     * fills. The horizontal test covers only the interval from start to end and leaves out the
     * thumbs.
     */
    fun isStartCenter(x: Float, y: Float): Boolean {
        val maxHeight = thumbHeight.toFloat()
        val relativeY = y - (measuredHeight - thumbHeight) / 2
        if (relativeY >= 0f && relativeY <= maxHeight) {
            scrollItem?.let {
                val width = durationToPx(it.end - it.start)
                val relativeX = x - timeToX(it.start)
                if (relativeX in 0f..width) {
                    return true
                }
            }
        }
        return false
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (!showItem) {
            return
        }
        val item = scrollItem
        if (item != null && canvas != null) {
            canvas.save()

            //绘制区间 x = 左中心点 - thumbWidth（若showThumb） y= (measuredHeight - thumbHeight)  / 2（即竖直居中）
            canvas.translate(timeToX(item.start) - if (showThumb) thumbWidth else 0, (measuredHeight - thumbHeight).toFloat() / 2)

            // Example: pxScale 100 and an interval of 3000 give 300 px. With thumbs of 54 px this
            // becomes 300 + 108 = 408.
            val width = durationToPx(item.end - item.start) + if (showThumb) thumbWidth * 2 else 0
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas.drawRoundRect(0f, 0f, width, thumbHeight.toFloat(), cornerRadius, cornerRadius, itemPaint)
            } else {
                canvas.drawRect(0f, 0f, width, thumbHeight.toFloat(), itemPaint)
            }
            if (showThumb) {
                leftThumb.draw(canvas)

                canvas.translate(thumbWidth.toFloat(), 0f)

                leftShade.draw(canvas)

                // Each translate adds to the last one. After the left thumb and left shade, this
                // moves the origin to the interval end minus shadeWidth, so the right shade ends
                // exactly at end and the right thumb follows it.
                canvas.translate(durationToPx(item.end - item.start) - shadeWidth, 0f)

                rightShade.draw(canvas)

                canvas.translate(shadeWidth.toFloat(), 0f)
                rightThumb.draw(canvas)
            }

            canvas.restore()
        }

        // The temporary item is drawn as a separate bar. It starts at the current item's end x and
        // takes its width from its own start and end.
        if (tempScrollItem != null && canvas != null  && item != null) {
            canvas.save()

            //临时数据绘制在当前数据结束位置之后，竖直居中
            canvas.translate(timeToX(item.end), (measuredHeight - thumbHeight).toFloat() / 2)

            val width = durationToPx(tempScrollItem!!.end - tempScrollItem!!.start)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas.drawRoundRect(0f, 0f, width, thumbHeight.toFloat(), cornerRadius, cornerRadius, tempPaint)
            } else {
                canvas.drawRect(0f, 0f, width, thumbHeight.toFloat(), tempPaint)
            }

            canvas.restore()
        }
    }

    /**
     * Width is the duration in pixels plus one screen width, so half a screen of padding lies on
     * each side. Example: duration 5000, pxScale 100, screenWidth 1080 gives 500 + 1080 = 1580.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val viewWidth = if (scrollItem?.duration == 0.0) {
            View.MeasureSpec.getSize(widthMeasureSpec)
        } else {
            (scrollItem!!.duration / 1000 * PxScaleManager.pxScale).toInt() + screenWidth
        }
        setMeasuredDimension(viewWidth, DensityUtils.dip2px(HEIGHT_DP, context))
    }

    /**
     * The detector must run first because onDown sets dragState, and canScroll is read from
     * dragState right after.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val result = gestureDetector.onTouchEvent(event)
        scrollController.canScroll = dragState != NONE_STATE
        scrollController.onTouchEvent(event)
        // On release the final start or end goes to the listener with true, where moves during the
        // drag send false. The parent then scrolls so that time is centred before the state
        // resets.
        if (event?.action == MotionEvent.ACTION_UP) {
            isDragging =false
            if (dragState == DRAG_START_STATE) {
                scrollParent?.onTimeScrollListener?.invoke(scrollItem!!.start.toLong() * 1000, true)
                scrollParent?.scrollByTime(scrollItem!!.start.toLong() * 1000)
            } else if (dragState == DRAG_END_STATE) {
                scrollParent?.onTimeScrollListener?.invoke(scrollItem!!.end.toLong() * 1000, true)
                scrollParent?.scrollByTime(scrollItem!!.end.toLong() * 1000)
            }

            dragState = NONE_STATE
        }

        // The parents are kept from intercepting only while a thumb drag is active. After
        // ACTION_UP this releases them, because dragState was just reset.
        requestDisallowIntercept(dragState != NONE_STATE)

        scrollController.setScrollParent(scrollParent)

        return result
    }

    /**
     * 根据当前偏移量重新计算 timestamp
     * @param offset
     */
    fun resetTimeByOffset(offset: Float) {
        scrollItem?.let {
            //计算大小时，考虑左右两个中心点坐标
            val startX = timeToX(it.start) - offset
            val endX = timeToX(it.end) - offset
            val duration = it.end - it.start
            // The whole interval moves and keeps its length. Example: screenWidth 1080, pxScale
            // 100, end 3000 gives an endX of 840. An offset of -50 makes it 890, so end becomes
            // 3500 (capped at duration) and start becomes end minus the length.
            if (offset < 0) {
                //向右滑动，需要处理 end
                it.end = min(it.duration, pxToTime(endX))
                it.start = it.end - duration
            } else {
                //向左滑动，重新计算 start
                it.start = max(0.0, pxToTime(startX))
                it.end = it.start + duration
            }

            invalidate()
        }
    }

    fun setData(item: TimelineItem) {
        scrollItem = item
        itemPaint.color = item.color

        // Music items get no thumbs, and the thumb hit tests also reject them.
        showThumb = !item.isMusic
        requestLayout()
        invalidate()
    }

    fun showScrollItem(show: Boolean) {
        showItem = show
        invalidate()
    }

    fun showScrollThumb(show: Boolean) {
        // Passing false falls back to the default that setData chose, so thumbs stay visible for
        // items that are not music.
        showThumb = if (show) show else !scrollItem!!.isMusic
        invalidate()
    }

    private fun findScrollParent() {
        //找scroll parent
        if (canFindParent && scrollParent == null) {
            val parent = parent
            var scrollView: View? = if (parent is View) parent else null
            // The walk keeps overwriting recyclerView, so it keeps the last RecyclerView seen
            // below the HScrollWithRecyclerView. If the walk runs out of parents without reaching
            // either stop, canFindParent stays true and the search runs again on the next down.
            do {
                if (scrollView is RecyclerView) {
                    recyclerView = scrollView
                }

                if (scrollView is HScrollWithRecyclerView) {
                    scrollParent = scrollView
                    break
                }

                if (scrollView != null && scrollView!!.id == android.R.id.content) {
                    canFindParent = false
                    break
                }

                scrollView = if (scrollView?.parent is View) (scrollView?.parent as View) else null
            } while (scrollView != null)
        }
    }

    private fun requestDisallowIntercept(disallow: Boolean) {
        scrollParent?.requestDisallowInterceptTouchEvent(disallow)
        recyclerView?.requestDisallowInterceptTouchEvent(disallow)
    }

    private fun isLeftThumbHit(x: Float, y: Float): Boolean {
        val maxHeight = thumbHeight.toFloat()
        val relativeY = y - (measuredHeight - thumbHeight) / 2
        if (relativeY >= 0f && relativeY <= maxHeight) {
            val item = scrollItem
            if (item != null && !item!!.isMusic){
                // The hit zone is the thumbWidth pixels just left of the start x, where onDraw
                // puts the left thumb. A hit also sets dragState as a side effect.
                val relativeX = timeToX(item!!.start) -x

                if (relativeX.toInt() in 0 until thumbWidth) {
                    dragState = DRAG_START_STATE
                    return true
                }
            }
        }

        return false
    }

    private fun isRightThumbHit(x: Float, y: Float): Boolean {
        val maxHeight = thumbHeight.toFloat()
        val relativeY = y - (measuredHeight - thumbHeight) / 2
        if (relativeY >= 0f && relativeY <= maxHeight) {
            val item = scrollItem
            if (item != null && !item!!.isMusic){
                // The hit zone is the thumbWidth pixels just right of the end x. It mirrors the
                // left test.
                val relativeX = x - timeToX(item!!.end)
                if (relativeX.toInt() in 0 until thumbWidth) {
                    dragState = DRAG_END_STATE
                    return true
                }
            }
        }
        return false
    }

    /**
     * Divides by 1000 after scaling. Example: 2500 at pxScale 100 is 250 px.
     */
    private fun durationToPx(duration: Double): Float {
        return (duration * PxScaleManager.pxScale/1000).toFloat()
    }

    /**
     * Inverse of timeToX: it removes the half-screen origin and then scales back. screenWidth / 2
     * is integer division, the same as in timeToX.
     */
    private fun pxToTime(px: Float): Double {
        return ((px - (screenWidth / 2)) * 1000 / PxScaleManager.pxScale).toDouble()
    }

    //拖动移动条时，经过此处处理，控制拖动到两侧时，进度条不能越界
    private fun getMaxScrollWhenDrag(scrollX: Int): Int {
        val result: Int
        val endMax = if (dragState == DRAG_START_STATE) scrollItem!!.end else scrollItem!!.duration
        val dragEndMax = timeToX(endMax).toInt() - screenWidth + thumbWidth - scrollParent!!.scrollX
        val startMax = if (dragState == DRAG_END_STATE) scrollItem!!.start else 0.0
        val dragStartMax = timeToX(startMax).toInt() - thumbWidth - scrollParent!!.scrollX
        if (scrollX > 0) {
            result = Math.min(dragEndMax, scrollX)
        } else {
            //加大限制范围，可以拖动视频到起始位置
            result = Math.max(dragStartMax, scrollX)
        }
        return result
    }

    /**
     * Time zero maps to half the screen width. Example: screenWidth 1080, pxScale 100, time 2000
     * gives 540 + 200 = 740.
     */
    private fun timeToX(time: Double): Float {
        return (screenWidth / 2 + durationToPx(time)).toFloat()
    }

    private fun resetTime(x: Float) {
        Log.e("HScrollWithRecyclerView","dragState: " + dragState )
        //x: 是被拖动到的坐标点，据此更新 start 或 end
        if (dragState == DRAG_START_STATE) {
            scrollItem?.let{
                //it.start值必须要不小于0，并且不大于it.end
                it.start = (min(max(0.0, pxToTime(x)), it.end))
            }
            // The time sent is truncated to a whole value before being multiplied by 1000. false
            // marks this as a move during the drag, and the item decorations are redrawn so they
            // follow.
            scrollParent?.onTimeScrollListener?.invoke(scrollItem!!.start.toLong() * 1000, false)
            recyclerView?.invalidateItemDecorations()
        } else if (dragState == DRAG_END_STATE) {
            scrollItem?.let{
                //it.end值必须要不小于it.start，并且不大于it.duration
                it.end = (min(it.duration, max(it.start, pxToTime(x))))
            }
            scrollParent?.onTimeScrollListener?.invoke(scrollItem!!.end.toLong() * 1000, false)
            recyclerView?.invalidateItemDecorations()
        }
        invalidate()
    }

}
