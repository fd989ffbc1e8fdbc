/*
 * Draws each subtitle node as a bar on a timeline RecyclerView, where the view's horizontal center
 * stands for the current time, and lets the user tap a bar to select it or drag the current node's
 * start or end handle to trim it. Node times become x positions through PxScaleManager.pxScale,
 * with currentTime divided by 1000 to match node times. Touches go through a GestureDetector:
 * onDown picks a drag mode, onScroll and the DragScrollHelper callback both feed applyDrag, and
 * lifting the finger seeks to the edited edge. initObserver uses observeForever, so it must be
 * paired with removeObserver.
 */
package androidapp.jallevo.com.workmodel.weight

import android.app.Application
import android.arch.lifecycle.Observer
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.support.v7.widget.RecyclerView
import android.text.TextPaint
import android.view.GestureDetector
import android.view.MotionEvent
import androidapp.jallevo.com.workmodel.R
import app.editor.common.timeline.scale.PxScaleManager
import app.editor.EditorViewModel
import app.editor.SubtitleEditor
import com.jallevo.androidapp.utils.utils.DensityUtils
import com.jallevo.androidapp.utils.utils.DragScrollHelper
import com.jallevo.androidapp.utils.weight.material.MaterialRecyclerView
import com.jallevo.mediaoperation.db.SubtitleNode
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min

/**
 * 字幕条的使用，这是主要的UI代码，关联RecyclerView滑动，实现各种点击事件，绘图
 */
class SubtitleItemDecoration @Inject constructor(private val application: Application,
                                                 private val presenter: SubtitleEditor,
                                                 private val viewModel: EditorViewModel)
    : RecyclerView.ItemDecoration(), RecyclerView.OnItemTouchListener {

    /**
     * Tracks the edge-drag state through isNeedScroll and reports auto-scroll steps to
     * dragListener once attachRecyclerView sets its callback.
     */
    private val dragScrollHelper = DragScrollHelper(application)
    /**
     * Local copy of the node list, replaced wholesale by subtitleObserver; onDraw and
     * onSingleTapUp read it.
     */
    private var subtitleNodes: ArrayList<SubtitleNode> = ArrayList()
    /**
     * Width of one drag handle; the handles sit just outside the bar's start and end, and the same
     * width, converted to time, is the hit zone in selectDragModeAt.
     */
    private val handleHalfWidth = DensityUtils.dip2px((SubtitleItemDecoration.HANDLE_WIDTH_DP), application)
    private val iconHeight = DensityUtils.dip2px(SubtitleItemDecoration.ICON_HEIGHT_DP, application)
    private val shadeWidth = DensityUtils.dip2px(SubtitleItemDecoration.SHADE_WIDTH_DP, application)

    //三个用于绘制的偏移数值
    private val topGap = DensityUtils.dip2px(SubtitleItemDecoration.TOP_GAP_DP, application)
    private val barHeight = DensityUtils.dip2px(SubtitleItemDecoration.BAR_HEIGHT_DP, application)
    private val cornerRadius = DensityUtils.dip2px(SubtitleItemDecoration.CORNER_RADIUS_DP, application)

    private val textColor = Color.parseColor(SubtitleItemDecoration.TEXT_COLOR)
    private val textSize = DensityUtils.sp2px(SubtitleItemDecoration.TEXT_SIZE_SP, application)
    private val textPadding = DensityUtils.dip2px(6f, application)
    /**
     * Computed on first use in onDraw or onDown; while it is still 0 it is computed again on the
     * next call.
     */
    private var listTopOffset = 0 // 列表顶部的初始位置
    private var recyclerView: MaterialRecyclerView? = null

    companion object {
        private const val TOP_GAP_DP = 15f
        private const val ICON_HEIGHT_DP = 25f
        private const val SHADE_WIDTH_DP = 6f
        private const val CORNER_RADIUS_DP = 4f
        private const val BAR_HEIGHT_DP = 25f
        private const val DEFAULT_BAR_COLOR = "#486BFF"
        private const val TEXT_COLOR = "#FFFFFF"
        private const val TEXT_SIZE_SP = 10f
        private const val HANDLE_WIDTH_DP = 18f
    }

    /**
     * Set by selectDragModeAt on touch down and reset to DRAG_NONE when the finger lifts;
     * applyDrag acts only in DRAG_LEFT or DRAG_RIGHT.
     */
    private var dragMode = DragMode.DRAG_NONE

    private val paint by lazy {
        Paint().apply {
            color = Color.parseColor(SubtitleItemDecoration.DEFAULT_BAR_COLOR)
            isAntiAlias = true
            style = Paint.Style.FILL
        }
    }
    /**
     * Bounds run from -handleHalfWidth to 0, so drawn at the bar's start the icon lies just left
     * of it.
     */
    private val leftIcon = application.resources.getDrawable(R.drawable.icon_scroll_left).apply {
        setBounds(-handleHalfWidth, 0, 0, iconHeight)
    }
    private val leftShader by lazy {
        application.resources.getDrawable(R.drawable.icon_scroll_left_shade).apply {
            setBounds(0, 0, shadeWidth, iconHeight)
        }
    }
    /**
     * Bounds run from 0 to handleHalfWidth, so after translating to the bar's end the icon lies
     * just right of it.
     */
    private val rightIcon = application.resources.getDrawable(R.drawable.icon_scroll_right).apply {
        setBounds(0, 0, handleHalfWidth, iconHeight)
    }
    private val rightShader by lazy {
        application.resources.getDrawable(R.drawable.icon_scroll_right_shade).apply {
            setBounds(-shadeWidth, 0, 0, iconHeight)
        }
    }
    /**
     * Besides configuring the paint, initializing it stores the vertical centering offset in the
     * class field baseLine, so baseLine stays 0 until this lazy value is first read.
     */
    private val textPaint by lazy {
        TextPaint().apply {
            textAlign = Paint.Align.LEFT
            color = textColor
            textSize = this@SubtitleItemDecoration.textSize.toFloat()
            baseLine = Math.abs(ascent() + descent()) / 2
        }
    }

    /**
     * These getters are re-read on each access, so every draw and drag sees the latest values.
     */
    private val currentNode get() = viewModel.currentSubtitleNode
    private val currentTime get() = presenter.currentTime
    private val preNode get() = presenter.preSubtitleNode
    private val nextNode get() = presenter.nextSubtitleNode
    /**
     * 0 until a RecyclerView is attached, which also moves the current-time position to x 0.
     */
    private val recyclerWidth get() = recyclerView?.measuredWidth ?: 0
    private var baseLine = 0f


    /**
     * A non-null list replaces the local copy and redraws; null only empties it.
     */
    private val subtitleObserver = object : Observer<List<SubtitleNode>> {

        override fun onChanged(videoSubtitleEntities: List<SubtitleNode>?) {
            videoSubtitleEntities?.let {
                subtitleNodes.clear()
                subtitleNodes.addAll(it)
                recyclerView?.invalidate()
            } ?: run {
                subtitleNodes.clear()
            }
        }

    }

    /**
     * Set by dragListener when auto-scroll starts, added once to the next finger-driven drag in
     * onScroll and then cleared.
     */
    private var pendingScrollOffset = 0
    /**
     * True while DragScrollHelper is auto-scrolling; onScroll ignores finger movement then, so the
     * two sources do not both move the edge.
     */
    private var dragging = false

    private val pxScaleListener: (Double) -> Unit = { _ ->
        recyclerView?.invalidate()
    }

    /**
     * A non-zero first argument moves the edge by that many pixels and scrolls the list with it,
     * and pendingScrollOffset gets the response offset with the opposite sign; zero ends
     * auto-scroll.
     */
    private val dragListener: (Int, Int) -> Unit = { initial, _ ->
        if (initial != 0) {
            pendingScrollOffset = if (initial >= 0) -dragScrollHelper.mDragResponseOffset else dragScrollHelper.mDragResponseOffset
            dragging = true
            applyDrag(initial, true)
        } else dragging = false
    }

    /**
     * Registers this object as both the touch listener and the decoration of the list, and hands
     * the helper the list to scroll and the callback.
     */
    fun attachRecyclerView(recyclerView: MaterialRecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addOnItemTouchListener(this)
        recyclerView.addItemDecoration(this)
        dragScrollHelper.scrollParent = recyclerView
        dragScrollHelper.scrollCallback = dragListener
    }

    fun initObserver() {
        viewModel.subtitleObserver.observeForever(subtitleObserver)
        PxScaleManager.observerPxScale(pxScaleListener)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (listTopOffset == 0) listTopOffset = recyclerView?.getChildAt(0)?.let {
            (recyclerView?.paddingTop ?: 0) + it.measuredHeight + topGap
        } ?: 0
        // Reading textPaint here forces its lazy init, so baseLine is set before it is added; the
        // result centers the text vertically in the band.
        val baselineOffset = textPaint.let { listTopOffset + barHeight / 2 + baseLine }

        // Nodes marked selected are skipped here; the current node is drawn last, on top of the
        // others.
        subtitleNodes.filter { !it.isSelected }.forEach {
            // Ends beyond the view are clamped to just outside it by cornerRadius, keeping the
            // rounded corners off screen. With pxScale 100 and width 1000, a start 2000 before the
            // current time maps to -200 + 500 = 300.
            val left = max(timeToX(it.startTime - currentTime / 1000), -cornerRadius)
            val right = min(timeToX(it.endTime - currentTime / 1000), recyclerWidth + cornerRadius)
            // drawRoundRect with separate floats and saveLayer without flags exist only from API
            // 21, so older devices draw square bars and pass ALL_SAVE_FLAG.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                c?.drawRoundRect(left.toFloat(), listTopOffset.toFloat(), right.toFloat(), (listTopOffset + barHeight).toFloat(), cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
                // The layer bounds clip the label to the bar, stopping textPadding short of its
                // right end.
                val layer = c?.saveLayer(left.toFloat(), listTopOffset.toFloat(), right.toFloat() - textPadding, (listTopOffset + barHeight).toFloat(), textPaint)!!
                c.drawText(it.subtitleInfo.text, left.toFloat() + textPadding, baselineOffset, textPaint)
                c.restoreToCount(layer)
            } else {
                c?.drawRect(left.toFloat(), listTopOffset.toFloat(), right.toFloat(), listTopOffset + barHeight.toFloat(), paint)
                val layer = c?.saveLayer(left.toFloat(), listTopOffset.toFloat(), right.toFloat() - textPadding, (listTopOffset + barHeight).toFloat(), textPaint, Canvas.ALL_SAVE_FLAG)!!
                c.drawText(it.subtitleInfo.text, left.toFloat() + textPadding, baselineOffset, textPaint)
                c.restoreToCount(layer)
            }
        }

        currentNode?.let {
            val left = max(timeToX(it.startTime - currentTime / 1000), -cornerRadius)
            val right = min(timeToX(it.endTime - currentTime / 1000), recyclerWidth + cornerRadius)
            // This save count is restored at the end; the inner layer values in the branches below
            // shadow it only inside their blocks.
            val layer = c.save()
            // From here x 0 is the node start and y 0 the band top, so the text baseline becomes
            // baselineOffset minus listTopOffset.
            c?.translate(left.toFloat(), listTopOffset.toFloat())

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The highlighted bar extends handleHalfWidth past both edges so it backs the two
                // handle icons.
                c?.drawRoundRect(-handleHalfWidth.toFloat(), 0f, right - left + handleHalfWidth.toFloat(), barHeight.toFloat(), cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
                val layer = c?.saveLayer(0f, 0f, (right - left).toFloat() - textPadding, barHeight.toFloat(), textPaint)!!
                c.drawText(it.subtitleInfo.text, textPadding.toFloat(), baselineOffset - listTopOffset, textPaint)
                c.restoreToCount(layer)
            } else {
                c?.drawRect(-handleHalfWidth.toFloat(), 0f, right - left + handleHalfWidth.toFloat(), barHeight.toFloat(), paint)
                val layer = c?.saveLayer(0f, 0f, (right - left).toFloat() - textPadding, barHeight.toFloat(), textPaint, Canvas.ALL_SAVE_FLAG)!!
                c.drawText(it.subtitleInfo.text, textPadding.toFloat(), baselineOffset - listTopOffset, textPaint)
                c.restoreToCount(layer)
            }

            leftIcon.draw(c!!)
            // Moves the origin to the node's end so the right icon, whose bounds start at 0, sits
            // just past it.
            c.translate((right - left).toFloat(), 0f)
            rightIcon.draw(c)
            c.restoreToCount(layer)
        }
        super.onDraw(c, parent, state)
    }

    /**
     * Moves the current node's dragged edge by distance pixels, clamped against its neighbours,
     * and when animate is true scrolls the list by the applied change so the edge follows the
     * scroll. DRAG_CENTER and DRAG_NONE return without changes.
     */
    private fun applyDrag(distance: Int, animate: Boolean) {
        recyclerView?.setScroll(true)
        currentNode?.let {
            val newDistance = Math.round(pxToMillis(distance.toDouble()))
            val diff = when (dragMode) {
                DragMode.DRAG_LEFT -> {
                    // Start stays between 10 after the previous node's end (or 0) and the node's
                    // own end. Example: start 1000, end 3000, previous end 800, drag -500:
                    // min(3000, 500) = 500, max(810, 500) = 810, so diff is -190.
                    val newTime = max(preNode?.let { it.endTime + 10 } ?: 0L, min((it.endTime), (it.startTime + newDistance)))
                    val newpositionDiff = newTime - it.startTime
                    it.startTime = newTime
                    newpositionDiff
                }
                DragMode.DRAG_RIGHT -> {
                    // End stays between the node's start and 10 before the next node's start, or
                    // totalTime when there is no next node.
                    val newTime = min(nextNode?.let { it.startTime - 10 }
                            ?: presenter.totalTime.toLong(), max(it.startTime, (it.endTime + newDistance)))
                    val newpositionDiff = newTime - it.endTime
                    it.endTime = newTime
                    newpositionDiff
                }
                else -> return
            }
            // Uses the clamped diff, not the raw distance, so the scroll stops where the edge
            // stopped.
            val offset = Math.round(millisToPx(diff))

            if (animate) recyclerView?.scrollBy(offset.toInt(), 0)
            recyclerView?.invalidate()
        }
    }

    /**
     * pxScale is pixels per 1000 time units, offset by half the width. With pxScale 100 and width
     * 1000, time 500 maps to 50 + 500 = 550.
     */
    private fun timeToX(time: Long) = (time * PxScaleManager.pxScale / 1000).toInt() + recyclerWidth / 2

    /**
     * Inverse of timeToX: with pxScale 100 and width 1000, x 550 gives 500, still relative to the
     * current time.
     */
    private fun touchXToTime(x: Float) = ((x - (recyclerWidth / 2)) * 1000 / PxScaleManager.pxScale)

    /**
     * Node times are multiplied by 1000 for the seek call; a computed 0, which also covers a start
     * at 0, skips the seek.
     */
    private fun seekToDragEdge(seek: Boolean) {
        currentNode?.let {
            val time = when (dragMode) {
                DragMode.DRAG_RIGHT -> {
                    it.endTime * 1000
                }
                DragMode.DRAG_LEFT -> {
                    it.startTime * 1000
                }
                else -> 0L
            }
            if (time != 0L)
                if (seek) presenter.baseRepository.seek(time)
                else presenter.baseRepository.seekWithoutObserver(time)
        }
    }

    private val gestureDetector = GestureDetector(application, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent?): Boolean {
            // Same formula as onDraw, except that with no child it still uses paddingTop plus
            // topGap.
            if (listTopOffset == 0) {
                listTopOffset = (recyclerView?.run {
                    paddingTop + (getChildAt(0)?.measuredHeight ?: 0) + topGap
                } ?: 0)
            }

            return e?.let {
                // Only a press inside the band can return true, and only when it lands on or near
                // the current node; that true makes onInterceptTouchEvent take the gesture from
                // the list.
                if ((it.y.toInt() - listTopOffset) in 0..(barHeight - 1)) selectDragModeAt(it.x)
                else false
            } ?: super.onDown(e)
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            // distanceX is the last x minus the current x, so its negation is positive when the
            // finger moves right.
            if (!dragging && dragScrollHelper.isNeedScroll) {
                applyDrag(pendingScrollOffset + Math.round(-distanceX), false)
                if (pendingScrollOffset != 0) pendingScrollOffset = 0
            }
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        override fun onSingleTapUp(e: MotionEvent?): Boolean = e?.let {
            if ((it.y.toInt() - listTopOffset) in 0..(barHeight - 1)) {
                // Tap time in node units; the first node with start <= time < end is chosen, and
                // null is still passed to selectSubtitleNode when the tap falls on a gap.
                val timeMillis = touchXToTime(it.x).toLong() + currentTime / 1000
                val selected = subtitleNodes.firstOrNull { it.startTime <= timeMillis && it.endTime > timeMillis }
                presenter.selectSubtitleNode(selected)
                selected?.let {
                    presenter.baseRepository.seek(it.startTime * 1000)
                }
            } else {
                // A tap outside the band clears the selection and calls updateWork.
                presenter.clearSubtitleSelectedState()
                presenter.updateWork()
            }
            super.onSingleTapUp(e)
        } ?: super.onSingleTapUp(e)

    })

    /**
     * Intercepting also during an edge drag sends the rest of that gesture to onTouchEvent instead
     * of the list.
     */
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        return gestureDetector.onTouchEvent(e) || dragScrollHelper.isNeedScroll
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        gestureDetector.onTouchEvent(e)
        dragScrollHelper.onTouchEvent(e)
        // When the finger lifts or the gesture is cancelled, list scrolling is restored, edge
        // scrolling stops, and playback seeks to the dragged edge before the mode is reset.
        if (e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL) {
            recyclerView?.setScroll(false)
            dragScrollHelper.isNeedScroll = false
            seekToDragEdge(true)
            dragMode = DragMode.DRAG_NONE
        }
    }

    /**
     * Empty: child requests to stop intercepting are ignored.
     */
    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {

    }

    /**
     * A press strictly inside the current node gives DRAG_CENTER; up to one handle width before
     * its start gives DRAG_LEFT and after its end DRAG_RIGHT, both enabling isNeedScroll. A press
     * exactly on start or end gives DRAG_NONE, and with no current node dragMode is left unchanged
     * and false is returned.
     */
    private fun selectDragModeAt(x: Float): Boolean {
        val playTime = currentTime / 1000 + touchXToTime(x)
        // Example: with pxScale 100 a 50-pixel handle is 500 time units, so a start at 2000
        // catches presses after 1500 and before 2000.
        val delta = pxToMillis(handleHalfWidth.toDouble())
        var selected = false

        currentNode?.let {
            when {
                playTime > it.startTime && playTime < it.endTime -> {
                    dragMode = DragMode.DRAG_CENTER
                    selected = true
                }
                playTime < it.startTime && (it.startTime - playTime < delta) -> {
                    dragMode = DragMode.DRAG_LEFT
                    dragScrollHelper.isNeedScroll = true
                    selected = true
                }
                playTime > it.endTime && (playTime - it.endTime < delta) -> {
                    dragMode = DragMode.DRAG_RIGHT
                    dragScrollHelper.isNeedScroll = true
                    selected = true
                }
                else -> dragMode = DragMode.DRAG_NONE
            }
        }
        return selected
    }

    /**
     * Pixels to node time at 1000 units per pxScale pixels; millisToPx below is the inverse.
     */
    private fun pxToMillis(x: Double) = x * 1000 / PxScaleManager.pxScale

    private fun millisToPx(millis: Long) = millis * PxScaleManager.pxScale / 1000


    /**
     * Undoes both registrations made by initObserver.
     */
    fun removeObserver() {
        viewModel.subtitleObserver.removeObserver(subtitleObserver)
        PxScaleManager.removePxScaleObserver(pxScaleListener)

    }

    /**
     * DRAG_CENTER is chosen for presses inside the node, but applyDrag makes no change for it.
     */
    enum class DragMode {
        DRAG_LEFT, DRAG_CENTER, DRAG_RIGHT, DRAG_NONE
    }
}
