/*
 * Exposes subtitle-editing state to the UI and forwards edit and playback actions to
 * SubtitleEditor and BaseRepository. Its LiveData fields are the shared observers of
 * EditorViewModel, so every screen using them sees the same materials, time, play state and
 * subtitle. isCanAddSubtitle compares the subtitle list against the current playback time.
 */
package androidapp.jallevo.com.workmodel.modle

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Transformations
import app.editor.EditorViewModel
import app.editor.SubtitleEditor
import app.editor.BaseRepository
import com.jallevo.mediaoperation.db.MaterialNode
import com.jallevo.mediaoperation.db.SubtitleNode
import javax.inject.Inject

class SubtitleViewModel @Inject constructor(
        application: Application,
        val subtitleRepository: SubtitleEditor,
        val baseRepository: BaseRepository, val workObservers: EditorViewModel
) : AndroidViewModel(application) {

    val materialObserver: LiveData<List<MaterialNode>> = workObservers.materialsObserver

    //当前毫秒时间
    val timeObserver: MutableLiveData<Long> = workObservers.timeObserver

    val playObserver: MutableLiveData<Boolean> = workObservers.playStateObserver

    //当前字幕
    val currentSubtitle: LiveData<SubtitleNode?> = Transformations.map(workObservers.subtitleObserver) {
        // The value emitted by subtitleObserver is ignored. Each emission re-reads
        // currentSubtitleNode, so that observer serves only as a change signal.
        workObservers.currentSubtitleNode
    }


    //当前毫秒时间
    fun getCurrentTime(): Long = subtitleRepository.getCurrentTime()

    fun getTotalTime(): Double = subtitleRepository.baseRepository.getTotalTime()


    fun calTimeOffsetByPosition(position: Int) = baseRepository.calTimeOffsetByPosition(position)

    fun showEditIcon() {
        workObservers.isShowEditIconObserver.postValue(true)
    }


    //获取指定时间的素材，可能为 null
    fun getCurrentMaterial(time: Long) = subtitleRepository.baseRepository.getCurrentMaterial(time)

    /**
     * 清除字幕的选中状态
     */
    fun saveCurrentSubtitle() {
        subtitleRepository.clearSubtitleSelectedState()
    }

    fun updateWork() {
        subtitleRepository.updateWork()
    }

    fun pause() {
        baseRepository.pause()
    }
    fun seek(position:Int,rate:Long){
        // If there is no work or position is out of range, nothing is seeked.
        val material = baseRepository.getWork()?.materials?.getOrNull(position)
        material?.let {
            // rate is scaled by 1000 and added to the material's start. For example, timeOffset
            // 5,000,000 and rate 2 seek to 5,002,000.
            baseRepository.seek(it.timeOffset + rate*1000)
        }
    }

    //刷新时间 毫秒
    fun refreshTime(time:Long=baseRepository.currentTime) {
        // postValue lets this run off the main thread. The default argument is read when the call
        // is made.
        timeObserver.postValue(time)
    }


    //当前时间，是否可以添加字幕
    fun isCanAddSubtitle(): Boolean {
        //当前时间没有字幕
        subtitleRepository.subtitles?.apply {
            // An empty list allows adding. A null list skips this block and reaches the final
            // false.
            if (this.isEmpty()) {
                return true
            }
            forEach {
                val start = it.startTime
                val end = it.endTime
                // Integer division converts the current time to the unit of startTime and endTime.
                // For example, 2,500 becomes 2.
                val currentTime = getCurrentTime() / 1000
                //包含当前时间
                if (start <= currentTime && end > currentTime) {
                    return false
                }
            }
            return true
        }

        //没有字幕列表时不可添加
        return false
    }
}
