/*
 * Backs the picture-in-picture editor. It passes on the shared EditorViewModel observers, hands
 * time and material queries to PipRepository and BaseRepository, and saves the pip being edited.
 * isCanAddPip refuses a new pip at a moment that an existing pip already covers.
 */
package androidapp.jallevo.com.workmodel.modle

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import app.editor.BaseRepository
import app.editor.EditorViewModel
import app.editor.PipRepository
import com.jallevo.mediaoperation.db.MaterialNode
import javax.inject.Inject

class PipViewModel
@Inject constructor(application: Application, private val workRepository: BaseRepository,val pipRepository: PipRepository, val workObservers: EditorViewModel) : AndroidViewModel(
        application) {
    val materialObserver: LiveData<List<MaterialNode>> = workObservers.materialsObserver
    val timeObserver: MutableLiveData<Long> = workObservers.timeObserver
    val playObserver: MutableLiveData<Boolean> = workObservers.playStateObserver
    // Emits currentPipNode again each time pipObserver changes; the value that pipObserver carries
    // is ignored.
    val currentPip = Transformations.map(workObservers.pipObserver){
        workObservers.currentPipNode
    }

    fun getCurrentMaterial(time: Long): MaterialNode?{
        return pipRepository.baseRepository.getCurrentMaterial(time)
    }


    fun getCurrentTime(): Long {
        return pipRepository.getCurrentTime()
    }

    fun getTotalTime(): Double {
        return pipRepository.baseRepository.getTotalTime()
    }

    fun updateWork() {
        pipRepository.updateWork()
    }

    fun calTimeOffsetByPosition(position: Int): Double {
        return workRepository.calTimeOffsetByPosition(position)
    }

    fun getBaseRepository(): BaseRepository {
        return workRepository
    }

    fun seek(position: Int, time: Long) {
        // position indexes the work's materials, and a missing work or an out-of-range index does
        // nothing. time is multiplied by 1000 and added to the material's timeOffset.
        workRepository.work?.materials?.getOrNull(position)?.let {
            workRepository.seek(it.timeOffset + time *1000)
        }
    }

    fun pause() {
        workRepository.pause()
    }

    fun isShowPlay(isShow: Boolean) {
        workRepository.workObservers.isShowPlayIconObserver.postValue(isShow)
    }

    fun refreshTime(time: Long= workRepository.getCurrentTime()) {
        timeObserver.postValue(time)
    }

    fun saveCurrentPip(callback:(()->Unit)? = null) {
        workObservers.currentPipNode?.let {
            pipRepository.savePipNode(it)
            // In both branches a non-null callback runs exactly once, after the save when a pip
            // node exists.
            callback?.run { invoke() } ?: kotlin.run { callback?.invoke() }
        }?: kotlin.run { callback?.invoke() }

    }

    fun isCanAddPip(): Boolean {
        pipRepository.pips?.let {
            for (pip in it){
                val pipTimeStart = pip.startTime
                val pipTimeEnd = pip.endTime
                // The current time is divided by 1000 to compare with pip start and end. The range
                // is half-open, so a pip from 2000 to 4000 blocks 3999 but not 4000.
                val curtTime = getCurrentTime()/1000
                if(pipTimeStart <= curtTime && pipTimeEnd > curtTime){
                    return false
                }
            }
            return true
        }
        // With no pip list at all, a new pip is also refused.
        return false
    }
}
