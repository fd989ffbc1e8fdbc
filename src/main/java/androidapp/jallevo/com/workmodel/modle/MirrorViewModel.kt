/*
 * Sets the mirror mode of the work's materials, stored as 0 to 3 and mapped to MirrorMode, and
 * keeps a tempMirror copy so that edits can be undone. Effect changes run on the editor's GL
 * thread, where each changed material gets its mirror value and then has updateMirrorEffect's
 * result added to its node. saveTempFilter copies mirror into tempMirror and resetFilter copies it
 * back, so saveTempFilter has to run before the edits that resetFilter should undo.
 */
package androidapp.jallevo.com.workmodel.modle

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import app.editor.BaseRepository
import app.editor.MaterialRepository
import com.privetix.meditor.EditorEngine
import com.jallevo.androidapp.utils.utils.NullableUtils
import com.jallevo.mediaoperation.db.MaterialNode
import javax.inject.Inject

class MirrorViewModel @Inject constructor(
        application: Application,
        private val swapRepository: MaterialRepository,
        private val workRepository: BaseRepository) : AndroidViewModel(
        application) {

    val materialObserver: LiveData<List<MaterialNode>> =
            workRepository.workObservers.materialsObserver
    val timeChangeObserver: MutableLiveData<Long> = workRepository.workObservers.timeObserver

    fun resetFilter() {
        // Restores every material from its saved copy and applies the effect again, so each node
        // shows the saved mode.
        EditorEngine.getInstance().runOnGLThread(Runnable {
            workRepository.work?.materials?.forEach {
                it.mirror = it.tempMirror
                NullableUtils.ifNotNull(it.node, it.updateMirrorEffect()) { node, effect ->
                    node.addEffect(effect)
                }
            }
        })
    }

    /**
     * Runs on the calling thread, unlike the methods that write effects.
     */
    fun saveTempFilter() {
        workRepository.work?.materials?.forEach {
            it.tempMirror = it.mirror
        }
    }

    fun seekToPosition(position: Int) {
        // Looks up the offset for position - 1. An offset of 4.7 becomes 4, plus 1 is 5, so the
        // seek goes to 5000.
        val calTimeOffsetByPosition = workRepository.calTimeOffsetByPosition(position - 1)
        // 偏移量取整后加1,再乘以1000作为跳转时间
        workRepository.seekWithoutObserver((calTimeOffsetByPosition.toLong() + 1L) * 1000)
    }

    fun getCurrentMaterialPosition(time: Long = workRepository.getCurrentTime()): Int? {//找到指定时间的素材 默认是当前时间
        val currentMaterial = workRepository.getCurrentMaterial(time)
        return currentMaterial?.materialIndex
    }

    fun getCurrentFilter(): MirrorMode {
        // No current material, or a stored value outside 0 to 3, reads as RECOVER.
        return workRepository.getCurrentMaterial()?.let {
            when (it.mirror) {
                0 -> MirrorMode.RECOVER
                1 -> MirrorMode.MIRROR_2
                2 -> MirrorMode.MIRROR_4
                3 -> MirrorMode.MIRROR_9
                else -> MirrorMode.RECOVER
            }
        } ?: MirrorMode.RECOVER
    }

    fun selectMirrorToAll(mirror: MirrorMode) {
        EditorEngine.getInstance().runOnGLThread(Runnable {
            // Sets the same mode on every material, whereas selectFilter changes only the material
            // at the current time.
            workRepository.work?.materials?.forEach {
                when (mirror) {
                    MirrorMode.RECOVER -> it.mirror = 0
                    MirrorMode.MIRROR_2 -> it.mirror = 1
                    MirrorMode.MIRROR_4 -> it.mirror = 2
                    MirrorMode.MIRROR_9 -> it.mirror = 3
                }

                NullableUtils.ifNotNull(it.node, it.updateMirrorEffect()) { node, effectNode ->
                    node.addEffect(effectNode)
                }
            }
        })
    }

    fun selectFilter(filter: MirrorMode) {
        EditorEngine.getInstance().runOnGLThread(Runnable {
            // The current material is looked up when the runnable runs on the GL thread, not when
            // selectFilter is called.
            val materialNode = workRepository.getCurrentMaterial()
            when (filter) {
                MirrorMode.RECOVER -> materialNode?.mirror = 0
                MirrorMode.MIRROR_2 -> materialNode?.mirror = 1
                MirrorMode.MIRROR_4 -> materialNode?.mirror = 2
                MirrorMode.MIRROR_9 -> materialNode?.mirror = 3
            }


            NullableUtils.ifNotNull(materialNode?.node, materialNode?.updateMirrorEffect()) { node, effectNode ->
                node.addEffect(effectNode)
            }
        })
    }

    fun isShowPlayIcon(isShow: Boolean) {
        workRepository.workObservers.isShowPlayIconObserver.postValue(isShow)
    }

    fun updateSwap(fromPosition: Int, toPosition: Int) {
        // After the swap finishes, playback moves to the material's new position.
        swapRepository.swap(fromPosition, toPosition) {
            seekToPosition(toPosition)
        }
    }
}
