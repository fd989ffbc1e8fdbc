/*
 * Backs the background-music screen by sharing the time, play-state and music-list LiveData of the
 * injected EditorViewModel, forwarding play, pause and seek to the BaseRepository, and editing the
 * current Work's music and material nodes. The original clips' volume is kept in backWeight, and a
 * newly created MusicNode gets 1 minus that value as its own weight. Music comes either from a
 * downloaded MaterialBean, whose duration is read asynchronously, or from a scanned MusicDetail.
 * setBGMWeight runs its edit on the MediaEditor GL thread, while setVideoWeight changes nodes on
 * the caller's thread.
 */
package androidapp.jallevo.com.workmodel.modle

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData

import app.editor.BaseRepository
import app.editor.EditorViewModel

import com.privetix.meditor.MediaEditor
import com.jallevo.androidapp.utils.utils.DurationFormatter
import com.jallevo.androidapp.utils.utils.MusicUtils
import com.jallevo.androidapp.utils.utils.MusicScanner
import com.jallevo.mediaoperation.bean.http.material.MaterialBean
import com.jallevo.mediaoperation.db.Work
import com.jallevo.mediaoperation.db.audio.MusicNode

import java.io.File

import javax.inject.Inject

class BackgroundMusicViewModel @Inject constructor(
    application: Application,
    private val player: BaseRepository,
    private val observers: EditorViewModel
) :
    AndroidViewModel(application) {

    //音量值
    private var backWeight=0f
    private val timeObserver=observers.timeObserver
    private val playStateObserver=observers.playStateObserver
    private val musicsObserver=observers.musicsObserver
    fun getMusicObserver() = musicsObserver

    fun getPlayObserver() = playStateObserver
    private val totalDuration: Double
        private get() {
            val currentWork = currentWork() ?: return 0.0
            return currentWork.duration
        }

    /**
     * Falls back to "00:00" when no work is loaded or the formatter returns null; the duration
     * (seconds) is given to it in whole ms.
     */
    fun showTotalTime(): String {
        val currentWork = currentWork()

        if (currentWork != null) {
            val time= DurationFormatter.fromDuration((currentWork.duration * 1000).toInt())?:return "00:00"
            return time
            }

        return "00:00"
    }

    /**
     * 显示时间
     */
    fun getShowTime(currentTime: Long): String {
        // currentTime is divided by 1000 before formatting, matching showTotalTime, which passes
        // the formatter milliseconds; 3_000_000 becomes 3000.
        var time = DurationFormatter.fromDuration((currentTime / 1000).toInt())
        return time
    }
    fun getTimeChangeObserver(): MutableLiveData<Long> {
        return timeObserver
    }

    fun isShowPlayIcon(show: Boolean) {
        player.workObservers.isShowPlayIconObserver.postValue(show)
    }

    fun pause() {
        player.pause()

    }

    fun play() {
        player.play()

    }

    fun seek(time: Long) {
        // The millisecond argument is scaled by 1000 before reaching the player, the same factor
        // getShowTime removes.
        player.seek(time * 1000)
    }

    fun getTimeProgress(currentTime: Long): Double {
        val currentWork = currentWork() ?: return 0.0
        // currentTime (µs) / 1000 is whole-number Long division (whole ms) before dividing by the
        // duration in ms, so 2_500_000 over a 10.0 s duration gives 0.25.
        return currentTime / 1000 / (currentWork.duration * 1000)
    }
    /**
     * 通过滑动 改变播放时间
     */
    fun seek(progress: Float): Unit? {
        val currentWork = currentWork()
        // Returns null and seeks nothing when no work is loaded.
        return currentWork?.run {
            // The product (ms) is truncated before scaling, so a 20.0 s duration at progress 0.25
            // seeks to 5000 * 1000 µs.
            val time = (currentWork.duration * 1000 * progress).toLong()
            player.seek(time * 1000)
        }
    }

    private fun currentWork(): Work? {
        return player.work
    }

    /**
     *修改背景音乐
     */
    fun addMusic(materialBean: MaterialBean) {

        // The file is expected at saveData/name.mp3, and applyMusic runs only when
        // MusicUtils.getMusicDetail's callback delivers the duration.
        val path = materialBean.saveData + File.separator + materialBean.name + ".mp3"

        MusicUtils.getMusicDetail(path) {
            applyMusic(path, it)
        }

    }
    /**
     *修改背景音乐
     */
    fun addMusic(musicDetail: MusicScanner.MusicDetail) {


        applyMusic(musicDetail.path, musicDetail.duration)

    }

    fun setBGMWeight(value: Float) {
        // Only the first MusicNode is changed, and its attribute is written back to its dub node
        // as a string carrying dub_weight.
        MediaEditor.getInstance().runOnGLThread {
            val currentWork = currentWork()
            currentWork?.apply {

                musics?.run {
                    val musicNode = firstOrNull()
                    musicNode?.run {
                        weight = value
                        val attribute = musicNode.getAttribute()
                        attribute?.putDouble("dub_weight", musicNode.weight.toDouble())
                        dub?.setAttribute(attribute.toString())
                    }
                }
            }
        }
    }

    fun setVideoWeight(value: Float) {

        val currentWork = currentWork()
        currentWork?.apply {
            materials?.run {
                // Every material gets the same audio_weight, and the value is also kept in
                // backWeight so a later applyMusic reuses it.
                for (node in this) {
                    node.backWeight = value
                    this@BackgroundMusicViewModel.backWeight = value
                    val attribute = node.attribute
                    attribute?.putDouble("audio_weight", node.backWeight.toDouble())
                    node.node?.setAttribute("$attribute")
                }
            }
        }

    }
    fun isHasBGM(): Boolean {
        val currentWork = currentWork() ?: return false
        if (currentWork.musics.isNullOrEmpty()) {
            return false
        }
        return true
    }
    private fun applyMusic(path: String, duration: Long) {
        currentWork()?.materials?.forEach {
            // If no volume was chosen yet (backWeight 0), 0.5 is used, and every material takes
            // that value.
            if (backWeight==0f){
                backWeight=0.5f
            }
            it.backWeight=backWeight
        }
        // An existing music node is reused, with only its path and end time changed; the return
        // skips adding a second node.
        currentWork()?.musics?.firstOrNull()?.run {
            filePath = path
            endTime = duration.toDouble()
            return
        }
        currentWork()?.musics?.apply {
            // Otherwise one node is added whose weight pairs with backWeight to sum to 1: 0.5
            // gives 0.5, 0.3 gives 0.7.
            add(MusicNode().apply {
                totalDuration = duration.toDouble()
                weight = 1 - this@BackgroundMusicViewModel.backWeight
                filePath = path
                endTime = duration.toDouble()
                musicDuration = currentWork()?.duration ?: 0.0
            })
        }
    }
}
