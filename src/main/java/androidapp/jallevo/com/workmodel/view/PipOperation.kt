package androidapp.jallevo.com.workmodel.view

import android.app.Application
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import app.editor.EditorViewModel
import app.editor.PipRepository
import com.jallevo.mediaoperation.db.PipNode
import javax.inject.Inject
import kotlin.math.abs

/**
 * The canvas side of picture-in-picture (peer of SubtitleViewModel2 for fl_pip): hit-tests the
 * pips shown at the current time and frames the selected one. The pips themselves are drawn by
 * the engine. Node times are ms, the timeline's current time is µs.
 */
class PipOperation @Inject constructor(val application: Application,
                                       private val pipRepository: PipRepository,
                                       private val timelineViewModel: EditorViewModel) {

    val timeObserver = timelineViewModel.timeObserver

    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 3f
        color = Color.WHITE
    }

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

    /** Only the selected pip is marked, by a frame around it while it is on screen. */
    fun onDraw(canvas: Canvas?, curTS: Long) {
        if (canvas == null) return
        pipRepository.pips.orEmpty().filter { it.selected && visibleAt(it, curTS) }.forEach {
            val info = it.pipInfo
            val cx = (info.centerX * canvas.width).toFloat()
            val cy = (info.centerY * canvas.height).toFloat()
            canvas.drawRect(cx - info.sceneWidth / 2f, cy - info.sceneHeight / 2f,
                    cx + info.sceneWidth / 2f, cy + info.sceneHeight / 2f, framePaint)
        }
    }

    fun selectPip(pipNode: PipNode?) {
        pipRepository.pips.orEmpty().forEach { it.selected = it === pipNode }
    }
}
