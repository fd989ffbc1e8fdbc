/*
 * Drives the clip canvas screen: it loads MaterialTable rows by id from an ObjectBox box, passes
 * them to the material loader on the disk executor, and changes the work's aspect scale or clip
 * order. On a scale change, every material's zoom and offsets are reset and its background and
 * foreground node attributes are rebuilt for the orientation at the current time, before the
 * player re-applies the work. Reordering runs on the MediaEditor GL thread and ends by seeking to
 * the moved clip.
 */
package androidapp.jallevo.com.workmodel.modle

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData

import app.editor.BaseRepository
import app.editor.EditorViewModel2 as MaterialLoader
import app.editor.MaterialRepository

import com.privetix.meditor.MediaEditor
import com.jallevo.mediaoperation.dagger.AppExecutors
import com.jallevo.mediaoperation.db.MaterialTable

import io.objectbox.Box

import javax.inject.Inject

class ClipCanvasViewModel @Inject constructor(
    application: Application, private val player: BaseRepository,
    val repository: MaterialRepository,
    private val materialLoader: MaterialLoader,
    private val executors: AppExecutors,
    private val materialBox: Box<MaterialTable>
) : AndroidViewModel(application) {
    private val timeObserver = player.workObservers.timeObserver

    private val materialsObserver = player.workObservers.materialsObserver


    fun getMaterialsObserver() = materialsObserver


    private fun applyMaterials(materialTables: List<MaterialTable>?, duration: Long) {
        // Runs on the disk executor and requires a loaded work with a non-null material list; the
        // current material count is the first argument, and every node created is flagged
        // needBgNode.
        executors.diskIO().execute {
            materialTables?.run {
                materialLoader.addMaterialList(
                    player.work?.materials!!.size,
                    this,
                    duration
                ) {
                    it.forEach { materialNode -> materialNode.needBgNode = true }
                }
            }
        }
    }
    fun getCurrentMaterialPosition(currentTime: Long=player.getCurrentTime()): Int? {
        // Defaults to the player's current time and returns null when no material is found for
        // that time.
        return player.getCurrentMaterial(currentTime)?.materialIndex
    }
    fun getTimeChangeTime(): MutableLiveData<Long> {
        return timeObserver
    }
    fun pause() {
        player.pause()

    }
    fun refreshVideoWork(position: Int) {
        // The offset is taken for index position - 1, and 1 is added before the ×1000 scaling; an
        // offset of 4000 seeks to 4_001_000.
        val materialPositionProgress = player.calTimeOffsetByPosition(position - 1)
        player.seek((materialPositionProgress.toLong() + 1) * 1000)
        player.updateRotationWhenPlay()

    }
    fun resetScale(newScale: String) {
        // Choosing the current scale again returns early, so no node is rebuilt.
        if (newScale == player.work?.scale)
            return
        // Nothing happens when the work has no materials; the first material's bgBlur and bgColor
        // become the work's background settings.
        player.work?.materials?.getOrNull(0)?.run {
            player.work?.bgBlur = bgBlur
            player.work?.bgColor = bgColor
            player.work?.scale = newScale
            player.work?.resetScale()
            player.work?.materials?.forEach {
                it.scaling = 1.0f
                it.lOffsetX = 0
                it.lOffsetY = 0
                it.bgNode?.setAttribute(
                    it.updateBgAttribute(
                        orientation = it.getCurrentOrientation(player.getCurrentTime())
                    ).toString()
                )
                it.fgNode?.setAttribute(
                    it.updateFgAttribute(
                        orientation = it.getCurrentOrientation(player.getCurrentTime())
                    ).toString()
                )
            }
            // updateWork is called once, after every node's attributes are rebuilt.
            player.updateWork()
        }
    }
    /**
     * 重新片段排序 拖拽修改片段顺序
     */
    fun updateSwap(fromPosition: Int, toPosition: Int) {
        MediaEditor.getInstance().runOnGLThread {
            // The swap callback refreshes the player at the destination index.
            repository.swap(fromPosition, toPosition) {
                refreshVideoWork(toPosition)
            }
        }
    }
    fun setMaterials(list: List<Long>? = null, duration: Long = 0) {
        // Each id is looked up in materialBox; a null list gives null, which applyMaterials skips.
        val materialsTable =
            list?.asIterable()
                ?.mapTo(ArrayList(list.size)) {
                    materialBox[it]
                }
        applyMaterials(materialsTable, duration)
    }
}
