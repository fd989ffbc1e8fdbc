/*
 * Drives transition editing for one material at a time. It keeps a mutable copy of
 * TransitionType.TRANSITION_TYPES with at most one entry flagged as selected, publishes that copy
 * through transitionList, and applies the chosen type to the material at currentIndex on the
 * editor's GL thread. After a transition is applied, it previews it: it seeks to just before the
 * next material, plays, and then a 2-second timer seeks back and pauses. clickTransition sets
 * currentIndex and the selection, which selectTransition then uses. The class also adds materials
 * read from the ObjectBox box on the disk executor, and it rotates and deletes materials.
 */
package androidapp.jallevo.com.workmodel.modle

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import app.editor.MaterialRepository
import app.editor.RefreshType
import app.editor.TransitionRepository
import app.editor.constants.TransitionType
import app.editor.BaseRepository
import com.privetix.meditor.EditorEngine
import com.jallevo.mediaoperation.dagger.AppExecutors
import com.jallevo.mediaoperation.db.MaterialNode
import com.jallevo.mediaoperation.db.MaterialTable
import io.objectbox.Box
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class TransitionViewModel @Inject constructor(
        application: Application,
        val materialRepository: MaterialRepository,
        val transitionRepository: TransitionRepository,
        val baseRepository: BaseRepository,
        private val appExecutors: AppExecutors,
        private val materialBox: Box<MaterialTable>
) : AndroidViewModel(application) {

    /**
     * Subscription of the running preview timer. It is disposed when a new transition is selected
     * and in onCleared.
     */
    private var playDisposable: Disposable? = null

    //当前毫秒时间
    val timeChangeObserver: MutableLiveData<Long> = baseRepository.workObservers.timeObserver

    val materialObserver: LiveData<List<MaterialNode>> = baseRepository.workObservers.materialsObserver

    val transitionList: MutableLiveData<List<TransitionType>> = MutableLiveData()
    private val transitionTypes: MutableList<TransitionType> = TransitionType.TRANSITION_TYPES.toMutableList()

    /**
     * -1 means nothing is selected. getOrNull turns flag updates at -1 into no-ops.
     */
    private var selectedIndex = -1
    private var previewTime: Long = 0
    /**
     * Read once at construction, and 0 if the observer holds no value. After that it changes only
     * through clickTransition.
     */
    var currentIndex: Int = baseRepository.workObservers.tranIndexObserver.value
            ?: 0
    /**
     * Emits once after 2000 ms. takeWhile lets that emission through only if playback is still on,
     * so a preview the user already paused is not seeked back. Every subscribe starts its own
     * timer.
     */
    private val playCheckTimer = Observable.timer(2000, TimeUnit.MILLISECONDS).takeWhile {
        baseRepository.workObservers.playStateObserver.value == true
    }


    fun getTransitionIcons(): ArrayList<Int> = baseRepository.createTransitionIcons()

    //清除转场选中状态并刷新素材
    override fun onCleared() {
        super.onCleared()
        playDisposable?.dispose()
        // setValue is used here and in clickTransition, so both must run on the main thread.
        baseRepository.workObservers.tranIndexObserver.value = -1
        baseRepository.updateWork(RefreshType.REFRESH_MATERIAL)
    }

    fun clickTransition(materialIndex: Int) {
        baseRepository.workObservers.tranIndexObserver.value = materialIndex
        transitionTypes.getOrNull(selectedIndex)?.isSelected = false
        val type = baseRepository.getWork()?.materials?.getOrNull(materialIndex)?.transType
        // Gives -1 when the material is missing or its transType matches no entry, and then no
        // type is flagged.
        selectedIndex = transitionTypes.indexOfFirst {
            it.type == type
        }
        transitionTypes.getOrNull(selectedIndex)?.isSelected = true
        // Publishes the same mutable list instance, so observers see later flag changes too.
        transitionList.value = transitionTypes
        currentIndex = materialIndex
    }

    fun pause() {
        baseRepository.pause()
    }

    fun seekToPosition(position: Int) {
        // The offset is computed for position - 1, not for position itself.
        val timeOffset = baseRepository.calTimeOffsetByPosition(position - 1)
        // For example an offset of 3,000 gives (3,000 + 1) × 1,000 = 3,001,000.
        baseRepository.seekWithoutObserver((timeOffset.toLong() + 1) * 1000)
    }

    fun selectTransition(position: Int) {
        // Choosing the already selected type leaves its flag set. The transition is still
        // reapplied and previewed again.
        if (selectedIndex != position) {
            transitionTypes.getOrNull(selectedIndex)?.isSelected = false
            transitionTypes.getOrNull(position)?.isSelected = true
        }
        selectedIndex = position
        transitionList.value = transitionTypes
        // Stops the previous preview so its timer cannot seek or pause during the new one.
        playDisposable?.dispose()
        transitionTypes.getOrNull(position)?.let {
            applyTransitionOnGlThread(currentIndex, it.type)
        }

    }

    private fun applyTransitionOnGlThread(materialIndex: Int, transitionType: Int) {
        EditorEngine.getInstance().runOnGLThread {
            baseRepository.getWork()?.run {
                this.materials?.getOrNull(materialIndex)?.apply {
                    // The callback refreshes the materials and only then starts the preview.
                    transitionRepository.setTransition(this, transitionType) {
                        baseRepository.updateWork(RefreshType.REFRESH_MATERIAL)
                        previewTransition(materialIndex)
                    }
                }
            }
        }
    }


    //通过播放时间获取当前素材的下标
    fun getCurrentMaterialPosition(time: Long = baseRepository.currentTime) = baseRepository.getCurrentMaterial(time)?.materialIndex

    fun previewTransition(index: Int) {
        baseRepository.getWork()?.materials?.getOrNull(index)?.apply {
            // A material without a transition gets no preview.
            if (transType == TransitionType.NONE.type) {
                return
            }
            val nextMaterial = baseRepository.getWork()?.materials?.getOrNull(index + 1)
            // Starts 1,000,000 before the next material. For example, a next offset of 4,000,000
            // gives 3,000,000. The last material previews from 0.
            val previewTime = if (nextMaterial == null) 0L else
                nextMaterial.timeOffset - 1000 * 1000
            // Stored in the field so the timer callback returns to this same point.
            this@TransitionViewModel.previewTime = previewTime
            baseRepository.seek(previewTime)
            baseRepository.play()

            playDisposable = playCheckTimer.subscribe {
                baseRepository.seek(this@TransitionViewModel.previewTime)
                baseRepository.pause()
            }
        }

    }

    fun setMaterials(
            list: List<Long>? = null,
            spaceTimeUs: Long = 0
    ) {
        // Box reads and inserts run on the disk IO executor, not the caller's thread.
        appExecutors.diskIO().execute {
            val remoteMaterials = list?.let {
                mutableListOf<MaterialTable>().apply {
                    it.forEach {
                        add(materialBox[it])
                    }
                }
            }

            addMaterialNodes(remoteMaterials,
                    spaceTimeUs)
        }
    }

    private fun addMaterialNodes(remoteMaterials: List<MaterialTable>?, spaceTimeUs: Long) {
        // New nodes go after the existing ones. The index is the current material count, or 0
        // without a work.
        val index = baseRepository.getWork()?.materials?.size ?: 0

        val materials = remoteMaterials?.let {
            // Materials whose width or height is zero or negative are dropped.
            val validMaterials = remoteMaterials.filter {
                it.width > 0 && it.height > 0
            }

            mutableListOf<MaterialNode>().apply {
                validMaterials.forEach {
                    //类型为 18 的素材使用传入的时长
                    add(MaterialNode(0L, 0L,
                            if (it.type == 18) spaceTimeUs else it.duration)
                            .also { item -> item.material.targetId = it.id })
                }
            }
        }

        // Nothing is added when remoteMaterials is null.
        materials?.let { materialRepository.addMaterialToDb(index, it) }
    }

    /**
     * 旋转素材
     */
    fun rotateMaterial(position: Int) {
        // An out-of-range position does nothing.
        baseRepository.getWork()?.materials?.getOrNull(position)?.apply {
            materialRepository.changeRotateMaterial(this)
        }
    }

    fun deleteMaterial(position: Int) {
        // Removal runs on the GL thread, and the work is refreshed after it completes.
        EditorEngine.getInstance().runOnGLThread {
            materialRepository.removeMaterial(position) {
                materialRepository.updateWork()
            }
        }
    }


    fun isShowPlayIcon(isShow:Boolean){
        // postValue allows calls from any thread.
        baseRepository.workObservers.isShowPlayIconObserver.postValue(isShow)
    }


}
