/*
 * Backs the sound-effect editing screen: it exposes BaseRepository's shared time and material
 * LiveData, forwards play, pause and seek, and edits the work's music clips through
 * AudioRepository. A clip's timeOffset divided by 1000 gives its start in seconds, while its
 * duration field holds its end in seconds. Node edits in setAudioWeight and updateAudio run on the
 * MEditor GL thread.
 */
package androidapp.jallevo.com.workmodel.modle

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import app.editor.AudioRepository
import app.editor.BaseRepository
import com.privetix.meditor.MEditor
import com.jallevo.androidapp.utils.utils.MusicUtils
import com.jallevo.androidapp.utils.weight.MusicInfo
import com.jallevo.mediaoperation.dagger.AppExecutors
import com.jallevo.mediaoperation.db.MaterialNode
import com.jallevo.mediaoperation.db.audio.MusicNode
import javax.inject.Inject

class SoundEffectViewModel @Inject constructor(application: Application, val audioRepository: AudioRepository,
                                               val baseRepository: BaseRepository,val appExecutors: AppExecutors): AndroidViewModel(application) {
    /**
     * Last value passed to setVideoWeight; it stays 0 until then, so a sound added first gets
     * weight 1.
     */
    private var videoWeight: Float=0f
    val timeLines: MutableLiveData<Long> = baseRepository.workObservers.timeObserver
    val materialsObserver: LiveData<List<MaterialNode>> = baseRepository.workObservers.materialsObserver
    val timeObserver= baseRepository.workObservers.timeObserver

    /**
     * Returns false for a null list and true for an empty one; otherwise it returns true only if
     * the current second lies outside every clip's [start, end) span. Example: timeOffset 5000 and
     * duration 8 span 5 to 8, so currentTime 6000 gives false, while 8000 passes that clip.
     */
    fun isCanAddSubtitle(): Boolean {
        audioRepository.audios ?: return false
        val audioClips = audioRepository.audios
        if (audioClips!!.isEmpty()) {
            return true
        }

        for (audio in audioClips) {
            val audioStartTime = audio.timeOffset / 1_000
            val audioEndTime = audio.duration
            val currentTime = currentTime / 1_000

            if (audioStartTime > currentTime || audioEndTime <= currentTime) {
                continue
            } else {
                return false
            }
        }
        return true

    }
    fun play() {
        baseRepository.play()
    }

    fun pause() {
        baseRepository.pause()
    }

    /**
     * Only the first music changes: its weight is also written as dub_weight into its attribute,
     * and that attribute's string is then copied onto the dub node.
     */
    fun setAudioWeight(audioWeight: Float) {
        MEditor.getInstance().runOnGLThread{
            val wInfo = baseRepository.work
            if (wInfo != null) {
                val musics = wInfo.musics
                if (musics != null) {
                    val audio = musics.firstOrNull()
                    audio?.apply {
                        weight = audioWeight
                        getAttribute()?.apply {
                            putDouble("dub_weight", weight.toDouble())
                        }
                        dub?.apply {
                            attribute = audio.getAttribute().toString()
                        }
                    }

                }
            }
        }

    }

    /**
     * Every material gets the same weight as audio_weight, and its attribute string is copied to
     * its node; the value is kept for addAudioNode.
     */
    fun setVideoWeight(weight: Float) {
        val wInfo = baseRepository.work
        if (wInfo != null) {
            val materials = wInfo.materials
            materials?.apply {
                forEach {

                    it.backWeight = weight
                    videoWeight = weight
                    it.attribute?.apply {
                        putDouble("audio_weight", it.backWeight.toDouble())
                    }
                    it.node?.apply {
                        attribute = it.attribute.toString()
                    }
                }
            }

        }

    }

    fun refreshTime(time: Long = baseRepository.currentTime) {
        timeObserver.postValue(time)
    }

    fun isShowPlayIcon(isShow: Boolean) {
        baseRepository.workObservers.isShowPlayIconObserver.postValue(isShow)
    }

    val totalTime: Double
        get() = baseRepository.work?.duration ?: 0.0

    /**
     * Out-of-range positions do nothing. Example: timeOffset 2000000 and time 500 seek to 2500000.
     */
    fun seek(position: Int, time: Long) {
        val wInfo = baseRepository.work
        if (wInfo != null) {
            val materials = wInfo.materials
            materials?.getOrNull(position)?.also {
                baseRepository.seek(it.timeOffset + time * 1_000)
            }
        }
    }

    val currentTime: Long
        get() = audioRepository.currentTime

    fun updateAudio(musicInfo: MusicInfo) {
        MEditor.getInstance().runOnGLThread{
            baseRepository.workObservers.currentAudioNode?.run {
                // The clip's end is cut where the work ends
                val end: Double = if (baseRepository.work?.duration != null) {
                    // When the work outlasts musicRight in seconds, the clip ends there; otherwise
                    // its end becomes the work duration minus musicLeft in seconds. Example:
                    // duration 10.0, musicLeft 2000 and musicRight 15000 give end 10 - 2 = 8.
                    if (baseRepository.work?.duration!! > (musicInfo.musicRight / 1000)) {
                        (musicInfo.musicRight / 1000).toDouble()
                    } else {
                        (baseRepository.work?.duration!!.toLong() - (musicInfo.musicLeft / 1000)).toDouble()
                    }
                } else {
                    (musicInfo.musicRight / 1000).toDouble()
                }
                startTime = (musicInfo.musicLeft / 1000).toDouble()
                endTime = end
                // duration holds the clip's end on the timeline in seconds: its start second plus
                // the new end.
                duration = timeOffset / 1_000 + end.toLong()
                musicDuration = end
                dub?.run {
                    attribute = updateAttribute().toString()
                }
            }
            audioRepository.clearAudioSelectedState()
            audioRepository.updateWork()
        }

    }

    fun deleteAudio() {
        baseRepository.workObservers.currentAudioNode?.let {
            // Seeks to the clip's start before removing it.
            baseRepository.seek(it.timeOffset * 1000)
            audioRepository.removeAudio(it)

        }
    }

    fun getCurrentMaterial(time: Long): MaterialNode? = audioRepository.baseRepository.getCurrentMaterial(time)

    private fun addAudioNode(musicPath: String, musicDuration: Long) {
        val currentSeconds = audioRepository.currentTime / 1000.0
        // The sound effect is cut where the work ends
        val musicEndTime = if (baseRepository.work?.duration != null) {
            // Keeps the full sound when it fits before the work ends, otherwise cuts it to the
            // whole seconds left. Example: a work of 30.0 and currentTime 25500 give 25.5 s, which
            // leaves 4.5 s, so a 10 s sound gets 30 - 25 = 5.
            if (baseRepository.work?.duration!! - currentSeconds > musicDuration) {
                musicDuration
            } else {
                baseRepository.work?.duration!!.toLong() - currentSeconds.toLong()
            }
        } else {
            musicDuration
        }
        // endTime keeps the full source length, while musicDuration and duration carry the cut;
        // the weight is the complement of the last video weight.
        val audioClip = MusicNode(
                startTime = 0.0,
                endTime = musicDuration.toDouble(),
                weight = (1-videoWeight),
                timeOffset = audioRepository.currentTime,
                duration = currentSeconds.toLong() + musicEndTime,
                audioPath = musicPath
        )
        audioClip.musicDuration = musicEndTime.toDouble()
        audioRepository.addAudioToDB(audioClip)
        val audios = audioRepository.audios
        // Sorting by timeOffset keeps the list in timeline order after the insert.
        if (audios != null && audios.size > 1) {
            audios.sortBy { it.timeOffset }
        }
    }

    fun calTimeOffsetByPosition(position: Int): Double {
        return baseRepository.calTimeOffsetByPosition(position)
    }
    fun addMusic(path: String) {
        // The clip is created only once getMusicDetail reports the file's duration through the
        // callback.
        MusicUtils.getMusicDetail(path) { duration ->
            addAudioNode(path, duration)
        }
    }



}
