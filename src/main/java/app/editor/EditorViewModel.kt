/*
 * Holds the editor's shared state as LiveData streams fed by one input, workObserver. Each posted
 * WorkWithType fans out through map and switchMap into canvas size, subtitle, audio, pip, material
 * and merged music streams. The list streams repost only when the refresh type matches or is
 * REFRESH_ALL. While filtering, they record the selected node in the matching current* field and
 * hide it. Transformations run only while the derived LiveData is observed, so those fields update
 * only then.
 */
package app.editor

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import app.di.annotations.FeatureScope
import com.jallevo.mediaoperation.db.MaterialNode
import com.jallevo.mediaoperation.db.PipNode
import com.jallevo.mediaoperation.db.SubtitleNode
import com.jallevo.mediaoperation.db.audio.AudioClip as BaseAudio
import com.jallevo.mediaoperation.db.audio.MusicNode
import javax.inject.Inject

@FeatureScope
class EditorViewModel @Inject constructor() {

    var currentSubtitleNode: SubtitleNode? = null
    var currentAudioNode: MusicNode? = null
    var currentPipNode: PipNode? = null

    val timeObserver = MutableLiveData<Long>()
    val editorInitObserver = MutableLiveData<Int>()
    val editCompletedObserver = MutableLiveData<Int>()
    val playStateObserver = MutableLiveData<Boolean>()
    val workObserver = MutableLiveData<WorkWithType>()
    /**
     * Gives null when there is no work, and a CanvasSize otherwise.
     */
    val canvasChangeObserver = Transformations.map(workObserver) {
        it?.work?.run { kotlin.run { CanvasSize(canvasWidth, canvasHeight) } }
    }

    private val subtitleResults = MutableLiveData<List<SubtitleNode>>()
    /**
     * Always returns the same subtitleResults, so other refresh types keep the previous list;
     * postValue delivers the update asynchronously on the main thread.
     */
    val subtitleObserver = Transformations.switchMap(workObserver) {
        if (it != null && (it.type == RefreshType.REFRESH_SUBTITLE || it.type == RefreshType.REFRESH_ALL)) {
            val work = it.work
            // The field is reassigned only on a matching refresh, and becomes null if no subtitle
            // is selected.
            currentSubtitleNode = work?.subtitles?.firstOrNull { it.isSelected }?.apply {
                setShow(false)
            }
            subtitleResults.postValue(work?.subtitles)
        }
        subtitleResults
    }
    val isShowPlayIconObserver = MutableLiveData<Boolean>()
    val isShowEditIconObserver = MutableLiveData<Boolean>()

    private val audioResults = MutableLiveData<List<MusicNode>>()
    val audioObserver = Transformations.switchMap(workObserver) {
        if (it != null && (it.type == RefreshType.REFRESH_AUDIO || it.type == RefreshType.REFRESH_ALL)) {
            val work = it.work
            currentAudioNode = work?.musics?.firstOrNull { it.isSelected }?.apply {
                isShow = false
            }
            audioResults.postValue(work?.musics)
        }
        audioResults
    }

    private val pipResults = MutableLiveData<List<PipNode>>()
    val pipObserver = Transformations.switchMap(workObserver) {
        // Unlike the subtitle and audio streams, this clears the selected pip on every work
        // update, even one of another type.
        currentPipNode = null
        if (it != null && (it.type == RefreshType.REFRESH_PIP || it.type == RefreshType.REFRESH_ALL)) {
            val work = it.work
            currentPipNode = work?.pips?.firstOrNull { it.selected }?.apply {
                setHide(true)
            }
            pipResults.postValue(work?.pips)
        }
        pipResults
    }

    private val materialResults = MutableLiveData<List<MaterialNode>>()
    val materialsObserver = Transformations.switchMap(workObserver) {
        if (it != null && (it.type == RefreshType.REFRESH_MATERIAL || it.type == RefreshType.REFRESH_ALL)) {
            val work = it.work
            materialResults.postValue(work?.materials)
        }
        materialResults
    }
    val uiInitObserver = MutableLiveData<Boolean>()
    val tranIndexObserver = MutableLiveData<Int>()

    /**
     * Runs on every work update regardless of type, and mutates the work's music and sound lists
     * in place.
     */
    val musicsObserver = Transformations.map(workObserver) {
        if (it == null) return@map null
        val work = it.work ?: return@map null

        // 移除可能已经超出视频长度的
        work?.musics?.filter { (it.timeOffset / 1000.0) > work.duration }
            ?.let { work.musics.removeAll(it) }
        work?.sounds?.filter { (it.timeOffset / 1000.0) > work.duration }
            ?.let { work.sounds.removeAll(it) }

        val newAudios = mutableListOf<BaseAudio>()
        newAudios.addAll(work?.musics as List<BaseAudio>)
        newAudios.addAll(work!!.sounds)

        // 重置音频是否越界
        newAudios.forEach {
            // For example, with a 10 s work, offset 8000 and realDuration 5, end = min(13000,
            // 10000) = 10000, so endTime = startTime + 2.
            val end = Math.min(it.timeOffset + (it.realDuration * 1000),
                    (work.duration * 1000).toDouble())
            it.endTime = it.startTime + (end - it.timeOffset) / 1000
        }
        newAudios
    }
}
