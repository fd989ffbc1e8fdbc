/*
 * Backs the rotate screen by forwarding time, material and seek queries to the shared
 * BaseRepository and handing rotation to MaterialRepository. It keeps no state of its own; each
 * call reads the current work afresh and does nothing when there is no work.
 */
package androidapp.jallevo.com.workmodel.modle

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import app.editor.BaseRepository
import app.editor.MaterialRepository
import com.jallevo.mediaoperation.db.MaterialNode
import javax.inject.Inject

class RotateViewModel @Inject constructor(
    application: Application,
    private val baseRepository: BaseRepository,
    private val materialRepository: MaterialRepository
) : AndroidViewModel(application) {
    val timeChangeObserver = baseRepository.workObservers.timeObserver

    val materialsObserver: LiveData<List<MaterialNode>> =
        baseRepository.workObservers.materialsObserver

    private fun getWork() = baseRepository.getWork()

    fun calTimeOffsetByPosition(position: Int): Double {
        return baseRepository.calTimeOffsetByPosition(position)
    }

    fun getCurrentMaterial(currentTime: Long): MaterialNode? {
        return baseRepository.getCurrentMaterial(currentTime)
    }

    fun getTotalTime(): Double {
        return getWork()?.duration ?: 0.0
    }

    /**
     * The whole material list of the work goes to changeRotateMaterials, not only the material
     * under the playhead.
     */
    fun rotateMaterial() {
        getWork()?.materials?.let {
            materialRepository.changeRotateMaterials(it)
        }
    }

    /**
     * Same conversion as elsewhere: time times 1000 is added to the chosen material's timeOffset.
     */
    fun seek(position: Int, time: Long) {
        getWork()?.materials?.getOrNull(position)?.let {
            baseRepository.seek(it.timeOffset + time * 1000)
        }
    }
}
