/*
 * Runs a reverse-playback job on the material under the playhead and swaps the result into the
 * current work, or restores the original afterwards. createReverse starts a ReverseTool on the
 * disk executor and polls its progress every 500 ms into createProgress. On success,
 * applyOnGlThread builds and stores a new MaterialTable on the editor's GL thread, then replaces
 * the node at its index through the repositories. outPath, materialPath, currentMaterial and
 * orientationData carry state from createReverse to reduced and cancelReverse.
 */
package androidapp.jallevo.com.workmodel.modle

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.media.MediaMetadataRetriever
import android.util.Log
import android.view.View
import android.widget.RelativeLayout
import app.editor.BaseRepository
import app.editor.EditorViewModel2 as EditorRepository
import app.editor.EditorViewModel
import app.editor.MaterialRepository
import app.editor.RefreshType
import com.privetix.meditor.EditorEngine
import com.syromex.editor.utils.ReverseTool
import com.jallevo.mediaoperation.dagger.AppExecutors
import com.jallevo.mediaoperation.db.MaterialNode
import com.jallevo.mediaoperation.db.MaterialTable
import io.objectbox.Box
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ReverseViewModel @Inject constructor(
    application: Application,
    private val editorRepository: EditorRepository,
    val baseRepository: BaseRepository,
    val materialRepository: MaterialRepository,
    val workObservers: EditorViewModel,
    val appExecutors: AppExecutors,
    private val materialBox: Box<MaterialTable>
) :
    AndroidViewModel(application) {
    /**
     * Shared with every other view model built on the same baseRepository.
     */
    val timeLines: MutableLiveData<Long> = baseRepository.workObservers.timeObserver
    val materialsObserver: LiveData<List<MaterialNode>> =
        baseRepository.workObservers.materialsObserver
    /**
     * Directory in which new reversed files are named; createReverse reads it but does not set it.
     */
    var BASE_PATH: String = ""
    private var materialPath: String = ""
    /**
     * Last reversed output; createReverse reuses this file while it still exists instead of
     * reversing again.
     */
    var outPath: String = ""
    private var progressDisposable: Disposable? = null
    private var reverseTool: ReverseTool? = null
    private var currentMaterial: MaterialNode? = null
    val createProgress = MutableLiveData<Float>()
    val isReduced = MutableLiveData<Boolean>()
    fun calTimeOffsetByPosition(position: Int): Double {
        return baseRepository.calTimeOffsetByPosition(position)
    }

    /**
     * The File is bound now, so a later createReverse that changes outPath does not change which
     * file the queued task deletes. Progress polling stops at once, on the calling thread.
     */
    fun cancelReverse() {
        val file = File(outPath)
        appExecutors.diskIO().execute {
            if (reverseTool != null) {
                reverseTool?.cancel()
                reverseTool = null
            }
            if (file.exists()) {
                file.delete()
            }
        }
        progressDisposable?.dispose()
    }

    /**
     * Does nothing when no material is found at the current time. Playback is paused first and
     * resumed by applyOnGlThread only after a successful swap.
     */
    fun createReverse(layout: RelativeLayout, callback: (Boolean) -> Unit) {
        baseRepository.pause()
        baseRepository.getCurrentMaterial(baseRepository.getCurrentTime())?.let { node ->
            materialPath = node.getMaterialPath()
            val outFile = File(outPath)
            if (outFile.exists()) {
                // Passing reset = true keeps orientationData and rotationData from the earlier
                // run, since the output is the same.
                applyOnGlThread(
                    layout,
                    node,
                    node.startTime,
                    node.endTime,
                    outPath,
                    true,
                    {}
                )
                // This branch reports false to the caller, and applyOnGlThread is given an empty
                // callback.
                if (layout.visibility != View.GONE) {
                    appExecutors.mainThread().execute {
                        callback.invoke(false)
                    }
                }
            } else {
                // The millisecond timestamp makes each run's file name distinct within BASE_PATH.
                outPath = BASE_PATH + File.separator + System.currentTimeMillis() + ".mp4"
                val video = node.material.target as MaterialTable
                reverseTool = ReverseTool(
                    video.path,
                    video.width,
                    video.height,
                    outPath,
                    object : ReverseTool.ReverseCompletedListener {
                        override fun onReverseCompleted(i: Int) {
                            Log.e("EffectViewModel", "code: $i")
                            progressDisposable?.dispose()
                            // Code 0 swaps the reversed file in; code 1 drops currentMaterial so
                            // reduced has nothing to restore and removes the partial output. Any
                            // other code only notifies the caller.
                            if (i == 0) {
                                applyOnGlThread(
                                    layout,
                                    node,
                                    node.startTime,
                                    node.endTime,
                                    outPath,
                                    false,
                                    {}
                                )
                            }
                            if (i == 1) {
                                currentMaterial = null
                                if (File(outPath).exists()) {
                                    File(outPath).delete()
                                }
                            }

                            // Callbacks are skipped once the layout is GONE.
                            if (layout.visibility != View.GONE) {
                                appExecutors.mainThread().execute {
                                    callback.invoke(i == 0)
                                }

                            }
                        }
                    })
                appExecutors.diskIO().execute {
                    reverseTool?.start()
                }
                // The interval runs on an Rx background scheduler, hence postValue; it emits 0
                // until the tool exists.
                progressDisposable = Observable.interval(500, TimeUnit.MILLISECONDS)
                    .map {
                        reverseTool?.progress ?: 0f
                    }
                    .subscribe {
                        Log.e("EffectViewModel", "progress $it")
                        createProgress.postValue(it)
                    }

            }
        }
    }

    private var orientationData: String = ""
    private var rotationData: String = ""

    /**
     * A zero or unreadable duration of the file at path reports false and leaves the work
     * unchanged.
     */
    private fun applyOnGlThread(
        layout: RelativeLayout,
        node: MaterialNode,
        startTime: Long,
        endTime: Long,
        path: String,
        reset: Boolean,
        callback: (Boolean) -> Unit
    ) {
        EditorEngine.getInstance().runOnGLThread {
            val duration = this.getVideoDuration(path).toDouble()
            if (duration <= 0) {
                if (layout.visibility != View.GONE) {
                    appExecutors.mainThread().execute {
                        callback.invoke(false)
                    }
                }
                return@runOnGLThread
            }
            val material = node.material.target as MaterialTable
            currentMaterial = node
            // Picks the orientation samples covering startTime..endTime and rewrites them for the
            // reversed clip. Example: start 1000, end 5000, samples at 0, 2000, 4000 and 6000 give
            // endIndex 3 and startIndex 0; reversed and shifted they become 3000, 1000 and 0; with
            // timeOffset 4000 the entries start at 0, 1000 and 3000.
            if (!reset) {
                val timeOffset = endTime - startTime
                orientationData = material.orientationData

                val endIndex = material.orientationList.indexOfFirst {
                    it.time >= endTime
                }.let {
                    // When no sample reaches endTime, all samples up to the end are kept.
                    if (it == -1) material.orientationList.size else it
                }
                val startIndex = material.orientationList.indexOfLast {
                    it.time <= startTime
                }.let {
                    // When none is at or before startTime, the window starts at the first sample.
                    maxOf(it, 0)
                }

                // orientationList parses orientationData afresh on each read, so setting time here
                // changes only these copies: each sample's time becomes relative to startTime.
                material.orientationList.subList(startIndex, endIndex).reversed().map {
                    it.time = maxOf(it.time - startTime, 0L)
                    it
                }.let {
                    // Each entry becomes "rotation,time " with a trailing space, time being where
                    // that rotation starts in the reversed clip. The first entry always starts at 0.
                    rotationData = it.mapIndexed { index, orientation ->
                        val duration = if (index == 0) 0L else timeOffset - it[index - 1].time
                        intArrayOf(orientation.rotation, duration.toInt())
                    }.joinToString("") {
                        "${it[0]},${it[1]} "
                    }
                }
            }
            // An id of 0 makes ObjectBox assign a new id on put.
            val materialTable = MaterialTable(
                0L,
                path,
                material.width,
                material.height,
                File(path).lastModified(),
                duration.toLong(),
                material.source,
                17,
                false,
                // sources 273 and 275 take the reversed rotation data
                if (material.source == 273 || material.source == 275) {
                    rotationData
                } else {
                    orientationData
                }
            )
            materialBox.put(materialTable)
            // The new material takes the removed node's index, and each added node is attached to
            // the current work before reaching the editor.
            materialRepository.removeMaterial(node.materialIndex) {
                editorRepository.addMaterialList(node.materialIndex, listOf(materialTable), 0L) {
                    for (mate in it) {
                        mate.work.target = baseRepository.getWork()
                        materialRepository.addMaterialToEditor(mate)
                    }
                }
                // Offsets are recomputed after the material list changes so positions and seeks
                // match the new durations.
                baseRepository.updateTimeOffset()
                baseRepository.updateWork(RefreshType.REFRESH_MATERIAL)
                if (layout.visibility != View.GONE) {
                    appExecutors.mainThread().execute {
                        callback.invoke(true)
                    }
                }
                editorRepository.baseRepository.play()
            }

        }
    }

    val totalTime: Double
        get() {
            return baseRepository.getWork()?.duration ?: 0.0
        }

    /**
     * Returns the container duration in milliseconds, or 0 when the source cannot be read, the key
     * is missing or the value is not a number. The retriever is released on every path.
     */
    fun getVideoDuration(path: String): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            val value: String =
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            value.toLong()
        } catch (ex: Exception) {
            ex.printStackTrace()
            0L
        } finally {
            retriever.release()
        }
    }

    override fun onCleared() {
        super.onCleared()
        progressDisposable?.dispose()
        // On the disk thread, after a start still queued there; a finished tool ignores it.
        appExecutors.diskIO().execute {
            reverseTool?.cancel()
        }
    }

    /**
     * Puts the pre-reverse file back: it uses materialPath from createReverse and orientationData
     * from the last non-reset apply, and does nothing unless a reversed material is current.
     */
    fun reduced() {
        currentMaterial?.let {
            val video = it.material?.target
            val duration = getVideoDuration(materialPath).toDouble()
            val materialTable = MaterialTable(
                0L,
                materialPath,
                video?.width ?: 0,
                video?.height ?: 0,
                File(materialPath).lastModified(),
                duration.toLong(),
                video?.source ?: 0,
                17,
                true,
                orientationData
            )

            materialBox.put(materialTable)
            // Falls back to index 0 if currentMaterial was cleared between the outer check and
            // this call.
            materialRepository.removeMaterial(currentMaterial?.materialIndex ?: 0) {
                editorRepository.addMaterialList(it.materialIndex, listOf(materialTable), 0L) {
                    for (mate in it) {
                        mate.work.target = baseRepository.getWork()
                        materialRepository.addMaterialToEditor(mate)
                    }
                }
                // Posted before the offsets and work are refreshed.
                isReduced.postValue(true)
                baseRepository.updateTimeOffset()
                baseRepository.updateWork(RefreshType.REFRESH_MATERIAL)
            }
        }
    }

    /**
     * time is multiplied by 1000 to match timeOffset; position 2 with offset 3000000 and time 500
     * seeks to 3500000. An out-of-range position does nothing.
     */
    fun seek(position: Int, time: Long) {
        baseRepository.getWork()?.materials?.getOrNull(position)?.let {
            baseRepository.seek(it.timeOffset + time * 1000)
        }
    }
}
