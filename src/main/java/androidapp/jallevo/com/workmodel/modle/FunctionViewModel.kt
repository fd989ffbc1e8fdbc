/*
 * Connects the editing screen to the editor repository. It re-exposes the repository's observers
 * and turns UI gestures into changes on the current material node. Gesture changes (full screen,
 * offset, scale) run as tasks on the EditorEngine GL thread. Each one changes the node's scaling
 * or offsets and then writes the regenerated foreground attribute string for the orientation at
 * the timeline's current time. Work creation runs on the disk IO executor. The init block
 * registers an observeForever listener that onCleared removes, and stop pauses playback before
 * releasing the repository.
 */
package androidapp.jallevo.com.workmodel.modle

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.Transformations
import app.editor.BaseRepository
import app.editor.EditorViewModel2
import com.privetix.meditor.EditorEngine
import com.jallevo.androidapp.utils.utils.NullableUtils
import com.jallevo.mediaoperation.dagger.AppExecutors
import com.jallevo.mediaoperation.db.MaterialTable
import io.objectbox.Box
import javax.inject.Inject

class FunctionViewModel @Inject constructor(application: Application,
                                            private val repository: EditorViewModel2,
                                            private val timeline: BaseRepository,
                                            private val appExecutors: AppExecutors,
                                            private val materialBox: Box<MaterialTable>) : AndroidViewModel(application) {

    /**
     * Null when the repository has no canvas-size source; otherwise it emits [width, height], or
     * null for a null size.
     */
    val canvasChanged: LiveData<IntArray?>? = repository.canvasSizeObserver?.let { source ->
        Transformations.map(source) { m -> m?.let { intArrayOf(it.width, it.height) } }
    }

    val initObserver = repository.workObservers.uiInitObserver
    val playStateObserver = repository.workObservers.playStateObserver

    val isShowPlay = repository.workObservers.isShowPlayIconObserver

    val isShowEdit = repository.workObservers.isShowEditIconObserver

    private val editCompletedObserver = repository.workObservers.editCompletedObserver

    /**
     * Whenever the edit-completed value is 0, playback seeks back to time 0.
     */
    private val completedListener = Observer<Int> {
        if (it != null && it == 0) {
            seek(0)
        }
    }

    init {
            repository.observerInit()
            // observeForever has no lifecycle owner, so onCleared must remove this listener;
            // otherwise the source keeps this ViewModel alive.
            editCompletedObserver.observeForever(completedListener)
    }

    private fun setWork(id: Long = 0) {
        repository.createWork(id)
    }

    fun canvasFullScreen(isFullScreen: Boolean) {
        EditorEngine.getInstance()
            .runOnGLThread {
                NullableUtils.ifNotNull(repository.work, timeline.getCurrentMaterial()) { w, node ->
                    if (isFullScreen) {
                       node.scaling = 1f
                    } else {
                        // Full screen sets scale 1. Otherwise the foreground is scaled to the
                        // background height, e.g. bg 1920 and fg 1080 give about 1.78. If either
                        // height is 0 the division is skipped and the previous scaling is kept.
                        if (node.fgHeight != 0 && node.bgHeight != 0) {
                            node.scaling = node.bgHeight / node.fgHeight.toFloat()
                        }
                    }
                    // Any pan offset is cleared so the resized foreground starts from its default
                    // position.
                    node.lOffsetY = 0
                    node.lOffsetX = 0
                    node.fgNode?.setAttribute(
                        node.updateFgAttribute(
                            orientation = node.getCurrentOrientation(
                                timeline.currentTime
                            )
                        ).toString()
                    )
                }
            }
    }

    fun createWorkWithId(id: Long = 0, list: List<Long>? = null, duration: Long = 0) {
        // Ids with no stored row are dropped, e.g. [3, 7] with no row 7 yields one material. A
        // null list adds no materials.
        val materials = list?.mapNotNull { materialBox[it] }
        createWorkWithMaterials(id, materials, duration)
    }

    private fun createWorkWithMaterials(id: Long = 0, materials: List<MaterialTable>? = null, anchor: Long = 0) {
        appExecutors.diskIO().execute {
            // The work is created before materials are added, so they go into this new work; both
            // steps run on the same disk thread, in that order.
            setWork(id)
            materials?.let {
                repository.addMaterialList(0, it, anchor) {

                }
            }
        }
    }

    fun pause() {
        repository.baseRepository.pause()
    }

    fun play() {
        repository.baseRepository.play()
    }

    fun resetCanvas(width: Int, height: Int, addSurfaceView: () -> Unit) {
        repository.initCanvas(width, height, addSurfaceView)
    }

    fun saveWork(): Long? {
        repository.saveWork()
        // Null when the repository holds no work.
        return repository.work?.id
    }

    fun seek(time: Long) {
        repository.baseRepository.seek(time)
    }

    fun setCanvasOffset(lOffsetX: Int, lOffsetY: Int) {
        EditorEngine.getInstance()
            .runOnGLThread {
                NullableUtils.ifNotNull(repository.work, timeline.getCurrentMaterial()) { w, node ->
                    node.lOffsetX = node.lOffsetX + lOffsetX
                    node.lOffsetY = node.lOffsetY + lOffsetY
                    node.fgNode?.setAttribute(
                        node.updateFgAttribute(
                            orientation = node.getCurrentOrientation(
                                timeline.currentTime
                            )
                        ).toString()
                    )
                }
            }
    }

    fun setCanvasScale(scale: Float) {
        EditorEngine.getInstance().runOnGLThread {
            NullableUtils.ifNotNull(repository.work, timeline.getCurrentMaterial()) { w, node ->
                // 计算百分比
                node.scaling = node.scaling * ((1 + scale).toFloat())
                node.fgNode?.setAttribute(
                    node.updateFgAttribute(orientation = node.getCurrentOrientation(timeline.currentTime))
                        .toString()
                )
            }
        }
    }

    fun stop() {
        pause()
        // postValue delivers asynchronously, so observers may see the null after release has
        // started.
        repository.isNeedChangeSize.postValue(null)
        repository.release()
    }

    override fun onCleared() {
        super.onCleared()
        repository.removeObserverInit()
        editCompletedObserver.removeObserver(completedListener)
    }

    /**
     * The setter keeps the repository's background-blur flag in step with this property.
     */
    var isNeedBgNode = false
    set(value) {
        field = value
        repository.isNeedBgBlur = value
    }
}
