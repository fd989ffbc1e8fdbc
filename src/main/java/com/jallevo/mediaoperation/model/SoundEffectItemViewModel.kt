/*
 * Holds the sound-effect list and publishes it through soundEffect. downloadAudio only sets the
 * given audio's downloadState to 1 and reposts soundEffectList. Observers see that change only
 * when the audio is one of the list's elements.
 */
package com.jallevo.mediaoperation.model

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import app.repository.di.HttpRepository
import com.jallevo.mediaoperation.bean.http.material.MaterialBean
import com.jallevo.mediaoperation.dagger.AppExecutors
import com.jallevo.mediaoperation.utils.net.Audio
import io.objectbox.Box
import javax.inject.Inject

class SoundEffectItemViewModel @Inject
constructor(
    application: Application,
    val appExecutors: AppExecutors,
    val materialBox: Box<MaterialBean>,
    val httpRepository: HttpRepository
) : AndroidViewModel(application) {

    var id = 0

    var soundEffect = MutableLiveData<List<Audio>>()
    val soundEffectList = mutableListOf<Audio>()

    /**
     * 下载文件结果
     */
    val downloadSuccess = MutableLiveData<Boolean>()
    var currentDownloadUrl:String = ""

    fun downloadAudio(audio: Audio) {
        audio.downloadState = 1
        soundEffect.postValue(soundEffectList)
    }

}
