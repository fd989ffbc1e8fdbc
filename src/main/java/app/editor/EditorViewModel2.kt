/*
 * Loads a stored Work into the editor engine and tracks canvas size, plus the add, save and
 * release steps around it. Observing editorInitObserver with a value of 0 loads the work on the
 * disk executor and then the GL thread, and reports the outcome through uiInitObserver. Canvas
 * changes from workObservers pass through switchMap into isNeedChangeSize, which is posted only
 * when the size differs. observerInit must be paired with removeObserverInit, and release stops
 * playback and frees the engine.
 */
package app.editor

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.arch.lifecycle.Transformations
import app.di.annotations.FeatureScope
import com.privetix.meditor.Director
import com.privetix.meditor.EditorEngine
import com.jallevo.mediaoperation.dagger.AppExecutors
import com.jallevo.mediaoperation.db.MaterialNode
import com.jallevo.mediaoperation.db.MaterialTable
import com.jallevo.mediaoperation.db.PipNode
import com.jallevo.mediaoperation.db.SubtitleNode
import com.jallevo.mediaoperation.db.Work
import com.jallevo.mediaoperation.db.audio.MusicNode
import com.jallevo.mediaoperation.db.audio.SoundNode
import javax.inject.Inject

@FeatureScope
class EditorViewModel2 @Inject constructor(
  val materialRepository: MaterialRepository,
  val pipRepository: PipRepository,
  val audioRepository: AudioRepository,
  val baseRepository: BaseRepository,
  val appExecutors: AppExecutors,
  val workObservers: EditorViewModel
) {
  /**
   * 是否需要BG背景节点
   */
  var isNeedBgBlur: Boolean = false
  /**
   * Each read calls baseRepository.getWork() again, so code that needs one consistent instance
   * copies it into a local first.
   */
  val work: Work?
    get() = baseRepository.getWork()


  /**
   * Sorts materials in ascending materialIndex order; loadWorkToEditor uses it to restore timeline
   * order.
   */
  class MaterialIndexComparator : Comparator<MaterialNode> {
    override fun compare(t1: MaterialNode, t2: MaterialNode) = compareValues(t1.materialIndex, t2.materialIndex)
  }


  //region 关于UI控制
  val isNeedChangeSize = MutableLiveData<CanvasSize>()
  /**
   * Only posts to isNeedChangeSize when the reported size differs from the stored one, so
   * observers are not told about repeated equal sizes. The same LiveData is returned each time; a
   * null change yields null, so no source is attached.
   */
  val canvasSizeObserver: LiveData<CanvasSize>? = Transformations.switchMap(workObservers.canvasChangeObserver) {
    return@switchMap if (it != null) {
      val canvasSize = isNeedChangeSize.value
      if (canvasSize != null) {
        if (canvasSize.width != it.width || canvasSize.height != it.height) {
          isNeedChangeSize.postValue(CanvasSize(it.width, it.height))
        }
      } else {
        isNeedChangeSize.postValue(CanvasSize(it.width, it.height))
      }
      isNeedChangeSize
    } else {
      null
    }
  }

  // endregion
  // region 关于编辑器初始化
  private val initObserver = InitObserver()
  val initListener = workObservers.editorInitObserver

  private inner class InitObserver : Observer<Int> {
    override fun onChanged(step: Int?) {
      // Only step 0 starts loading; any other step, including null, reports failure at once.
      when (step) {
        // The disk executor only dispatches; loadWorkToEditor then moves the actual work onto the
        // GL thread.
        0 -> appExecutors.diskIO().execute {
          loadWorkToEditor {
            workObservers.uiInitObserver.postValue(it)
          }

        }

        else -> workObservers.uiInitObserver.postValue(false)
      }
    }
  }

  /**
   * Runs on the GL thread and calls callback with false if there is no work. Otherwise it calls
   * callback with true after every node is attached.
   */
  private fun loadWorkToEditor(callback: (success: Boolean) -> Unit) {
    EditorEngine.getInstance().runOnGLThread {
      val work = work
      if (work != null) {
        // Sorting is skipped for zero or one material, since order cannot change.
        if (work.materials.size > 1) {
          work.materials.sortWith(MaterialIndexComparator())
        }
        work.resetScale()
        work.materials.forEach {
          it.work.target = work
          // Each material gets its work link and background flag before it is handed to the
          // editor, so isNeedBgBlur must be set before loading starts.
          it.needBgNode = isNeedBgBlur
          materialRepository.addMaterialToEditor(it)
        }
        // Runs after all materials are added and before audio, pips and subtitles. Subtitles only
        // get their work link and are not added to the editor here.
        baseRepository.updateTimeOffset()
        work.musics.forEach {
          audioRepository.addAudioWithoutSave(it)
        }
        work.sounds.forEach {
          audioRepository.addAudioWithoutSave(it)
        }
        work.pips.forEach {
          it.work.target = work
          pipRepository.addPipToEditor(it) {}
        }
        work.subtitles.forEach {
          it.work.target = work
        }
        // Called once at the end, after every node list has been attached.
        baseRepository.updateWork()
        callback(true)
      } else {
        callback(false)
      }
    }
  }

  /**
   * Uses observeForever, so the observer stays registered until removeObserverInit is called.
   */
  fun observerInit() {
    initListener.observeForever(initObserver)
  }

  fun removeObserverInit() {
    initListener.removeObserver(initObserver)
  }

  fun createWork(id: Long = 0) {
    baseRepository.setWork(id)
  }

  fun initCanvas(cWidth: Int, cHeight: Int, callback: () -> Unit) {
    baseRepository.initCanvas(cWidth, cHeight, callback)
  }

  /**
   * 插入空白的素材列表，返回插入成功的列表
   *
   * @param baseIndex Int
   * @param materialTables List<MaterialTable>
   * @param callback 新增加的素材列表
   */
  fun addMaterialList(baseIndex: Int, materialTables: List<MaterialTable>, defaultImageDuration: Long, callback: (materials: List<MaterialNode>) -> Unit) {
    // Drops tables whose width or height is zero or negative. For example, three tables where one
    // has width 0 yield two nodes, and only those two are stored and returned.
    val emptyMaterialList = arrayListOf<MaterialTable>()
    materialTables.forEach {
      if (it.width > 0 && it.height > 0) {
        emptyMaterialList.add(it)
      }
    }
    val materialList = ArrayList<MaterialNode>(emptyMaterialList.size)
    emptyMaterialList.forEach {
      // Tables whose type is 18 take defaultImageDuration; all others keep their own duration.
      val materialNode = MaterialNode(0, 0, if (it.type == 18) defaultImageDuration else it.duration).apply {
        this.material.targetId = it.id
      }
      materialList.add(materialNode)
    }
    // The nodes are stored at baseIndex before the callback receives the same list.
    materialRepository.addMaterialToDb(baseIndex, materialList)
    callback(materialList)
  }


  /**
   * Does nothing when there is no work; otherwise it writes each child list to its own box, then
   * the work itself.
   */
  fun saveWork() {
    work?.let {
      baseRepository.box.store.boxFor(MaterialNode::class.java).put(it.materials)
      baseRepository.box.store.boxFor(MusicNode::class.java).put(it.musics)
      baseRepository.box.store.boxFor(SoundNode::class.java).put(it.sounds)
      baseRepository.box.store.boxFor(PipNode::class.java).put(it.pips)
      baseRepository.box.store.boxFor(SubtitleNode::class.java).put(it.subtitles)
      baseRepository.box.put(it)
    }
  }

  /**
   * The UI signal, director stop and node clearing run on the GL thread. The engine release is
   * then sent to the disk executor.
   */
  fun release() {
    EditorEngine.getInstance().runOnGLThread {
      workObservers.uiInitObserver.postValue(null)
      Director.shareDirector().stop()
      baseRepository.clearNode()
      appExecutors.diskIO().execute {
        EditorEngine.getInstance().release()
      }
    }
  }

}

// endregion
