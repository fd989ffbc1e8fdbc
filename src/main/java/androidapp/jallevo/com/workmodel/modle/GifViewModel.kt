/*
 * Loops a trimmed range of the clip on the shared BaseRepository player using RxJava timers, and
 * works out default or saved trim edges from the current work. Times here are in milliseconds and
 * are multiplied by 1000 before each repository seek. finishSlide starts one of two loops, and
 * seek, onPause and onCleared dispose both, so a manual seek or a pause stops the looping.
 */
package androidapp.jallevo.com.workmodel.modle

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import app.editor.BaseRepository
import com.jallevo.androidapp.utils.weight.MaterialThumbLayout.ThumbSide
import com.jallevo.mediaoperation.db.MaterialNode
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.max
import kotlin.math.min

class GifViewModel @Inject constructor(
        application: Application,
        private val workRepository: BaseRepository) : AndroidViewModel(
        application) {

    /**
     * Holds the loop that jumps back to the left edge every (right - left) ms.
     */
    private var previewDisposable: Disposable? = null
    /**
     * Holds the chain that first plays the last 5 s of a long range and then loops from the left
     * edge.
     */
    private var seekLoopDisposable: Disposable? = null

    companion object {
        /**
         * 5000 ms is both the length of the centred default window and the non-VIP maximum
         * returned by getMaxDuration.
         */
        const val DEFAULT_DURATION = 1000 * 5L // 默认时长
        const val DEFAULT_MIN_DURATION = 1000 * 1L // 最小时长
        const val DEFAULT_VIP_MAX_DURATION = 1000 * 60L // VIP最大时长
    }

    val materialObserver: LiveData<List<MaterialNode>> =
            workRepository.workObservers.materialsObserver
    val timeChangeObserver: MutableLiveData<Long> = workRepository.workObservers.timeObserver

    fun finishSlide(left: Long, right: Long,side:ThumbSide) {
        previewDisposable?.dispose()
        seekLoopDisposable?.dispose()

        val dr = right - left
        workRepository.trimTime = dr
        // Only a right-thumb drag over a range longer than 5000 ms previews the end first.
        // Example: left 2000, right 10000 on the RIGHT side seeks to 5000 ms, plays for 5 s, then
        // loops 2000 to 10000 every 8000 ms.
        if(side != ThumbSide.RIGHT || dr <= DEFAULT_DURATION){
            workRepository.seek(left*1000)
            workRepository.play()
            // takeWhile is checked on each tick, so once the play state is no longer true the loop
            // completes instead of seeking again.
            previewDisposable = Observable.timer(right - left, TimeUnit.MILLISECONDS).repeat()
                .takeWhile { workRepository.workObservers.playStateObserver.value == true }.subscribe { 
                workRepository.seek(left*1000)
                workRepository.play()}
        }else{
            val seekTime = (right - DEFAULT_DURATION)*1000
            workRepository.seek(seekTime)
            workRepository.play()
            seekLoopDisposable = Observable.timer(DEFAULT_DURATION, TimeUnit.MILLISECONDS).takeWhile { workRepository.workObservers.playStateObserver.value == true }.doOnNext {
                workRepository.seek(left*1000)
                workRepository.play()
            }.flatMap {
                // This inner loop is part of the same chain, so disposing
                // seekLoopDisposable at any time cancels both.
                Observable.timer(right - left, TimeUnit.MILLISECONDS).repeat()
                        .takeWhile { workRepository.workObservers.playStateObserver.value == true }
            }.subscribe {
                workRepository.seek(left*1000)
                workRepository.play()
            }
        }
    }
    
    fun getLeftTime():Long {
        workRepository.work?.run { 
            // A startTime of 0 counts as unset, and a 5000 ms window is centred in the clip.
            // Duration 12 gives (12000 - 5000) / 2 = 3500, and duration 3 is clamped to 0.
            return if(startTime == 0L) {
                val c = ((duration * 1000 - DEFAULT_DURATION) /2).toLong()
                max(0L,c)
            }else {
                startTime
            }
        }

        return 0
    }

    fun getRightTime():Long {
        workRepository.work?.run {
            // Matches getLeftTime: duration 12 gives 8500, and duration 3 is clamped to the clip
            // end at 3000.
            return if(endTime == 0L) {
                val c = ((duration * 1000 + DEFAULT_DURATION) /2).toLong()
                min((duration * 1000).toLong(),c)
            }else {
                endTime
            }
        }
        return 0L
    }

    fun isShowPlayIcon(isShow: Boolean) {
        workRepository.workObservers.isShowPlayIconObserver.postValue(isShow)
    }

    override fun onCleared() {
        super.onCleared()
        previewDisposable?.dispose()
        seekLoopDisposable?.dispose()
    }

    fun onPause() {
        previewDisposable?.dispose()
        seekLoopDisposable?.dispose()
    }

    /**
     * Clears the saved times when the span is longer than allowed, so both getters fall back to
     * the centred default. For example, a 10000 ms span for a non-VIP user is reset.
     */
    fun resetDuration(isVip:Boolean) {
        val d = getRightTime() - getLeftTime()
        if(d > getMaxDuration(isVip)) {
            saveVideoWorkTrimTime(0,0)
        }
    }

    fun saveVideoWorkTrimTime(startTime: Long, endTime: Long) {
        workRepository.resetStartTimeAndEndTime(startTime, endTime)
    }

    fun seek(time: Long) {
        workRepository.seek(time*1000)
        previewDisposable?.dispose()
        seekLoopDisposable?.dispose()
    }

    fun getMaxDuration(isVip:Boolean): Long {
        return if(isVip) {
            DEFAULT_VIP_MAX_DURATION
        }else {
            DEFAULT_DURATION
        }
    }
}
