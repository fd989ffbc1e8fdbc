/*
 * Supplies music to the UI from two sources. Local tracks from MusicScanner are posted to
 * musicList, while the remote list, its download states and refresh notifications come from
 * HttpRepository. downloadMusic marks one remote entry as downloading, republishes the list and
 * posts the download result to downloadSuccess. onCleared resets the repository's musicFlag.
 */
package com.jallevo.mediaoperation.model

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import app.repository.di.HttpRepository
import com.jallevo.androidapp.utils.utils.MusicScanner
import com.jallevo.mediaoperation.bean.http.material.MaterialBean
import com.jallevo.mediaoperation.dagger.AppExecutors
import io.objectbox.Box
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class SearchMusicViewModel @Inject
constructor(
        application: Application,
        val appExecutors: AppExecutors,
        val materialBox: Box<MaterialBean>,
        private val httpRepository: HttpRepository
) : AndroidViewModel(application) {

    val musicList = MutableLiveData<List<MusicScanner.MusicDetail>>()

    val downloadProgress = httpRepository.downloadStateList
    val musicObserver = httpRepository.musicRefreshObserver

    // 系统音乐本地持有
    private val musicDetails = arrayListOf<MusicScanner.MusicDetail>()

    private var downloadDisposable: Disposable? = null


    var downloadFlag = false
    var currentDownloadUrl:String = ""


    /**
     * 下载文件结果
     */
    val downloadSuccess = MutableLiveData<Boolean>()

    /**
     * 将 lastTime 大于 0 的排在前面
     */
    fun sortBy(list: MutableList<MaterialBean>): List<MaterialBean> {
        // Entries with lastTime above zero come first in their original order, followed by the
        // rest in their order, e.g. lastTime values [0, 5, 0, 3] give [5, 3, 0, 0]; an empty list
        // gives an empty result.
        val result = mutableListOf<MaterialBean>()
        if (list.isNotEmpty()) {
            val tempList = list.filter { it.lastTime > 0 }.toMutableList()
            tempList.forEachIndexed { _, item ->
                result.add(item)
            }
            // This changes the caller's list, which afterwards holds only the entries whose
            // lastTime is zero or less.
            list.removeAll(tempList)
            list.forEachIndexed { _, item ->
                result.add(item)
            }
        }
        return result
    }

    /**
     * 下载音乐
     */
    fun downloadMusic(id: Int){

        // An id that isn't in the list does nothing, and only the first entry with that id is
        // updated.
        httpRepository.musicList.firstOrNull { it.id == id }?.let {
            //设置状态
            it.downloadState = 1
            // Republishes the whole list so observers redraw the entry as downloading before the
            // download starts.
            httpRepository.musicRefreshObserver.postValue(httpRepository.musicList)
            //下载文件
            httpRepository.downloadZip(it.downloadUrl) { url, filePath, success ->
                downloadSuccess.postValue(success)
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        downloadDisposable?.dispose()
        //重置该状态
        httpRepository.musicFlag = false
    }

    fun getMusicList(context: Context) {
        // Cleared first so repeated calls don't duplicate tracks; when the scan returns null or an
        // empty list, musicList is not posted again and keeps its previous value.
        musicDetails.clear()
        MusicScanner.getAllMusic(context)?.run {
            if (this.isNotEmpty()) {
                musicDetails.addAll(this)
                musicList.postValue(musicDetails)
            }
        }
    }

    fun getMusicList_2(){
        httpRepository.getMusicList_2()
    }
}
