/*
 * Exposes the editor's subtitle state and forwards subtitle edits to SubtitleEditor. It also finds
 * which visible subtitle lies under a touch point and draws every subtitle through its own drawer.
 * The editor clock (currentTime, curTS) is divided by 1000 before it is compared with node
 * startTime and endTime, so node times use a unit 1000 times coarser than the clock.
 */
package androidapp.jallevo.com.workmodel.view

import android.app.Application
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Transformations
import android.graphics.Canvas
import app.editor.EditorViewModel
import app.editor.SubtitleEditor
import com.jallevo.mediaoperation.db.SubtitleNode
import javax.inject.Inject
import kotlin.math.abs

class SubtitleViewModel2 @Inject constructor(val application: Application,
                                             private val subtitleEditor: SubtitleEditor,
                                             private val timelineViewModel: EditorViewModel) {

    /**
     * Each emission of subtitleObserver is mapped to whatever currentSubtitleNode holds at that
     * moment; the emitted payload itself is ignored.
     */
    val currentSubtitleObserver: LiveData<SubtitleNode?>? = Transformations.map(timelineViewModel.subtitleObserver) {
        timelineViewModel.currentSubtitleNode
    }

    val timeObserver = timelineViewModel.timeObserver

    fun getSelectPlugInByPoint(x: Float, y: Float): SubtitleNode? {

        var subtitleNodes = subtitleEditor.subtitles
        if (subtitleNodes == null) {
            return null
        }

        var validPlugList = mutableListOf<SubtitleNode>()
        subtitleNodes.forEach {
            val startTime = it.startTime
            val endTime = it.endTime
            val currentTime = subtitleEditor.currentTime
            // Both ends are inclusive. For example, currentTime 5500 becomes 5, so a node spanning
            // 3..5 counts as visible.
            if (startTime <= currentTime / 1000 && endTime >= currentTime / 1000)
                validPlugList.add(it)
        }

        // Walks the visible nodes from last to first, so when subtitles overlap, the later one in
        // the list wins the hit.
        val listIterator = validPlugList.listIterator(validPlugList.size)
        while (listIterator.hasPrevious()) {
            val vObj = listIterator.previous()
            // centerX and centerY are fractions of the canvas and are scaled to pixels here; for
            // example, 0.5 × 1080 gives 540.
            val actionTimeX: Double = vObj.subtitleInfo.centerX * vObj.canvasWidth
            val actionTimeY: Double = vObj.subtitleInfo.centerY * vObj.canvasHeight
            // The point hits when its whole-pixel distance from the centre is below half the scene
            // size on each axis. For example, with centre 540 and sceneWidth 200, x = 630 gives 90
            // < 100, which is a hit.
            val isShakePressedX = abs(x - actionTimeX).toInt().let {
                it >= 0 && vObj.subtitleInfo.sceneWidth / 2 > it
            }
            var isShakePressedY = abs(y - actionTimeY).toInt().let {
                it >= 0 && vObj.subtitleInfo.sceneHeight / 2 > it
            }

            if (isShakePressedX && isShakePressedY) {
                return vObj
            }
        }
        return null
    }

    //叠加显示字幕
    fun onDraw(canvas: Canvas?, curTS: Long) {
        if (canvas == null) return
        // Each drawer receives the time elapsed since its node's start, in node time units.
        var time = curTS / 1000
        var subtitleNodes = subtitleEditor.subtitles
        subtitleNodes?.let {
            it.forEach { subtitleNode ->
                subtitleNode.subtitleDrawer.isCanDraw(canvas, time - subtitleNode.startTime)
            }
        }

    }

    fun selectSubtitle(subTitleNode: SubtitleNode?) {
        subtitleEditor.selectSubtitleNode(subTitleNode)
    }

    fun refreshTime() {
        // Seeks the repository to the editor's own current time, without moving the playhead.
        subtitleEditor.baseRepository.seek(subtitleEditor.currentTime)
    }

    fun refreshSubtitle(subtitleNode: SubtitleNode) {
        // The node's subtitleInfo is serialized to JSON and handed back together with the node.
        subtitleEditor.resetSubtitle(subtitleNode, subtitleNode.subtitleInfo.toJson())
    }

    fun removeSubtitle(subTitleNode: SubtitleNode) {
        subtitleEditor.removeSubtitle(subTitleNode)
    }

}
