/*
 * Compresses the first material of a loaded Work into a new video file at reduced bitrates.
 * setWork loads the work from the box; without it, startCompress finds no material and leaves
 * avConvert null. startCompress probes the source stream, scales its bitrates by the chosen level
 * and starts an AVConvert job. The job's listener drives compressObserver for the result and
 * progressObserver for the percentage, and stopCompress cancels the current converter.
 */
package app.editor

import android.app.Application
import android.arch.lifecycle.MutableLiveData
import android.os.Environment
import app.di.annotations.FeatureScope
import com.privetix.jallevo.media.AVConvert
import com.jallevo.mediaoperation.db.Work
import io.objectbox.Box
import java.io.File
import javax.inject.Inject

/**
 * 视频压缩
 */
@FeatureScope
class VideoCompressor @Inject constructor(
  private val application: Application,
  private val workBox: Box<Work>
) {
  companion object {
    /**
     * Lower limits for the scaled bitrates, in kbps.
     */
    private const val MIN_VIDEO_BITRATE_KBPS = 128
    private const val MIN_AUDIO_BITRATE_KBPS = 32

    /**
     * Any exception while probing becomes null, which startCompress treats as failure.
     */
    private fun probeVideoStream(convert: AVConvert, path: String): AVConvert.StreamInfo? {
      return try {
        convert.getVideoStreamInfo(path)
      } catch (e: Exception) {
        e.printStackTrace()
        null
      }
    }
  }

  var avConvert: AVConvert? = null
  private var work: Work? = null

  /**
   * scale multiplies the source bitrates.
   */
  enum class CompressLevel(val scale: Float) {
    LOW(0.5f),
    MIDDLE(0.7f),
    HEIGHT(0.9f)
  }

  val compressObserver = MutableLiveData<Boolean>()

  /**
   * By default the output goes to the public Movies directory, named with the current milliseconds
   * plus ".mp4".
   */
  fun startCompress(outputPath: String = File(
      Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES),
      System.currentTimeMillis().toString() + ".mp4"
  ).absolutePath, level: CompressLevel) {
    // Cleared first, so compressPath stays empty when the work has no material.
    this.compressPath = ""
    this.avConvert = work?.materials?.firstOrNull()?.run {
      compressPath = outputPath
      val vconvert = AVConvert()
      // no stream info: report failure, clear the path, stop here and keep the previous converter
      val stream = probeVideoStream(vconvert, getMaterialPath()) ?: run {
        compressPath = ""
        compressObserver.postValue(false)
        return
      }
      // A source video rate of 150 at LOW gives round(75) = 75, which is raised to the floor of
      // 128.
      val vbitrate = maxOf(MIN_VIDEO_BITRATE_KBPS, Math.round(stream.videoBitRate * level.scale))
      val abitrate = maxOf(MIN_AUDIO_BITRATE_KBPS, Math.round(stream.audioBitRate * level.scale))
      vconvert.setOnCommandOverListener(object : AVConvert.OnCommandOverListener {
        override fun onInfo(avConvert: AVConvert?, obj: Any?) {
          // A null converter counts as failure.
          if (avConvert?.isSuccess == true) {
            compressObserver.postValue(true)
          } else {
            compressObserver.postValue(false)
          }
        }

        override fun onProgress(percent: Int) {
          progressObserver.postValue(percent)
        }
      })
      // startTime and realDuration are divided by 1000 as floats, so 2500 becomes 2.5.
      vconvert.compressVideo(
          getMaterialPath(),
          outputPath,
          startTime / 1000f,
          realDuration / 1000f,
          vbitrate.toString() + "k",
          abitrate.toString() + "k"
      )
      vconvert
    }
  }

  fun setWork(workId: Long) {
    this.work = workBox.get(workId)
  }


  val progressObserver = MutableLiveData<Int>()
  var compressPath = ""

  /**
   * Does nothing when no converter has been set.
   */
  fun stopCompress() {
    avConvert?.cancel()
  }
}
