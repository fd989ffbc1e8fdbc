/*
 * Drives voice-over recording on a video timeline: startRecord mutes the music stream, appends an
 * empty SoundNode to the work and starts the recorder and playback. stopRecord pauses, remembers
 * where it stopped and passes the finished file to onRecordFileReady, which fills in that last
 * node on the editor's GL thread, builds its Dub and registers it with the Director. Recording,
 * removal, audition and seek helpers all treat the last sound in the work's list as the current
 * recording. TimelineItemDecoration reads the shared isRecording, recordStartTime and stopPosition
 * fields to draw recorded ranges over a RecyclerView timeline, while the weight setters push mix
 * levels into material and dub attributes on the GL thread.
 */
package androidapp.jallevo.com.workmodel.modle

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.Transformations
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.media.AudioManager
import android.support.v7.widget.RecyclerView
import app.editor.BaseRepository
import app.editor.common.timeline.scale.PxScaleManager
import com.privetix.meditor.Director
import com.privetix.meditor.EditorEngine
import com.privetix.meditor.dub.Dub
import com.privetix.meditor.exception.EditorException
import com.jallevo.androidapp.utils.utils.AudioRecordManager
import com.jallevo.androidapp.utils.utils.DensityUtils
import com.jallevo.androidapp.utils.utils.MusicScanner
import com.jallevo.androidapp.utils.utils.NullableUtils
import com.jallevo.mediaoperation.db.MaterialNode
import com.jallevo.mediaoperation.db.Work
import com.jallevo.mediaoperation.db.audio.SoundNode
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.Comparator
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class RecordViewModel @Inject constructor(application: Application, val baseRepository: BaseRepository) : AndroidViewModel(application),
    LifecycleObserver {

    /**
     * Set by setStartTime and removeRecord and used as the default target of seekToLastRecord,
     * where 0 means fall back to the last sound's start.
     */
    private var lastTimeOffset: Long = 0L
    /**
     * Playhead captured by stopRecord; 0 means no stop is pending. While recording, a nonzero
     * value pins the right edge of the live rectangle, and onRecordFileReady resets it to 0.
     */
    private var stopPosition: Long = 0L
    val timeLines = baseRepository.workObservers.timeObserver
    val materialsObserver = baseRepository.workObservers.materialsObserver

    /**
     * Null when the repository has no music observer; otherwise emits true when the list is null
     * or holds no SoundNode, so other music entries don't count.
     */
    val isEmptyObserver: LiveData<Boolean>? = baseRepository.workObservers.musicsObserver?.let { musicsObserver ->
        Transformations.map(musicsObserver) { musics ->
            musics == null || musics.none { it is SoundNode }
        }
    }
    val playObserver = baseRepository.workObservers.playStateObserver

    /**
     * Set by startRecord and cleared only in onRecordFileReady, so it stays true between
     * stopRecord and the file callback.
     */
    private var isRecording: Boolean = false
    /**
     * The decoration divides it by 1,000,000 before scaling to pixels; divided by 1000 it becomes
     * the new sound's timeOffset.
     */
    private var recordStartTime: Long = 0L
    /**
     * Once setVideoWeight has run, onRecordFileReady no longer halves material weights and gives
     * new sounds audioWeight instead of 0.5.
     */
    private var videoWeightApplied = false
    private var audioWeight: Float = 0.0f

    /**
     * Pending timer that ends an audition; disposed before a new one is scheduled, on weight
     * changes, on stop and in onCleared.
     */
    private var auditionDisposable: Disposable? = null

    fun setStartTime() {
        lastTimeOffset = baseRepository.getCurrentTime()
    }

    /**
     * Draws purple rectangles for every sound except the last, then the rect computed by
     * calTimeOffset for the live recording or the last dub, all in the band from topOffset to
     * topOffset + height.
     */
    class TimelineItemDecoration(recordViewModel: RecordViewModel) : RecyclerView.ItemDecoration() {


        private var viewModel = recordViewModel
        var rect = Rect()

        val topOffset = DensityUtils.dip2px(34f, viewModel.getApplication<Application>())
        val height = DensityUtils.dip2px(50f, viewModel.getApplication<Application>())

        val fillPaint: Paint


        val purpleFillPaint: Paint

        init {

            fillPaint = Paint()
            fillPaint.style = Paint.Style.FILL
            fillPaint.color = Color.parseColor("#80486BFF")

            purpleFillPaint = Paint()
            purpleFillPaint.style = Paint.Style.FILL
            purpleFillPaint.color = Color.parseColor("#80E535FE")
        }

        /**
         * Fills rect and returns true when there is something to highlight; returns false when the
         * timeline value, parent, currentTime or work is missing, or when there are no sounds.
         */
        fun calTimeOffset(parent: RecyclerView?): Boolean {

            viewModel.timeLines.value ?: return false
            parent ?: return false

            // While recording, the playhead sits at the horizontal centre, so the recording start
            // lies to its left by the elapsed time times pxScale over 1,000,000.
            if (viewModel.isRecording) {
                val timeStart =
                    (viewModel.timeLines.value!! - viewModel.recordStartTime) * PxScaleManager.pxScale / 1000000.0

                // Example: width 1000, pxScale 100 and elapsed 3,000,000 give 300 px, so left is
                // 200 and, with no stop yet, right is 500.
                val leftOffset = parent.measuredWidth / 2 - timeStart

                var twoTimeInterval: Double
                // Before stopRecord the range grows up to the centre; after it, the right edge
                // moves left by the time played since the stop.
                if (viewModel.stopPosition == 0L) {
                    twoTimeInterval = parent.measuredWidth / 2.0
                } else {

                    val recordingTimeOffset =
                        (viewModel.timeLines.value!! - viewModel.stopPosition) * PxScaleManager.pxScale / 1000000.0
                    twoTimeInterval =
                            (parent.measuredWidth / 2 - recordingTimeOffset)
                }
                rect.set(
                    leftOffset.toInt(),
                    topOffset,
                    twoTimeInterval.toInt(),
                    topOffset + height
                )

                return true
            }

            // When not recording, the last dub is highlighted within the visible window; a null
            // result from the helper counts as false.
            var show = NullableUtils.ifNotNullToResult(
                viewModel.baseRepository.currentTime,
                parent
            ) { time, view ->
                val timeStart = (time / 1000).toDouble()
                // The window is in milliseconds: timeStart is currentTime / 1000, and each side
                // spans width * 500 / pxScale ms.
                val halfVisibleTIme: Double = view.measuredWidth * 1000.0 / 2.0
                val left =
                    timeStart - halfVisibleTIme / PxScaleManager.pxScale
                val right =
                    timeStart + halfVisibleTIme / PxScaleManager.pxScale

                val work = viewModel.getWork()
                val sounds = work?.sounds
                val lastDub = sounds?.lastOrNull()

                if (lastDub != null) {

                    // Offsets are clamped to 0..(right - left) and converted to pixels. Example:
                    // width 1000, pxScale 100 and currentTime 10,000,000 give left 5000 and right
                    // 15000, so a dub at timeOffset 8000 starts at 3000 * 100 / 1000 = 300 px.
                    val startX = Math.min(
                        right - left,
                        Math.max(0.0, lastDub.timeOffset - left)
                    ) * PxScaleManager.pxScale / 1000
                    // The end adds endTime * 1000 to timeOffset before the same clamp, so a dub
                    // running past the window stops at the right edge.
                    val endX = Math.min(
                        right - left,
                        Math.max(
                            0.0,
                            lastDub.timeOffset + lastDub.endTime * 1000 - left
                        )
                    ) * PxScaleManager.pxScale / 1000

                    rect.set(
                        startX.toInt(),
                        topOffset,
                        endX.toInt(),
                        topOffset + height
                    )
                    true
                } else {
                    false
                }
            }
            return show ?: false
        }

        fun drawAudioChannel(c: Canvas, parent: RecyclerView) {
            NullableUtils.ifNotNull(viewModel.baseRepository.currentTime, parent) { time, view ->
                val timeStart = (time / 1000).toDouble()
                val halfVisibleTIme: Double = view.measuredWidth * 1000.0 / 2.0
                val left =
                    timeStart - halfVisibleTIme / PxScaleManager.pxScale
                val right =
                    timeStart + halfVisibleTIme / PxScaleManager.pxScale

                val work = viewModel.getWork()
                val sounds = work?.sounds

                // every sound except the last one
                sounds
                    ?.let { list -> (0 until list.size - 1).map { index -> list.getOrNull(index) } }
                    ?.let {
                        // An empty list yields the range 0 until -1 and a one-element list yields
                        // 0 until 0; both draw nothing.
                        for (sound in it) {
                            if (sound != null) {
                                val startX = Math.min(
                                    right - left,
                                    Math.max(0.0, sound.timeOffset - left)
                                ) * PxScaleManager.pxScale / 1000
                                val endX = Math.min(
                                    right - left,
                                    Math.max(
                                        0.0,
                                        sound.timeOffset + sound.endTime * 1000 - left
                                    )
                                ) * PxScaleManager.pxScale / 1000

                                c.drawRect(
                                    startX.toFloat(),
                                    topOffset.toFloat(),
                                    endX.toFloat(),
                                    (topOffset + height).toFloat(),
                                    purpleFillPaint
                                )
                            }
                        }
                    }
            }
        }

        /**
         * The purple ranges are drawn first so the current recording's highlight sits on top.
         */
        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            super.onDrawOver(c, parent, state)

            drawAudioChannel(c, parent)

            if (calTimeOffset(parent)) {
                c.drawRect(rect, fillPaint)
            }
        }
    }


    val itemDecoration: RecyclerView.ItemDecoration = TimelineItemDecoration(this)

    private val audioRecordManager: AudioRecordManager by lazy { AudioRecordManager.INSTANCE }

    fun play() {
        baseRepository.play()
    }

    /**
     * Mutes STREAM_MUSIC via adjustStreamVolume on API 23 and later and setStreamMute before that;
     * stopRecord undoes it the same way.
     */
    fun startRecord() {
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            getApplication<Application>().getSystemService(Context.AUDIO_SERVICE).let { audioService ->
                if (audioService is AudioManager) {
                    audioService.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0
                    )
                }
            }
        } else {
            getApplication<Application>().getSystemService(Context.AUDIO_SERVICE).let { audioService ->
                if (audioService is AudioManager) {
                    audioService.setStreamMute(AudioManager.STREAM_MUSIC, true)
                }
            }
        }

        isRecording = true

        val currentWork = getWork()
        val sounds = currentWork?.sounds
        val newSound = SoundNode()
        // This empty node becomes the last sound, which onRecordFileReady fills or removes; with
        // no work, nothing is added.
        sounds?.add(newSound)
        audioRecordManager.start(getApplication())
        // Read before play(), so the start matches the position playback resumes from.
        recordStartTime = baseRepository.currentTime

        play()
    }


    fun stopRecord() {

        if (android.os.Build.VERSION.SDK_INT >= 23) {
            getApplication<Application>().getSystemService(Context.AUDIO_SERVICE).let { audioService ->
                if (audioService is AudioManager) {
                    audioService.adjustStreamVolume(
                        AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0
                    )
                }
            }
        } else {
            getApplication<Application>().getSystemService(Context.AUDIO_SERVICE).let { audioService ->
                if (audioService is AudioManager) {
                    audioService.setStreamMute(AudioManager.STREAM_MUSIC, false)
                }
            }
        }


        // Pausing before reading currentTime makes stopPosition the frozen playhead that
        // calTimeOffset uses as the right edge.
        baseRepository.pause()

        stopPosition = baseRepository.currentTime
        baseRepository.seek(stopPosition)

        audioRecordManager.stop { path, _ ->
            onRecordFileReady(path)
        }
    }

    private fun onRecordFileReady(path: String) {
        EditorEngine.getInstance().runOnGLThread {
            val file = File(path)
            // A missing file drops the placeholder node and resets the recording state without
            // creating a dub.
            if (!file.exists()) {
                getWork()?.sounds?.lastOrNull()?.let {
                    getWork()?.sounds?.remove(it)
                }
                isRecording = false
                stopPosition = 0
                return@runOnGLThread
            }


            // When no video weight has been set yet, materials still at weight 1 are halved to 0.5
            // and the value is written as "audio_weight" into the attribute and the node's
            // attribute string; other weights are left as they are.
            if (!videoWeightApplied) {
                audioWeight = 0.5f

                //更改视频权重

                getWork()?.materials?.forEach {
                    if (it.backWeight == 1f) {
                        it.backWeight = 0.5f

                        val attribute = it.attribute
                        attribute?.putDouble("audio_weight", it.backWeight!!.toDouble())

                        it.node?.attribute = attribute.toString()
                    }
                }
            }

            // timeOffset is recordStartTime / 1000, so a start of 5,000,000 gives 5000, which
            // matches the decoration's millisecond window.
            getWork()?.sounds?.lastOrNull()?.let { soundNode ->
                soundNode.weight = if (videoWeightApplied) audioWeight else 0.5f

                val duration = MusicScanner.getMusicDuration(path)
                soundNode.filePath = path
                soundNode.timeOffset = recordStartTime / 1000
                soundNode.startTime = 0.0
                soundNode.endTime = duration.toDouble()
                soundNode.duration = duration

                // Cleared before makeDub, so a failing dub still ends the recording state.
                isRecording = false

                stopPosition = 0

                try {
                    soundNode.dub = Dub.makeDub(soundNode.buildAttribute())
                    soundNode.dub?.let {
                        Director.shareDirector().addDub(it.id)
                    }
                } catch (e: EditorException) {
                    e.printStackTrace()
                    soundNode.dub = null
                    getWork()?.sounds?.remove(soundNode)
                    return@let
                }

                // Jumps to the end of the new dub. realDuration (s) is scaled by 1000000 into timeline
                // units.
                baseRepository.seek(recordStartTime + (soundNode.realDuration * 1_000_000).toLong())
            }
        }
    }

    fun calTimeOffsetByPosition(position: Int): Double {
        return baseRepository.calTimeOffsetByPosition(position)
    }


    /**
     * Sets every material's weight, not only those at 1, and marks the weight as applied so later
     * recordings keep it.
     */
    fun setVideoWeight(progress: Float) {
        EditorEngine.getInstance().runOnGLThread {
            videoWeightApplied = true

            getWork()?.materials?.forEach {
                it.backWeight = progress

                val attribute = it.attribute
                attribute?.putDouble("audio_weight", it.backWeight!!.toDouble())
                it.node?.attribute = attribute.toString()
            }
        }
    }

    private fun getWork(): Work? {
        return baseRepository.getWork()
    }

    fun isShowEditIcon(isShow: Boolean) {
        baseRepository.workObservers.isShowEditIconObserver.postValue(isShow)
    }

    fun isShowPlayIcon(isShow: Boolean) {
        baseRepository.workObservers.isShowPlayIconObserver.postValue(isShow)
    }


    override fun onCleared() {
        super.onCleared()
        auditionDisposable?.dispose()
        audioRecordManager.onDestory()
    }


    /**
     * Undoes the last recording: unregisters its dub, removes the node, deletes its file,
     * refreshes the work and remembers its start for seekToLastRecord.
     */
    fun removeRecord() {
        EditorEngine.getInstance().runOnGLThread {
            baseRepository.pause()

            getWork().let {
                it?.sounds?.lastOrNull()?.let { sound ->

                    val dub = sound.dub
                    if (dub != null) {
                        Director.shareDirector().removeDub(dub.id)
                    }
                    sound.dub = null

                    getWork()?.sounds?.remove(sound)

                    val file = File(sound.filePath)
                    file.delete()
                    baseRepository.updateWork()

                    // timeOffset was stored as time / 1000, so multiplying by 1000 gives back a
                    // seek time.
                    lastTimeOffset = sound.timeOffset * 1000

                }
            }
        }
    }

    /**
     * A nonzero offset is used as is; 0 seeks to the last sound's start instead, and with no
     * sounds nothing happens.
     */
    fun seekToLastRecord(timeOffset: Long = lastTimeOffset) {

        if (timeOffset != 0L) {
            baseRepository.seek(timeOffset)
        } else {
            getWork().let {
                it?.sounds?.lastOrNull()?.let { sound ->
                    baseRepository.seek(sound.timeOffset * 1000)
                }
            }
        }
    }

    fun auditionRecord() {

        getWork().let {
            it?.sounds?.lastOrNull()?.let { sound ->
                baseRepository.seek(sound.timeOffset * 1000)
                play()

                // duration * 1000 reaches Observable.timer as milliseconds.
                scheduleAuditionStop(sound.timeOffset * 1000, sound.duration * 1000)

            }
        }
    }


    /**
     * Cancels any pending audition stop and jumps to the end of the last recording, converting
     * realDuration with 1,000,000.
     */
    fun stopAuditionRecord() {
        auditionDisposable?.dispose()
        getWork().let {
            it?.sounds?.lastOrNull()?.let { sound ->
                baseRepository.seek(sound.timeOffset * 1000 + (sound.realDuration * 1_000_000).toLong())
            }
        }
    }

    // Pauses and jumps back to the record start once it has played for its duration
    private fun scheduleAuditionStop(timeOffset: Long, duration: Long) {
        auditionDisposable?.dispose()
        auditionDisposable = Observable.timer(duration, TimeUnit.MILLISECONDS)
            .takeWhile {
                baseRepository.workObservers.playStateObserver.value ?: false
            }
            .subscribe {
                pause()
                baseRepository.seek(timeOffset)
            }
    }

    fun pause() {
        baseRepository.pause()
    }

    fun seek(time: Long) {
        baseRepository.seek(time)
    }

    fun getTotalTime(): Double {
        return getWork()?.duration ?: 0.0
    }

    /**
     * True when the distance to durationUs, divided by 1000, is 0 to 999. Example: duration
     * 10,000,000 and timeOffset 9,500,000 give 500, which is true; an offset past the end goes
     * negative, which is false.
     */
    fun isAtLast(timeOffset: Long): Boolean {
        val duration = Director.shareDirector().durationUs()
        val interval = (duration - timeOffset) / 1000
        return interval in 0..999
    }

    /**
     * Applies the weight to every sound, not just the last, writes it as "dub_weight" and pushes
     * the attribute to each dub; a pending audition timer is cancelled first.
     */
    fun setAudioWeight(progress: Float) {
        EditorEngine.getInstance().runOnGLThread {

            auditionDisposable?.dispose()

            audioWeight = progress

            getWork().let {
                it?.sounds?.forEach { sound ->
                    sound.weight = progress

                    val attribute = sound.getAttribute()
                    attribute?.putDouble("dub_weight", sound.weight.toDouble())

                    sound?.dub?.setAttribute(
                        attribute.toString()
                    )
                }
            }
        }

    }

    /**
     * The comparator sorts by showDuration in descending order, so the first node is the longest.
     * The minimum scale is 160000 divided by its duration, so 16000 gives 10. With no materials
     * the scale is left unchanged.
     */
    fun setMinScale() {
        val materialNode = getWork()?.materials?.sortedWith(ShowDurationComparator())?.firstOrNull()
        val scale = materialNode?.showDuration?.let {
            160000.0 / it
        }
        scale?.let {
            PxScaleManager.setMinScale(it)
        }
    }

    /**
     * Casts both arguments to MaterialNode, so it only suits lists of those. Swapping the
     * arguments to compareValues reverses the order and puts null durations last.
     */
    class ShowDurationComparator<T> : Comparator<T> {

        override fun compare(p0: T, p1: T): Int {
            return compareValues((p1 as MaterialNode).showDuration, (p0 as MaterialNode).showDuration)
        }
    }

    /**
     * Holds the value last set by onRecordFileReady or setAudioWeight; it starts at 0.
     */
    fun getAudioCurrentWeight(): Float {
        return audioWeight
    }
}
