/*
 * Exposes the shared time and material LiveData for the compress screen and forwards timing
 * queries and seeks to the BaseRepository obtained from the MaterialRepository. Seeks are relative
 * to a clip: position picks the material and the millisecond progress is added to its timeOffset.
 */
package androidapp.jallevo.com.workmodel.modle

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData

import app.editor.EditorViewModel
import app.editor.MaterialRepository

import com.jallevo.mediaoperation.db.MaterialNode

import javax.inject.Inject

class CompressViewModel @Inject constructor(
    application: Application,
    private val repository: MaterialRepository,
    private val observers: EditorViewModel
) :
    AndroidViewModel(application) {
    private val player = repository.getBaseRepository()
    private val timeObserver: MutableLiveData<Long> = observers.timeObserver
    private val materialsObserver = observers.materialsObserver

    /**
     * 获取监听素材刷新
     */
    fun getMaterialObserver(): LiveData<List<MaterialNode>> {
        return materialsObserver
    }

    fun getTimeObserver(): MutableLiveData<Long> {
        return timeObserver
    }

    fun pause() {
        player.pause()

    }

    fun seek(position: Int, progress: Long) {
        // An out-of-range index or no work leaves playback unchanged; progress 2000 on a clip at
        // offset 10_000_000 seeks to 12_000_000.
        player.work?.materials?.getOrNull(position)?.apply {
            player.seek(this.timeOffset + progress * 1000)
        }
    }
    /**
     * 获取总时长
     * @return Double
     */
    fun getTotalTime(): Double {
        return player.getTotalTime()
    }

    /**
     *
     * 通过索引获取当前时间开始 时长
     * */
    fun calTimeOffsetByPosition(position: Int): Double {
        return player.calTimeOffsetByPosition(position)
    }

    /**
     * 获取当前时间片段
     */
    fun getCurrentMaterial(time: Long): MaterialNode? {
        return player.getCurrentMaterial(time)
    }
    /**
     * 刷新时间
     * @param time Long
     */
    fun refreshTime(time: Long= player.getCurrentTime()) {
        // postValue lets this be called off the main thread; by default the player's current time
        // is re-posted.
        timeObserver.postValue(time)
    }

}
