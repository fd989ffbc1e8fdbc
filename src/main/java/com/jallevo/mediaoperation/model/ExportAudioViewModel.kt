/*
 * Carries the chosen work id and output format to AudioExportRepository, and exposes that
 * repository's own progress and success LiveData so observers see its updates directly. Callers
 * set the work and the format, then call exportAudio. cancelExport stops the merge, and
 * refreshFileToSystemDb asks the media scanner to index the written file.
 */
package com.jallevo.mediaoperation.model

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import android.content.Intent
import android.net.Uri
import app.editor.AudioExportRepository
import app.editor.AudioExportRepository.AudioFormat
import com.jallevo.mediaoperation.dagger.AppExecutors
import java.io.File
import javax.inject.Inject

class ExportAudioViewModel @Inject constructor(application: Application,
                                               private val audioMerger: AudioExportRepository,
                                               private val appExecutors: AppExecutors) : AndroidViewModel(application) {
    /**
     * Stays 0 until setWork is called, and exportAudio passes whatever value it holds.
     */
    private var workId: Long = 0
    val progressObserver: MutableLiveData<Int>
    val successObserver: MutableLiveData<Boolean>

    /**
     * Defaults to MP3 when neither setter is called.
     */
    private var audioFormat: AudioFormat = AudioFormat.MP3

    init {

        progressObserver = audioMerger.progressObserver
        successObserver = audioMerger.audioMergeObserver
    }

    fun setWork(id: Long) {
        workId = id
    }

    fun setMp3() {
        audioFormat = AudioFormat.MP3
    }

    fun setWav() {
        audioFormat = AudioFormat.WAV
    }

    fun isMp3() = audioFormat == AudioFormat.MP3
    fun isWav() = audioFormat == AudioFormat.WAV

    fun exportAudio() {
        audioMerger.setWork(workId)
        audioMerger.concatAudio(format = audioFormat)
    }

    fun cancelExport() {
        audioMerger.stopConcat()
    }

    fun getVoicePath(): String {
        return audioMerger.getVoicePath()
    }

    /**
     * The default path is read from the repository at call time, and the broadcast is sent through
     * the main-thread executor.
     */
    fun refreshFileToSystemDb(path: String = getVoicePath()) {

        //广播刷新文件系统
        appExecutors.mainThread().execute {
            getApplication<Application>().sendBroadcast(
                    Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(File(path))))
        }
    }


}
