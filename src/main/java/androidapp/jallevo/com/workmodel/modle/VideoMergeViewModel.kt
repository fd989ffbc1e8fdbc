package androidapp.jallevo.com.workmodel.modle

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData

import app.editor.BaseRepository
import app.editor.EditorViewModel2
import app.editor.MaterialRepository

import com.jallevo.mediaoperation.dagger.AppExecutors
import com.jallevo.mediaoperation.db.MaterialNode
import com.jallevo.mediaoperation.db.MaterialTable
import com.privetix.meditor.MediaEditor

import io.objectbox.Box

import javax.inject.Inject

/**
 * The merge tool: the work's clips in order, which the user reorders, turns, deletes and adds to.
 */
class VideoMergeViewModel @Inject constructor(
    application: Application,
    private val materialRepository: MaterialRepository,
    private val baseRepository: BaseRepository,
    private val timeline: EditorViewModel2,
    private val executors: AppExecutors,
    private val materialBox: Box<MaterialTable>
) : AndroidViewModel(application) {

    val timeChangeObserver: MutableLiveData<Long> = baseRepository.workObservers.timeObserver

    val materialsObserver: LiveData<List<MaterialNode>> = baseRepository.workObservers.materialsObserver

    fun pause() {
        baseRepository.pause()
    }

    /** Shows the start of clip [position]. */
    fun refreshVideoWork(position: Int) {
        baseRepository.seek((baseRepository.calTimeOffsetByPosition(position - 1).toLong() + 1) * 1000)
        baseRepository.updateRotationWhenPlay()
    }

    fun getCurrentMaterialPosition(time: Long = baseRepository.currentTime): Int? =
        baseRepository.getCurrentMaterial(time)?.materialIndex

    fun updateSwap(fromPosition: Int, toPosition: Int) {
        MediaEditor.getInstance().runOnGLThread {
            materialRepository.swap(fromPosition, toPosition) { refreshVideoWork(toPosition) }
        }
    }

    /** Turns the clip under the playhead. */
    fun rotateMaterial() {
        MediaEditor.getInstance().runOnGLThread {
            baseRepository.getCurrentMaterial()?.let { materialRepository.changeRotateMaterial(it) }
        }
    }

    fun deleteMaterial(position: Int) {
        MediaEditor.getInstance().runOnGLThread {
            materialRepository.removeMaterial(position) { materialRepository.updateWork() }
        }
    }

    /** Appends the picked materials; a picture lasts [duration] ms. */
    fun setMaterials(list: List<Long>, duration: Long) {
        executors.diskIO().execute {
            timeline.addMaterialList(baseRepository.work?.materials?.size ?: 0, list.map { materialBox[it] }, duration) {}
        }
    }
}
