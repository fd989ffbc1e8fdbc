package androidapp.jallevo.com.workmodel.view

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Transformations
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import app.editor.EditorViewModel
import app.editor.PipRepository
import com.jallevo.mediaoperation.db.PipNode
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.roundToInt

/**
 * The canvas side of picture-in-picture (peer of SubtitleViewModel2 for fl_pip): hit-tests the
 * pips shown at the current time, draws the selected one (its engine copy is hidden while it is
 * edited) with a frame and a resize handle at its lower right corner, and hands moves, resizes
 * and deletes back to the PipRepository. Node times are ms, the timeline's current time is µs.
 */
class PipOperation @Inject constructor(val application: Application,
                                       private val pipRepository: PipRepository,
                                       private val timelineViewModel: EditorViewModel) {

    val timeObserver = timelineViewModel.timeObserver

    /** Each pipObserver emission re-reads currentPipNode, as PipViewModel.currentPip does. */
    val currentPipObserver: LiveData<PipNode?> = Transformations.map(timelineViewModel.pipObserver) {
        timelineViewModel.currentPipNode
    }

    private val handleRadius = 24f
    private val pictures = HashMap<String, Bitmap?>()

    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = Color.WHITE
    }
    private val handlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#486BFF") }

    private fun visibleAt(node: PipNode, timeUs: Long) = node.startTime <= timeUs / 1000 && node.endTime >= timeUs / 1000

    /** The top-most pip under (x, y) on a canvas of the given size, at the current time. */
    fun getSelectPlugInByPoint(x: Float, y: Float, canvasWidth: Int, canvasHeight: Int): PipNode? {
        val time = pipRepository.currentTime
        return pipRepository.pips.orEmpty().filter { visibleAt(it, time) }.lastOrNull {
            val info = it.pipInfo
            abs(x - info.centerX * canvasWidth).toInt() < info.sceneWidth / 2 &&
                    abs(y - info.centerY * canvasHeight).toInt() < info.sceneHeight / 2
        }
    }

    fun selectedPip(): PipNode? = pipRepository.pips.orEmpty().firstOrNull { it.selected }

    private fun bounds(node: PipNode, canvasWidth: Int, canvasHeight: Int): RectF {
        val info = node.pipInfo
        val cx = (info.centerX * canvasWidth).toFloat()
        val cy = (info.centerY * canvasHeight).toFloat()
        return RectF(cx - info.sceneWidth / 2f, cy - info.sceneHeight / 2f, cx + info.sceneWidth / 2f, cy + info.sceneHeight / 2f)
    }

    /** Whether (x, y) is on the resize handle of the selected pip. */
    fun isOnResizeHandle(node: PipNode, x: Float, y: Float, canvasWidth: Int, canvasHeight: Int): Boolean {
        val rect = bounds(node, canvasWidth, canvasHeight)
        return hypot(x - rect.right, y - rect.bottom) <= handleRadius * 2
    }

    private fun picture(source: String): Bitmap? = pictures.getOrPut(source) {
        try {
            if (source.startsWith(ASSET)) {
                application.assets.open(source.substring(ASSET.length)).use { BitmapFactory.decodeStream(it) }
            } else {
                BitmapFactory.decodeFile(source)
            }
        } catch (e: Exception) {
            null
        }
    }

    /** The selected pip, drawn while it is on screen, with its frame and resize handle. */
    fun onDraw(canvas: Canvas?, curTS: Long, canvasWidth: Int, canvasHeight: Int) {
        if (canvas == null) return
        pipRepository.pips.orEmpty().filter { it.selected && visibleAt(it, curTS) }.forEach {
            val rect = bounds(it, canvasWidth, canvasHeight)
            picture(it.pipInfo.source)?.let { bitmap -> canvas.drawBitmap(bitmap, null, rect, null) }
            canvas.drawRect(rect, framePaint)
            canvas.drawCircle(rect.right, rect.bottom, handleRadius, handlePaint)
        }
    }

    fun selectPip(pipNode: PipNode?) {
        pipRepository.selectPipNode(pipNode)
    }

    /** Moves the pip by (dx, dy) pixels; its centre stays on the canvas. */
    fun movePip(node: PipNode, dx: Float, dy: Float, canvasWidth: Int, canvasHeight: Int) {
        if (canvasWidth <= 0 || canvasHeight <= 0) return
        val info = node.pipInfo
        info.centerX = (info.centerX + dx / canvasWidth).coerceIn(0.0, 1.0)
        info.centerY = (info.centerY + dy / canvasHeight).coerceIn(0.0, 1.0)
    }

    /** Resizes the pip about its centre, keeping its aspect, so that its lower right corner is at (x, y). */
    fun resizePip(node: PipNode, x: Float, y: Float, canvasWidth: Int, canvasHeight: Int) {
        val rect = bounds(node, canvasWidth, canvasHeight)
        val scale = hypot(x - rect.centerX(), y - rect.centerY()) / hypot(rect.width() / 2, rect.height() / 2)
        val info = node.pipInfo
        info.sceneWidth = (info.sceneWidth * scale).roundToInt().coerceAtLeast(1)
        info.sceneHeight = (info.sceneHeight * scale).roundToInt().coerceAtLeast(1)
    }

    /** Stores the pip's new place or size and tells the screens. */
    fun savePip(node: PipNode) {
        pipRepository.savePipNode(node)
        pipRepository.updateWork()
    }

    fun removePip(node: PipNode) {
        pipRepository.removePip(node)
    }

    companion object {
        private const val ASSET = "file:///android_asset/"
    }
}
