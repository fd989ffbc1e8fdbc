/*
 * Backs the trim screen: it reports the work's trim bounds in milliseconds, previews a trimmed
 * range by seeking and playing, and loops that range with RxJava timers while play state stays
 * true. Two disposables track the pending tail-preview timer and the repeating loop. Each new
 * slide, manual seek and onCleared disposes both, so only one loop drives the player. Trimmed
 * bounds are saved through the repository.
 */
package androidapp.jallevo.com.workmodel.modle

import android.app.Application
import android.arch.lifecycle.AndroidViewModel

import app.editor.BaseRepository
import app.editor.EditorViewModel

import com.jallevo.androidapp.utils.weight.MaterialThumbLayout

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import javax.inject.Inject

class ClipViewModel @Inject constructor(
    application: Application, private val player: BaseRepository,
    private val observers: EditorViewModel
) : AndroidViewModel(application) {
    
    private val materialsObserver = player.workObservers.materialsObserver
    private val timeObserver = observers.timeObserver
    private var previewDisposable: Disposable? = null
    private var seekDisposable: Disposable? = null

    fun getMaterialsObserver() = materialsObserver
    fun getTimeChangeObserver() = timeObserver
    fun getRightTime(): Long {
        return player.work?.run {
            // An endTime of 0 means no end was set, so the full duration in seconds ×1000 is
            // returned; 12.5 becomes 12500.
            if (endTime == 0L) {
                (duration * 1000).toLong()
            } else {
                endTime
            }
        } ?: 0
    }

    fun getLeftTime(): Long {
        return player.work?.startTime ?: 0
    }

    /**
     *
     * 结束滑动
     * */

    fun finishSlide(leftTime: Long, rightTime: Long, side: MaterialThumbLayout.ThumbSide) {

        // Earlier timers are stopped first so two loops never seek the same player.
        previewDisposable?.dispose()
        seekDisposable?.dispose()

        val duration = 5000L
        
        // 拖动右侧且片段超过5秒时，先预览末尾5秒再从头循环播放
        val preview = if (side == MaterialThumbLayout.ThumbSide.RIGHT && rightTime - leftTime > duration) {
            true
        } else false

        // With left 0 and right 20000 on the RIGHT thumb, playback starts at 15000 ms; a range of
        // 5000 ms or less starts at left.
        player.seek(if (preview) (rightTime - duration) * 1000 else leftTime * 1000)
        // A zero-length range is positioned but not played.
        if (leftTime != rightTime) {
            player.play()
        }

        if (preview) seekDisposable =
            Observable.timer(duration, TimeUnit.MILLISECONDS)
                .takeWhile {
                    observers.playStateObserver.value == true
                }
                .subscribe {
                    // After the 5000 ms tail preview, playback returns to the left bound, and a
                    // repeating timer of the range's length restarts it there.
                    player.seek(leftTime * 1000)
                    player.play()
                    previewDisposable =
                        Observable.timer(rightTime - leftTime, TimeUnit.MILLISECONDS).repeat()
                            .takeWhile {
                                observers.playStateObserver.value == true
                            }
                            .subscribe {
                                player.seek(leftTime * 1000)

                                player.play()
                            }
                }
        else {
            previewDisposable =
                Observable.timer(rightTime - leftTime, TimeUnit.MILLISECONDS).repeat()
                    .takeWhile {
                        observers.playStateObserver.value == true
                    }
                    .subscribe {
                        player.seek(leftTime * 1000)
                        player.play()
                    }
        }
    }

    override fun onCleared() {
        super.onCleared()
        previewDisposable?.dispose()
        seekDisposable?.dispose()
    }
    fun getTotalTime(): Double {
        return player.getTotalTime()
    }
    /**
     * 保存work 裁剪之后 的时间
     */
    fun saveWorkTrimTime(leftTime: Long, rightTime: Long) {
        player.resetStartTimeAndEndTime(leftTime, rightTime)
    }
    /**
     * 通过滑动 改变播放时间
     */
    fun seek(time: Long) {
        // A manual seek cancels any preview loop.
        player.seek(time * 1000)
        previewDisposable?.dispose()
        seekDisposable?.dispose()
    }
    companion object {
        const val DEFAULT_MIN_DURATION = 2_000L

    }
}
