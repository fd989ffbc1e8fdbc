package com.jallevo.androidapp.utils.weight

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.jallevo.androidapp.utils.utils.DensityUtils
import com.jallevo.androidapp.utils.weight.material.MaterialItem
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * The trim bar of the clip, GIF and audio-export tools: the work's materials laid end to end as
 * thumbnails (each at its offset, as long as its trimmed span), a selected range between two
 * handles and a playhead. All times are milliseconds from the start of the work.
 *
 * Dragging a handle moves that end of the range and reports the handle's time while dragging; with
 * setCanSlide(true) dragging inside the range moves the whole range. On release the new range and
 * the side that moved are reported. The range stays inside [0, total] and its length between the
 * minimum and maximum set by setMinOrMaxTime.
 */
class MaterialThumbLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    enum class ThumbSide { LEFT, RIGHT, CENTER }

    private val materials = ArrayList<MaterialItem>()
    private val thumbs = HashMap<String, Bitmap?>()
    private var totalTime = 0L
    private var leftTime = 0L
    private var rightTime = 0L
    private var currentTime = 0L
    private var minTime = 0L
    private var maxTime = Long.MAX_VALUE
    private var canSlide = false

    private var touchSide: ThumbSide? = null
    private var lastX = 0f
    private var onSlide: ((Long) -> Unit)? = null
    private var onFinish: ((Long, Long, ThumbSide) -> Unit)? = null

    private val handleWidth = DensityUtils.dip2px(14f, context).toFloat()
    private val touchSlop = DensityUtils.dip2px(16f, context).toFloat()
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#486BFF") }
    private val shadePaint = Paint().apply { color = Color.parseColor("#99000000") }
    private val blockPaint = Paint().apply { color = Color.parseColor("#3A3F55") }
    private val linePaint = Paint().apply { color = Color.WHITE; strokeWidth = DensityUtils.dip2px(2f, context).toFloat() }
    private val mainHandler = Handler(Looper.getMainLooper())

    fun setData(list: List<MaterialItem>, left: Long, right: Long) {
        materials.clear()
        materials.addAll(list)
        totalTime = list.fold(0L) { sum, node -> sum + (node.getRightTime() - node.getLeftTime()) }
        leftTime = left.coerceIn(0L, totalTime)
        rightTime = (if (right <= 0L) totalTime else right).coerceIn(leftTime, totalTime)
        currentTime = leftTime
        loadThumbs()
        invalidate()
    }

    /** Moves the playhead (ms). */
    fun seek(time: Long) {
        currentTime = time.coerceIn(0L, max(totalTime, 0L))
        invalidate()
    }

    /** onSlide gets the dragged end's time while dragging; onFinish the range and side on release. */
    fun slideListener(onSlide: (Long) -> Unit, onFinish: (Long, Long, ThumbSide) -> Unit) {
        this.onSlide = onSlide
        this.onFinish = onFinish
    }

    /** Length of the selected range (ms). */
    fun getCurrentTotal(): Long = rightTime - leftTime

    fun getLeftTime(): Long = leftTime

    fun getRightTime(): Long = rightTime

    /**
     * Limits of the range's length; a range longer than max is cut back from its right end.
     */
    fun setMinOrMaxTime(minTime: Long, maxTime: Long) {
        this.minTime = max(0L, minTime)
        this.maxTime = if (maxTime <= 0L) Long.MAX_VALUE else max(maxTime, this.minTime)
        if (totalTime > 0 && rightTime - leftTime > this.maxTime) {
            rightTime = leftTime + this.maxTime
        }
        invalidate()
    }

    fun setCanSlide(canSlide: Boolean) {
        this.canSlide = canSlide
    }

    private val trackLeft get() = handleWidth
    private val trackWidth get() = max(1f, width - 2 * handleWidth)

    private fun timeToX(time: Long): Float =
        if (totalTime <= 0) trackLeft else trackLeft + trackWidth * time / totalTime

    private fun xToTime(x: Float): Long =
        if (totalTime <= 0) 0L else ((x - trackLeft) / trackWidth * totalTime).toLong().coerceIn(0L, totalTime)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (totalTime <= 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                val lx = timeToX(leftTime) - handleWidth / 2
                val rx = timeToX(rightTime) + handleWidth / 2
                touchSide = when {
                    abs(event.x - lx) <= touchSlop && abs(event.x - lx) <= abs(event.x - rx) -> ThumbSide.LEFT
                    abs(event.x - rx) <= touchSlop -> ThumbSide.RIGHT
                    canSlide && event.x > lx && event.x < rx -> ThumbSide.CENTER
                    else -> null
                }
                lastX = event.x
                if (touchSide != null) parent?.requestDisallowInterceptTouchEvent(true)
                return touchSide != null
            }
            MotionEvent.ACTION_MOVE -> {
                val side = touchSide ?: return false
                moveBy(side, event.x)
                lastX = event.x
                onSlide?.invoke(if (side == ThumbSide.RIGHT) rightTime else leftTime)
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val side = touchSide ?: return false
                touchSide = null
                onFinish?.invoke(leftTime, rightTime, side)
                invalidate()
                return true
            }
        }
        return false
    }

    private fun moveBy(side: ThumbSide, x: Float) {
        val minLen = min(minTime, totalTime)
        when (side) {
            ThumbSide.LEFT -> {
                val t = xToTime(x + handleWidth / 2)
                leftTime = t.coerceIn(max(0L, rightTime - maxTime), max(0L, rightTime - minLen))
                currentTime = leftTime
            }
            ThumbSide.RIGHT -> {
                val t = xToTime(x - handleWidth / 2)
                rightTime = t.coerceIn(min(totalTime, leftTime + minLen), leftTime + min(totalTime - leftTime, maxTime))
                currentTime = rightTime
            }
            ThumbSide.CENTER -> {
                val length = rightTime - leftTime
                val delta = xToTime(x) - xToTime(lastX)
                leftTime = (leftTime + delta).coerceIn(0L, totalTime - length)
                rightTime = leftTime + length
                currentTime = leftTime
            }
        }
    }

    private fun loadThumbs() {
        val paths = materials.map { it.getMaterialPath() }.filter { it.isNotEmpty() && !thumbs.containsKey(it) }
        if (paths.isEmpty()) return
        paths.forEach { thumbs[it] = null }
        THUMB_LOADER.execute {
            paths.forEach { path ->
                val bitmap = try {
                    val retriever = MediaMetadataRetriever()
                    try {
                        retriever.setDataSource(path)
                        retriever.frameAtTime
                    } finally {
                        retriever.release()
                    }
                } catch (e: Exception) {
                    null
                }
                if (bitmap != null) mainHandler.post { thumbs[path] = bitmap; invalidate() }
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val h = height.toFloat()
        val src = Rect()
        val dst = RectF()
        for (node in materials) {
            val start = timeToX(node.offset)
            val end = timeToX(node.offset + node.getRightTime() - node.getLeftTime())
            dst.set(start, handleWidth / 2, end, h - handleWidth / 2)
            val bitmap = thumbs[node.getMaterialPath()]
            if (bitmap != null) {
                // Tiles square-ish frames across the clip's span.
                val tile = dst.height()
                var x = start
                while (x < end) {
                    val right = min(end, x + tile)
                    src.set(0, 0, (bitmap.width * (right - x) / tile).toInt().coerceAtLeast(1), bitmap.height)
                    canvas.drawBitmap(bitmap, src, RectF(x, dst.top, right, dst.bottom), null)
                    x += tile
                }
            } else {
                canvas.drawRect(dst, blockPaint)
            }
            canvas.drawLine(end, dst.top, end, dst.bottom, shadePaint)
        }
        val lx = timeToX(leftTime)
        val rx = timeToX(rightTime)
        canvas.drawRect(trackLeft, 0f, lx, h, shadePaint)
        canvas.drawRect(rx, 0f, trackLeft + trackWidth, h, shadePaint)
        canvas.drawRect(lx - handleWidth, 0f, lx, h, framePaint)
        canvas.drawRect(rx, 0f, rx + handleWidth, h, framePaint)
        canvas.drawRect(lx, 0f, rx, handleWidth / 4, framePaint)
        canvas.drawRect(lx, h - handleWidth / 4, rx, h, framePaint)
        val px = timeToX(currentTime)
        canvas.drawLine(px, 0f, px, h, linePaint)
    }

    companion object {
        private val THUMB_LOADER = Executors.newSingleThreadExecutor { r -> Thread(r, "thumb-loader").apply { isDaemon = true } }
    }
}
