package app.editor

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import app.media.common.config.path.OutputConfig
import com.jallevo.mediaoperation.db.Work
import com.privetix.jallevo.media.AVConvert
import io.objectbox.Box
import java.io.File
import javax.inject.Inject

/**
 * Extracts a stored work's sound to an audio file: the sound of its video clips (each from its own
 * trim), end to end, cut to the work's trim range, as MP3 or WAV, through AVConvert (ffmpeg).
 * [progressObserver] gets percent, [audioMergeObserver] true once the file is written.
 */
class AudioExportRepository @Inject constructor(
        private val application: Application,
        private val workBox: Box<Work>) {

    enum class AudioFormat(val extension: String, val codec: String) {
        MP3("mp3", "libmp3lame"),
        WAV("wav", "pcm_s16le")
    }

    val progressObserver = MutableLiveData<Int>()

    val audioMergeObserver = MutableLiveData<Boolean>()

    private var work: Work? = null

    private var voicePath = ""

    private var avConvert: AVConvert? = null

    fun setWork(workId: Long) {
        work = workBox.get(workId)
    }

    fun getVoicePath(): String = voicePath

    fun concatAudio(format: AudioFormat = AudioFormat.MP3) {
        val clips = work?.materials?.sortedBy { it.materialIndex }?.filter { !it.isPhoto() }.orEmpty()
        if (clips.isEmpty()) {
            audioMergeObserver.postValue(false)
            return
        }
        val work = work!!
        voicePath = "${OutputConfig.OUT_PATH_ROOT}${File.separator}${System.currentTimeMillis()}.${format.extension}"
        val args = ArrayList<String>()
        var totalMs = 0.0
        clips.forEach {
            args += listOf("-ss", (it.startTime / 1000.0).toString(), "-t", (it.realDuration / 1000.0).toString(),
                    "-i", it.getMaterialPath())
            totalMs += it.realDuration
        }
        // the work's trim range, in ms of the timeline; an empty range keeps everything
        val startMs = work.startTime.toDouble()
        val endMs = if (work.endTime > work.startTime) minOf(work.endTime.toDouble(), totalMs) else totalMs
        val inputs = clips.indices.joinToString("") { "[$it:a]" }
        args += listOf("-filter_complex",
                "${inputs}concat=n=${clips.size}:v=0:a=1,atrim=start=${startMs / 1000}:end=${endMs / 1000}[a]",
                "-map", "[a]", "-c:a", format.codec, voicePath)
        val convert = AVConvert()
        convert.setOnCommandOverListener(object : AVConvert.OnCommandOverListener {
            override fun onInfo(avConvert: AVConvert?, obj: Any?) {
                val success = avConvert?.isSuccess == true
                if (!success) File(voicePath).delete()
                audioMergeObserver.postValue(success)
            }

            override fun onProgress(percent: Int) {
                progressObserver.postValue(percent)
            }
        })
        avConvert = convert
        convert.execute(args, (endMs - startMs) / 1000, voicePath)
    }

    fun stopConcat() {
        avConvert?.cancel()
    }
}
