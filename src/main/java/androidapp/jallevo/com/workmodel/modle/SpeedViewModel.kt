/*
 * Backs the speed editing screen: it adds materials at the end position, reorders them and changes
 * the playback speed of one clip or all clips through BaseRepository and MaterialRepository. After
 * a speed change it plays the affected clip in a loop: the change sets seekTarget and
 * autoPauseTime, and timeChangeListener seeks back to seekTarget whenever the time passes
 * autoPauseTime. The loop ends when playStateListener sees playback stop and clears autoPauseTime.
 * Both listeners are attached only between ON_RESUME and ON_PAUSE events.
 */
package androidapp.jallevo.com.workmodel.modle

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.OnLifecycleEvent
import app.editor.BaseRepository
import app.editor.MaterialRepository
import app.editor.RefreshType
import com.privetix.meditor.MEditor
import com.jallevo.mediaoperation.dagger.AppExecutors
import com.jallevo.mediaoperation.db.MaterialNode
import com.jallevo.mediaoperation.db.MaterialTable
import io.objectbox.Box
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class SpeedViewModel @Inject constructor(
        application: Application,
        private val baseRepository: BaseRepository,
        private val materialRepository: MaterialRepository,
        private val appExecutors: AppExecutors,
        private val materialTableBox: Box<MaterialTable>
) : AndroidViewModel(application), LifecycleObserver {

    var fromUser = false
    private var disposable: Disposable?=null

    val materialObserver: LiveData<List<MaterialNode>> = baseRepository.workObservers.materialsObserver
    val timeChangeTime: MutableLiveData<Long> = baseRepository.workObservers.timeObserver
    private val playStateObserver: MutableLiveData<Boolean> = baseRepository.workObservers.playStateObserver
    /**
     * -1 means no loop is active.
     */
    private var autoPauseTime: Long = -1
    private var seekTarget: Long = 0

    fun setMaterials(materialId: MutableList<Long>? = null, imageDefaultDuration: Long = 0) {
        appExecutors.diskIO().execute {
            // The box reads run on the disk executor, off the calling thread.
            addMaterialNodes(materialId?.map { materialTableBox[it] }, imageDefaultDuration)
        }
    }

    /**
     * The current material count is passed as the insert position. Tables with non-positive width
     * or height are dropped, type 18 takes imageDefaultDuration, and a null list adds nothing.
     */
    private fun addMaterialNodes(materialTables: List<MaterialTable>?, imageDefaultDuration: Long) {
        val materialsPosition = baseRepository.work?.materials?.size ?: 0
        val materialNodes = materialTables?.mapNotNull {
            if (it.width > 0 && it.height > 0) {
                MaterialNode(duration = if (it.type == 18) imageDefaultDuration else it.duration).apply {
                    this.material.targetId = it.id
                }
            } else {
                null
            }
        }
        materialRepository.addMaterialToDb(materialsPosition, materialNodes ?: return)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        timeChangeTime.observeForever(timeChangeListener)
        playStateObserver.observeForever(playStateListener)
    }

    private val timeChangeListener = Observer<Long> {
        if (it != null) {
            if (autoPauseTime != -1L && it > autoPauseTime) {
                baseRepository.seek(seekTarget)
                baseRepository.play()
            }
        }

    }

    private val playStateListener = Observer<Boolean> {
        // A null value does not end the loop; only false does.
        if (it == false) {
            autoPauseTime = -1L
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        timeChangeTime.removeObserver(timeChangeListener)
        playStateObserver.removeObserver(playStateListener)
    }

    fun isShowPlayIcon(isShow: Boolean) {
        baseRepository.workObservers.isShowPlayIconObserver.postValue(isShow)
    }

    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }

    fun updateSwap(fromPosition: Int, toPosition: Int) {
        materialRepository.swap(fromPosition, toPosition) { seekToPosition(toPosition) }
    }

    fun seekToPosition(position: Int) {
        // Seeks one unit past the offset of position - 1, scaled by 1000, without notifying
        // observers. Example: an offset of 12.0 gives (12 + 1) * 1000 = 13000.
        baseRepository.seekWithoutObserver((baseRepository.calTimeOffsetByPosition(position - 1).toLong() + 1L) * 1000)
    }

    fun getCurrentMaterialPosition(time: Long = baseRepository.currentTime) = baseRepository.getCurrentMaterial(time)?.materialIndex

    fun getCurrentSpeed(time: Long = baseRepository.currentTime): Int {
        // Returns 2 when no material lies at time.
        return baseRepository.getCurrentMaterial(time)?.speedToInt ?: 2
    }

    fun pause() {
        baseRepository.pause()
    }

    fun changeSpeed(position: Int) = MEditor.getInstance().runOnGLThread {
        baseRepository.getCurrentMaterial(baseRepository.currentTime)?.run {
            // seekTarget is taken before updateTimeOffset runs, while autoPauseTime below reads
            // timeOffset again after it, together with realDuration. Example: timeOffset 4000 and
            // realDuration 2.5 give autoPauseTime 6500.
            seekTarget = timeOffset + transDuration
            baseRepository.seek(seekTarget)
            currentSpeed = position
            // The new speed is stored in the attribute, and its string is copied to the node
            // before the work is refreshed.
            attribute?.putDouble("speed", speed)
            node?.attribute = attribute.toString()
            baseRepository.updateTimeOffset()
            baseRepository.updateWork(RefreshType.REFRESH_MATERIAL)
            autoPauseTime = (timeOffset + realDuration * 1000).toLong()
            baseRepository.play()
            fromUser = false
        }

    }

    fun changeSpeedForAllClips(position: Int) = MEditor.getInstance().runOnGLThread {
        // Nothing happens unless a material lies at the current time; after every clip takes the
        // new speed, that material sets the loop bounds.
        baseRepository.getCurrentMaterial(baseRepository.currentTime)?.run {
            baseRepository.work?.materials?.forEach {
                it.apply {
                    currentSpeed = position
                    attribute?.putDouble("speed", speed)
                    node?.attribute = attribute.toString()
                }
            }
            baseRepository.updateTimeOffset()
            baseRepository.updateWork(RefreshType.REFRESH_MATERIAL)
            autoPauseTime = (timeOffset + realDuration * 1000).toLong()
            // Unlike changeSpeed, this computes seekTarget after updateTimeOffset.
            seekTarget = timeOffset + transDuration
            baseRepository.seek(seekTarget)
            baseRepository.play()
            fromUser = false
        }

    }


}
