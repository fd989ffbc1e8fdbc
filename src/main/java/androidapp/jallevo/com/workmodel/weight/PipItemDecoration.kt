/*
 * Draws picture-in-picture clips as coloured bars on a track below the RecyclerView's first child,
 * and lets the user drag the left or right edge of the current clip to change its start or end
 * time. Time and pixels are converted with PxScaleManager.pxScale, with the view's horizontal
 * centre standing for the current time. Touches go through a GestureDetector: onDown picks the
 * drag mode, onScroll or the auto-scroll callback moves the edge, and release seeks to that edge.
 * attachRecyclerView must run before touches and draws have any effect, and initObserver and
 * removeObserver come as a pair.
 */
package androidapp.jallevo.com.workmodel.weight

import android.app.Application
import android.arch.lifecycle.Observer
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.support.v7.widget.RecyclerView
import android.view.GestureDetector
import android.view.MotionEvent
import app.editor.EditorViewModel
import app.editor.PipRepository
import com.jallevo.androidapp.utils.utils.DensityUtils
import com.jallevo.androidapp.utils.utils.DragScrollHelper
import com.jallevo.androidapp.utils.weight.material.MaterialRecyclerView
import com.jallevo.mediaoperation.db.PipNode
import app.editor.common.timeline.scale.PxScaleManager
import androidapp.jallevo.com.workmodel.ResourceIds
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min

/**
 * 画中画的条目装饰类。
 */
class PipItemDecoration @Inject constructor(private val application: Application,
                                            private val pipEditor: PipRepository,
                                            private val timelineViewModel: EditorViewModel) : RecyclerView.ItemDecoration(), RecyclerView.OnItemTouchListener {
    /**
     * Stays null until attachRecyclerView is called; every use goes through a null-safe call.
     */
    private var recyclerView: MaterialRecyclerView? = null
    private val scrollHelper = DragScrollHelper(application)

    /**
     * A value of 0 means the track's top has not been computed yet. It is filled lazily from the
     * first child's height plus paddingTop plus topPadding and is not recomputed afterwards.
     */
    private var trackTop = 0
    /**
     * While true, onScroll ignores finger movement so that the auto-scroll callback alone moves
     * the edge.
     */
    private var isAutoScrolling = false
    private var dragOffsetX = 0f
    /**
     * A one-shot correction added to the next manual drag delta after an auto-scroll, then reset
     * to 0.
     */
    private var scrollAdjust = 0

    /**
     * A local copy of the latest list from pipObserver, which onDraw and tap hit-testing read.
     */
    private val pipNodes: ArrayList<PipNode> = ArrayList()
    private val currentPipNode: PipNode?
        get() = timelineViewModel.currentPipNode

    companion object {
        private const val topMarginDp = 15f

        private const val iconWidthDp = 18f
        private const val iconHeightDp = 25f

        private const val shadeWidthDp = 6f

        private const val cornerRadiusDp = 4f

        private const val trackHeightDp = 25f

        private const val trackColor = "#486BFF"
    }


    /**
     * Sizes are converted from dp to px once, at construction.
     */
    private val iconWidth = DensityUtils.dip2px(iconWidthDp, application)
    private val iconHeight = DensityUtils.dip2px(iconHeightDp, application)
    private val shadeWidth = DensityUtils.dip2px(shadeWidthDp, application)
    private val topPadding = DensityUtils.dip2px(topMarginDp, application)
    private val trackHeight = DensityUtils.dip2px(trackHeightDp, application)
    private val cornerRadius = DensityUtils.dip2px(cornerRadiusDp, application)

    private val paint by lazy {
        Paint().apply {
            color = Color.parseColor(trackColor)
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }

    /**
     * The left icon's bounds lie left of its origin and the right icon's lie right of its origin,
     * so after onDraw translates to each bar edge the icons sit just outside the clip.
     */
    private val leftIcon = application.resources.getDrawable(ResourceIds.DrawableIds.icon_scroll_left)
            .apply { setBounds(-iconWidth, 0, 0, iconHeight) }
    private val leftShade by lazy {
        application.resources.getDrawable(ResourceIds.DrawableIds.icon_scroll_left_shade)
                .apply { setBounds(0, 0, shadeWidth, iconHeight) }
    }
    private val rightIcon = application.resources.getDrawable(ResourceIds.DrawableIds.icon_scroll_right)
            .apply { setBounds(0, 0, iconWidth, iconHeight) }
    private val rightShade by lazy {
        application.resources.getDrawable(ResourceIds.DrawableIds.icon_scroll_right_shade)
                .apply { setBounds(-shadeWidth, 0, 0, iconHeight) }
    }

    /**
     * onDown can record DRAG_CENTER, but moveDraggedNode returns without changes for it, so only
     * the two edges can be moved.
     */
    enum class DragMode {
        DRAG_LEFT,
        DRAG_CENTER,
        DRAG_RIGHT,
        DRAG_NONE
    }

    private fun prePipNode(): PipNode? = pipEditor.prePipNode

    private fun nextPipNode(): PipNode? = pipEditor.nextPipNode

    private fun currentTime(): Long = pipEditor.currentTime

    private var dragMode = DragMode.DRAG_NONE

    /**
     * A null list clears the copy but, unlike a non-null list, does not trigger a redraw.
     */
    private val pipObserver = Observer<List<PipNode>> {
        if (it != null) {
            pipNodes.clear()
            pipNodes.addAll(it)
            recyclerView?.invalidate()
        } else {
            pipNodes.clear()
        }
    }

    private val pxScaleListener: (Double) -> Unit = { _: Double ->
        recyclerView?.invalidate()
    }

    /**
     * A scrollSum of 0 means auto-scrolling has stopped. Otherwise scrollAdjust takes the opposite
     * sign of the scroll, the edge moves, and the list scrolls along because auto is true.
     */
    private val scrollCallback: (Int, Int) -> Unit = { scrollSum: Int, _: Int ->
        if (scrollSum == 0) {
            isAutoScrolling = false
        } else {
            val dragResponseOffset = scrollHelper.mDragResponseOffset
            scrollAdjust = if (scrollSum >= 0) -dragResponseOffset else dragResponseOffset
            isAutoScrolling = true
            moveDraggedNode(scrollSum, true)
        }
    }

    private val gestureDetector = GestureDetector(application, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent?): Boolean {
            // Uses the same lazy track-top computation as onDraw, because a touch can arrive
            // before the first draw.
            if (trackTop == 0) {
                trackTop = recyclerView?.run {
                    (getChildAt(0)?.measuredHeight ?: 0) + paddingTop + topPadding
                } ?: 0
            }
            var result = false
            if (e != null) {
                val y = e.y.toInt() - trackTop
                // The gesture is claimed only when the touch is inside the track band and
                // updateDragMode picks an edge.
                if (y >= 0 && y < trackHeight && updateDragMode(e.x)) {
                    result = true
                }
            } else {
                result = super.onDown(e)
            }
            return result
        }


        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            scrollHelper.isNeedScroll
            // distanceX is the previous position minus the current one, so negating it makes a
            // rightward finger movement positive.
            if (!isAutoScrolling && scrollHelper.isNeedScroll) {
                moveDraggedNode(Math.round(-distanceX) + scrollAdjust, false)
                if (scrollAdjust != 0) scrollAdjust = 0
            }
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        override fun onSingleTapUp(e: MotionEvent?): Boolean {
            e?.let {
                val y = it.y.toInt() - trackTop
                if (y >= 0 && y < trackHeight) {
                    //Time
                    val time = xTime(it.x).toLong() + currentTime() / 1000
                    var pastPip: PipNode? = null
                    val tempList = pipNodes
                    val iterator = tempList.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        // The interval is half-open, and the first match in list order is taken.
                        if (next.startTime <= time && next.endTime > time) {
                            pastPip = next
                            break
                        }
                    }
                    val selectPipNode = pastPip
                    // Passing null deselects when the tap lands on no clip.
                    pipEditor.selectPipNode(selectPipNode)
                    selectPipNode?.let {
                        // Node time is multiplied by 1000 to get back to the editor clock before
                        // seeking.
                        pipEditor.baseRepository.seek(it.startTime * 1000)
                    }

                } else {

                    // A tap outside the track saves the current clip and then updates the work.
                    val temp = currentPipNode
                    temp?.run {
                        pipEditor.savePipNode(temp)
                    }
                    pipEditor.updateWork()
                }
            }
            return super.onSingleTapUp(e)
        }
    })

    /**
     * 导航条宽度
     */
    private fun viewWidth(): Int {
        return recyclerView?.run { measuredWidth } ?: 0
    }

    fun attachRecyclerView(recyclerView: MaterialRecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addOnItemTouchListener(this)
        recyclerView.addItemDecoration(this)
        scrollHelper.scrollParent = recyclerView
        scrollHelper.scrollCallback = scrollCallback

    }

    fun initObserver() {
        timelineViewModel.pipObserver.observeForever(pipObserver)
        PxScaleManager.observerPxScale(pxScaleListener)
    }

    /**
     * Clips that are not marked selected are drawn first as plain bars; the current clip is drawn
     * afterwards, so its bar and icons lie on top.
     */
    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (trackTop == 0) {
            trackTop = recyclerView?.run {
                (getChildAt(0)?.measuredHeight ?: 0) + paddingTop + topPadding
            } ?: 0
        }

        var list = ArrayList<PipNode>()
        for (nodeEntity: PipNode in pipNodes) {
            if (!nodeEntity.selected) {
                list.add(nodeEntity)
            }
        }

        for (i in list) {
            // Clamps to one corner radius beyond each screen edge, so rounded corners of clips
            // that run offscreen stay hidden. For example, with pxScale 100, width 1000, start
            // 3000 and current node time 5000, the x position is −200 + 500 = 300.
            val left = max(timeToX(i.startTime - currentTime() / 1000), -cornerRadius)
            val right =
                    min(timeToX(i.endTime - currentTime() / 1000), viewWidth() + cornerRadius)

            // The float drawRoundRect overload needs API 21; older devices get square bars.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                canvas.drawRoundRect(left.toFloat(), trackTop.toFloat(),
                        right.toFloat(), (trackTop + trackHeight).toFloat(),
                        cornerRadius.toFloat(),
                        cornerRadius.toFloat(),
                        paint)
            } else {
                canvas.drawRect(left.toFloat(), trackTop.toFloat(),
                        right.toFloat(), trackTop + trackHeight.toFloat(),
                        paint)
            }
        }

        val currentMusicNode = currentPipNode

        currentMusicNode?.run {
            val left = max(timeToX(startTime - currentTime() / 1000), -cornerRadius)
            val right = min(timeToX(endTime - currentTime() / 1000), viewWidth() + cornerRadius)

            // save and restoreToCount keep both translations from affecting later drawing.
            val layerCount = canvas.save()
            canvas.translate(left.toFloat(), trackTop.toFloat())


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The bar is widened by iconWidth on each side so that the edge icons sit on
                // coloured area.
                canvas.drawRoundRect(-iconWidth.toFloat(), 0f,
                        (right - left + iconWidth).toFloat(), trackHeight.toFloat(),
                        cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
            } else {
                canvas.drawRect(-iconWidth.toFloat(), 0f,
                        (right - left + iconWidth).toFloat(), trackHeight.toFloat(),
                        paint)
            }
            // 画左右的按钮
            leftIcon.draw(canvas)
            // Moves by the bar's width so that the right icon starts at the right edge.
            canvas.translate((right - left).toFloat(), 0f)
            rightIcon.draw(canvas)

            canvas.restoreToCount(layerCount)
        }

        super.onDraw(canvas, parent, state)
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        // Intercepting while an edge drag is active keeps the RecyclerView from scrolling under
        // the drag.
        return gestureDetector.onTouchEvent(e) || scrollHelper.isNeedScroll
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        gestureDetector.onTouchEvent(e)
        scrollHelper.onTouchEvent(e)
        // On release or cancel: stop list scrolling, seek to the dragged edge, then clear the mode.
        if (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL) {
            recyclerView?.run { setScroll(false) }

            scrollHelper.isNeedScroll = false
            // Must run before dragMode is cleared, because seekToDragEdge reads the mode to choose
            // the edge.
            seekToDragEdge(true)
            dragMode = DragMode.DRAG_NONE
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) { }

    fun removeObserver() {
        timelineViewModel.pipObserver.removeObserver(pipObserver)
        PxScaleManager.removePxScaleObserver(pxScaleListener)
    }

    /**
     * Inverse of timeToX; both treat pxScale as pixels per 1000 units of node time.
     */
    private fun xTime(x: Float): Double {
        return (((x - viewWidth() / 2) * 1000) / PxScaleManager.pxScale).toDouble()
    }

    private fun timeToX(duration: Long) = (duration * PxScaleManager.pxScale / 1000).toInt() + viewWidth() / 2

    private fun durationToPx(duration: Long) = duration * PxScaleManager.pxScale / 1000


    private fun pxToDuration(px: Double) = px * 1000 / PxScaleManager.pxScale

    /**
     * 调整开始和结束时间
     */
    private fun moveDraggedNode(scrollSum: Int, auto: Boolean) {
        recyclerView?.run { setScroll(true) }
        val currentPipNode = currentPipNode ?: return
        // Rounds the pixel delta to node time; with pxScale 100, a delta of −50 px gives −500.
        val duration = Math.round(pxToDuration(scrollSum.toDouble()))

        var timeDiff: Long

        when (dragMode) {

            DragMode.DRAG_LEFT -> {

                val pipNode = prePipNode()

                // The new start is clamped between the previous clip's end plus 10 (or 0) and the
                // clip's own end. For example, with previous end 1000, start 1200 and duration
                // −500, min(3000, 700) = 700 and max(1010, 700) = 1010, so timeDiff is −190.
                val newStartTime = max(if (pipNode == null) 0L else pipNode.endTime + 10,
                        min(currentPipNode.endTime, currentPipNode.startTime + duration))
                timeDiff = newStartTime - currentPipNode.startTime
                currentPipNode.startTime = newStartTime
            }
            DragMode.DRAG_RIGHT -> {
                val pipNode = nextPipNode()
                // The new end is capped at the next clip's start minus 10 (or totalTime) and
                // cannot fall below the clip's start.
                val newEndTime = min(if (pipNode == null) pipEditor.totalTime.toLong() else pipNode.startTime - 10,
                        max(currentPipNode.startTime, currentPipNode.endTime + duration))
                timeDiff = newEndTime - currentPipNode.endTime
                currentPipNode.endTime = newEndTime
            }
            DragMode.DRAG_CENTER -> {
                return
            }
            DragMode.DRAG_NONE -> return
        }

        // The change actually applied, after clamping, is converted back to pixels, so an
        // auto-scroll moves the list only as far as the edge really moved.
        val newScrollSum = Math.round(durationToPx(timeDiff))
        if (auto) recyclerView?.scrollBy(newScrollSum.toInt(), 0)
        recyclerView?.invalidate()
    }

    /**
     * 拖动结束时，跳转到拖动边缘的时间点
     */
    private fun seekToDragEdge(seekMusic: Boolean) {
        val currentPipNode = currentPipNode ?: return
        var time = 0L
        // Node times are multiplied by 1000 to get the editor clock. A time of 0 skips the seek,
        // so a left edge at 0 or a center or no-drag mode seeks nowhere.
        when (dragMode) {
            DragMode.DRAG_LEFT -> time = currentPipNode.startTime * 1000
            DragMode.DRAG_RIGHT -> time = currentPipNode.endTime * 1000
            else -> time = 0L
        }
        if (time != 0L)
            if (seekMusic) {
                pipEditor.baseRepository.seek(time)
            } else {
                pipEditor.baseRepository.seekWithoutObserver(time)
            }
    }

    private fun updateDragMode(x: Float): Boolean {
        // iconPixels is the icon width expressed as a duration: with pxScale 100 and an icon 50 px
        // wide, it is 500 units. The grab zones are that distance outside each edge, where the
        // icons are drawn.
        val time = xTime(x) + currentTime() / 1000 //时间
        val iconPixels = pxToDuration(iconWidth.toDouble())
        val pipNode = currentPipNode
        var result = false

        // With no current clip, dragMode keeps its previous value and the touch is not claimed.
        if (pipNode != null) {
            // A touch inside the bar records DRAG_CENTER but returns false, so the gesture is left
            // to the RecyclerView.
            if (time > pipNode.startTime && time < pipNode.endTime) {
                dragMode = DragMode.DRAG_CENTER
                result = false
            } else if (time < pipNode.startTime && pipNode.startTime - time < iconPixels) {
                dragMode = DragMode.DRAG_LEFT
                scrollHelper.isNeedScroll = true
                result = true
            } else if (time > pipNode.endTime && time - pipNode.endTime < iconPixels) {
                dragMode = DragMode.DRAG_RIGHT
                scrollHelper.isNeedScroll = true
                result = true
            } else {
                dragMode = DragMode.DRAG_NONE
                result = false
            }
        }
        return result
    }
}
