package app.editor

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.util.Log
import app.di.annotations.FeatureScope
import app.media.business.repository.editor.Resolution
import com.jallevo.mediaoperation.dagger.AppExecutors
import com.privetix.meditor.Director
import com.privetix.meditor.EditorEngine
import com.privetix.meditor.Encoder
import java.io.File
import javax.inject.Inject

/**
 * Renders a stored work to an mp4 through the engine: loads the work's clips, music, sounds and
 * pips into the engine's timeline, then has the engine's encoder write the trimmed range at the
 * chosen resolution. [progressObserver] gets 0..1, [completedListener] true once the file is
 * written, false when the encoder fails (no file is left behind).
 */
@FeatureScope
class ExportRepository @Inject constructor(
        private val application: Application,
        private val appExecutors: AppExecutors,
        private val baseRepository: BaseRepository,
        private val workObservers: EditorViewModel) {

    @JvmField
    @Inject
    var materialRepository: MaterialRepository? = null

    @JvmField
    @Inject
    var pipRepository: PipRepository? = null

    @JvmField
    @Inject
    var audioRepository: AudioRepository? = null

    val completedListener = MutableLiveData<Boolean>()

    val progressObserver = MutableLiveData<Double>()

    private var needWater = true

    fun setWorkById(id: Long) {
        baseRepository.setWork(id)
    }

    fun setNeedWater(needWater: Boolean) {
        this.needWater = needWater
    }

    fun startRender(resolution: Resolution, path: String) {
        val work = baseRepository.work
        if (work == null) {
            completedListener.postValue(false)
            return
        }
        EditorEngine.getInstance().runOnGLThread {
            // the export loads the work into an empty timeline
            Director.shareDirector().stop()
            baseRepository.clearNode()
            work.materials.sortWith(EditorViewModel2.MaterialIndexComparator())
            work.materials.forEach {
                it.work.target = work
                materialRepository?.addMaterialToEditor(it)
            }
            baseRepository.updateTimeOffset()
            work.musics.forEach { audioRepository?.addAudioWithoutSave(it) }
            work.sounds.forEach { audioRepository?.addAudioWithoutSave(it) }
            work.pips.forEach {
                it.work.target = work
                pipRepository?.addPipToEditor(it) {}
            }
            File(path).parentFile?.mkdirs()
            val (width, height) = outputSize(work.ratio(), resolution.height)
            // the trim range is kept in ms; an empty range means the whole timeline
            val startUs = work.startTime * 1000
            val endUs = if (work.endTime > work.startTime) work.endTime * 1000
                        else (baseRepository.totalTime * 1000).toLong()
            progressObserver.postValue(0.0)
            Encoder.getInstance().start(path, width, height, startUs, endUs, needWater,
                    object : Encoder.OnEncodeListener {
                        override fun onProgress(progress: Double) {
                            progressObserver.postValue(progress)
                        }

                        override fun onCompleted(result: Int) {
                            val written = result == Encoder.SUCCESS && File(path).isFile
                            if (!written) {
                                Log.w("ExportRepository", "export failed: $result")
                                File(path).delete()
                            }
                            completedListener.postValue(written)
                        }
                    })
        }
    }

    fun stopRender() {
        Encoder.getInstance().cancel()
    }

    /** The canvas of [ratio] (width / height, 16:9 when unknown) with [shortSide], both sides even (encoders need it). */
    private fun outputSize(ratio: Double, shortSide: Int): Pair<Int, Int> {
        val r = if (ratio > 0) ratio else 16.0 / 9
        return if (r >= 1) Pair((shortSide * r).toInt() / 2 * 2, shortSide) else Pair(shortSide, (shortSide / r).toInt() / 2 * 2)
    }
}
