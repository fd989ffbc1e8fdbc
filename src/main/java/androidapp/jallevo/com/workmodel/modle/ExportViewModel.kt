/*
 * Drives exporting a work: rendering to MP4, compressing it, and turning a rendered MP4 into a
 * GIF. Render progress and completion come straight from ExportRepository. Compression progress
 * and result are forwarded from VideoCompressor by listeners registered in init and removed in
 * onCleared. GIF conversion reports into the same progress and success LiveData. setWork must
 * precede any start call, because workId is read when work begins, and videoPath is shared state
 * that the start methods set and the stop, cleanup and GIF steps read or delete.
 */
package androidapp.jallevo.com.workmodel.modle

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.Observer
import android.content.Intent
import android.net.Uri
import app.base.helper.file.directory.AppDirectory
import app.editor.BaseRepository
import app.editor.ExportRepository
import app.media.business.repository.editor.Resolution
import app.editor.VideoCompressor
import app.editor.VideoCompressor.CompressLevel
import app.media.common.config.path.OutputConfig
import com.privetix.jallevo.media.AVConvert
import com.jallevo.mediaoperation.dagger.AppExecutors
import java.io.File
import javax.inject.Inject

class ExportViewModel @Inject constructor(
		application: Application,
		private val renderManager: ExportRepository,
		private val workHolder: BaseRepository,
		private val appExecutors: AppExecutors,
		private val compressManager: VideoCompressor)
    : AndroidViewModel(application) {


    var isCompleted: LiveData<Boolean> = renderManager.completedListener

	val progress: LiveData<Double> = renderManager.progressObserver

    /**
     * Stays 0 until setWork is called.
     */
    private var workId: Long = 0L

    var videoPath = ""

    var gifPath = ""

	  /**
	   * The value "compress" makes stopRender stop compression instead of rendering.
	   */
	  var workType = ""

	  var resoultion = Resolution.HD720P

	  /**
	   * Chooses both the compression level and the GIF size and frame rate.
	   */
	  var gifResolution = VideoQuality.MEDIUM

    private val successObserver: MutableLiveData<Boolean> = MutableLiveData()

    fun isSuccessObserver() = successObserver

    val progressObserver: MutableLiveData<Double> = MutableLiveData()

    /**
     * Integer percent becomes a fraction, so 75 gives 0.75; null values are ignored.
     */
    private val progressListener = Observer<Int> {
        it?.let {
            progressObserver.postValue(it / 100.toDouble())
        }
    }

    private val successListener = Observer<Boolean> {
        it?.let {
            successObserver.postValue(it)
        }
    }

	  /**
	   * Conversion progress is posted as a fraction (50 % gives 0.5), which the screen shows in the
	   * last fifth of its bar. The intermediate MP4 is deleted on both success and failure.
	   */
	  private val convertListener = object : AVConvert.OnCommandOverListener {
        override fun onProgress(progress: Int) {
            progressObserver.postValue(progress / 100.0)
        }

        // Success is read from the AVConvert instance, not from t.
        override fun onInfo(avConvert: AVConvert?, t: Any?) {
            avConvert?.let {

                val isSuccess = it.isSuccess
                successObserver.postValue(isSuccess)
                // 删除mp4视频
                File(videoPath).delete()

                if (isSuccess) {
                    // 扫描添加到媒体库
                    refreshFileToDb(gifPath)
                }
            }
        }
    }

    /**
     * observeForever needs no lifecycle owner, so these listeners stay attached until onCleared
     * removes them.
     */
    init {
        compressManager.progressObserver.observeForever(progressListener)
        compressManager.compressObserver.observeForever(successListener)
    }

    fun setWork(id: Long) {
        workId = id
    }

    fun startCompress() {
        compressManager.setWork(workId)
        // Any quality other than LOW or MEDIUM maps to HEIGHT.
        val level = when (gifResolution) {
            VideoQuality.LOW -> CompressLevel.LOW
            VideoQuality.MEDIUM -> CompressLevel.MIDDLE
            else -> CompressLevel.HEIGHT
        }
        compressManager.startCompress(level = level)
        // Read after startCompress so that stopRender and cleanTempFiles delete the compressor's
        // output.
        videoPath = compressManager.compressPath
    }

    /**
     * deleteRecursively removes the path whether it is a file or a directory.
     */
    private fun cleanTempFiles() {
        compressManager.stopCompress()
        File(videoPath).let {
            if (it.exists()) {
                it.deleteRecursively()
            }
        }
    }

    /**
     * Default arguments are evaluated per call, so each render gets a new timestamped file;
     * setWorkById must precede startRender.
     */
    fun startRender(
            resolution: Resolution = this.resoultion,
            path: String = "${OutputConfig.OUT_PATH_ROOT}${File.separator}${System.currentTimeMillis()}.mp4") {
        videoPath = path
        renderManager.setWorkById(workId)
        renderManager.startRender(resolution, path)
    }

	/**
	 * The GIF source is always rendered at SD480P, whatever resoultion holds.
	 */
	fun startRenderGif() {
		// 导出Mp4作为Gif的媒体源
		videoPath = "${OutputConfig.OUT_PATH_ROOT}${File.separator}${System.currentTimeMillis()}.mp4"
		renderManager.setWorkById(workId)
		renderManager.startRender(Resolution.SD480P, videoPath)
	}

    /**
     * The temp directory is wiped and recreated on each call, so only the newest card.mp4 is left
     * there.
     */
    fun updateVideoToPrivetix(resolution: Resolution = this.resoultion) {

		val publishDir = AppDirectory.getPublishPath()
        val cardPath = publishDir.absolutePath
        val tempDir = File(cardPath, "temp")
        if (tempDir.exists()) {
            tempDir.deleteRecursively()
        }
        tempDir.mkdirs()

        val path = File(tempDir, "card.mp4").absolutePath
        startRender(resolution, path)
    }

    /**
     * In compress mode the render is left alone; compression is stopped and its output removed.
     */
    fun stopRender() {
        if (workType == "compress") {
            cleanTempFiles()
            return
        }
        renderManager.stopRender()
        // 移除老影片的影响
        File(videoPath).let {
            if (it.exists()) {
                it.delete()
            }
        }
    }

    fun isNeedWater(isNeedWater: Boolean) {
        renderManager.setNeedWater(isNeedWater)
    }


    /**
     * Does nothing without a work. gifPath is only renewed when the MP4 exists; otherwise the
     * earlier value is passed. The clip length is end minus start, truncated to Int.
     */
    fun createGif() {
        workHolder.work?.let { work ->
            if (File(videoPath).exists()) {
                gifPath = "${OutputConfig.OUT_PATH_ROOT}${File.separator}${System.currentTimeMillis()}.gif"
            }
			val aVConvert = AVConvert()
			aVConvert.setOnCommandOverListener(convertListener)
			aVConvert.mp4ToGif(videoPath, 0, (work.endTime - work.startTime).toInt(), true, gifResolution.size, gifResolution.fr, gifPath)
		}
    }

    /**
     * Asks the media scanner to index the file, sending the broadcast from the main-thread
     * executor.
     */
    fun refreshFileToDb(path: String) {
        appExecutors.mainThread().execute {
            getApplication<Application>().sendBroadcast(
                Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(File(path))))
        }
    }

    /**
     * Detaches the forever observers, which would otherwise keep referencing this view model after
     * it is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        compressManager.compressObserver.removeObserver(successListener)
        compressManager.progressObserver.removeObserver(progressListener)
    }

}
