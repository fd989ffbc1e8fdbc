/*
 * Scans device video, turns each new file into a MaterialTable by probing its streams, and stores
 * the results in the box in half-second batches. When the scan completes, rows whose files are
 * gone are deleted. The folder paths and labels of the remaining rows are merged into
 * MaterialManager's sets and saved as JSON in the fileParentName preferences. The video list and
 * folder list are then posted to MaterialManager's observers. The constructor hands the box to
 * MaterialManager, and only one scan runs per view model until it finishes or the view model is
 * cleared.
 */
package com.jallevo.mediaoperation.model

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.content.Context
import android.support.v4.app.FragmentActivity
import android.util.Log
import app.material.importer.MaterialManager
import com.privetix.jallevo.media.AVConvert
import com.google.gson.Gson
import com.jallevo.androidapp.utils.utils.MediaScanner
import com.jallevo.androidapp.utils.utils.MediaScanner.MediaItem2
import com.jallevo.androidapp.utils.utils.RotationUtils
import com.jallevo.mediaoperation.db.MaterialTable
import io.reactivex.Maybe
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.objectbox.Box
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class MaterialListViewModel @Inject constructor(application: Application, private val videoBox: Box<MaterialTable>) : AndroidViewModel(application) {


    private var disposable: Disposable? = null
    var videoList: MutableList<MaterialTable> = arrayListOf()

    init {
        MaterialManager.allBox = videoBox
    }

    /**
     * Disposing stops a running scan, so its completion block does not run after the view model
     * is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        disposable?.dispose()
    }

    fun getVideoList(activity: FragmentActivity) {
        val convert = AVConvert()
        val mapper = MaterialTableMapper(convert)
        // Cleared here and set again only in the completion block, so readers can tell that a scan
        // is in progress.
        MaterialManager.videoCompliteLoadFlag = false
        // A new scan starts only when none is active, so calling again during a scan does nothing.
        if (disposable == null || disposable?.isDisposed!!) {
            // Items the filter keeps go through the mapper, and a null result becomes an empty
            // Maybe, so that file is skipped. An Exception upstream ends the stream through
            // EmptySource, which completes, so the completion block still runs.
            disposable = MediaScanner.scanMedia(getApplication<Application>(), MediaScanner.MediaType2.TYPE_VIDEO)?.filter(ExistingFileFilter)?.flatMapMaybe { item -> Maybe.fromCallable { mapper.apply(item) } }?.onExceptionResumeNext(EmptySource)?.buffer(500, TimeUnit.MILLISECONDS)?.subscribe({ materials -> videoBox.put(materials.filterNotNull()) }, ErrorLogger, Action {
                val remove = arrayListOf<MaterialTable>()
                val all = videoBox.all
                all.forEach {
                    if (File(it.path).exists()) {
                        val parentPath = File(it.path).parent
                        MaterialManager.pathSet.add(parentPath)
                        MaterialManager.set.add(it.parentName + "素材")
                    }
                    // Rows that point to missing files are collected here and removed after the
                    // loop, not during it.
                    if (!File(it.path).exists()) {
                        remove.add(it)
                    }

                }
                videoBox.remove(remove)
                val pathJson = Gson().toJson(MaterialManager.pathSet)
                val nameJson = Gson().toJson(MaterialManager.set)

                val preferences = getApplication<Application>().getSharedPreferences("fileParentName",
                        Context.MODE_PRIVATE)
                val editor = preferences.edit()
                editor.putString("parentPath", pathJson)
                editor.putString("parentName", nameJson)
                editor.apply()
                MaterialManager.videoCompliteLoadFlag = true
                videoList = MaterialManager.getUsefulVideo()
                MaterialManager.videoObserver.postValue(videoList)
                // The folder list for the UI starts with two fixed entries, followed by every
                // label in MaterialManager.set.
                val arrayList = arrayListOf<String>()
                arrayList.add("导入素材")
                arrayList.add("所有素材")
                arrayList.addAll(MaterialManager.set)
                MaterialManager.parentObserver.postValue(arrayList)

            })
        }
    }

    private object ErrorLogger : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    private object EmptySource : ObservableSource<MaterialTable> {
        override fun subscribe(observer: Observer<in MaterialTable>) {
            // Completes at once with an already-disposed handle, which turns an error into a
            // normal end of stream.
            observer.onSubscribe(Disposables.disposed())
            observer.onComplete()
        }
    }

    private object ExistingFileFilter : Predicate<MediaItem2> {
        override fun test(item: MediaItem2): Boolean {
            // Keeps only the paths that MaterialManager.isInDB reports as not yet stored, so a
            // rescan skips files it already knows.
            return !MaterialManager.isInDB(item.path)
        }
    }

    private class MaterialTableMapper(private val convert: AVConvert) : Function<MediaItem2, MaterialTable?> {

        override fun apply(item: MediaItem2): MaterialTable? {
            return try {
                val fileParentPath = File(item.path).parent
                val parentName = fileParentPath.substring(fileParentPath.lastIndexOf("/") + 1)
                Log.d("AVConvert", item.path)
                val videoStreamInfo = convert.getVideoStreamInfo(item.path)
                // An aac track whose audioType is not LC gets zero size, an empty rotation and
                // slash set to true, without reading metadata.
                if (videoStreamInfo?.audioCodec == "aac" && videoStreamInfo?.audioType != "LC") {
                    MaterialTable(path = item.path, width = 0, height = 0, duration = item.duration, time = item.date, slash = true, rotation = "", parentName = parentName)
                } else if (videoStreamInfo?.codec == "h264") {
                    val metaData = MaterialManager.scanMedia(item.path)
                    // metaData is read as width, height and rotation; a missing result or a zero
                    // width or height falls back to the same zeroed row.
                    if (null == metaData || 0 == metaData[0] || 0 == metaData[1]) {
                        MaterialTable(path = item.path, width = 0, height = 0, duration = item.duration, time = item.date, slash = true, rotation = "", parentName = parentName)
                    } else {
                        // rotation is stored as the converted value followed by ,0.
                        MaterialTable(path = item.path, width = metaData[0], height = metaData[1], duration = item.duration, time = item.date, slash = false, rotation = RotationUtils.changeRotationByLocal(metaData[2]) + ",0", parentName = parentName)
                    }
                } else {
                    MaterialTable(path = item.path, width = 0, height = 0, duration = item.duration, time = item.date, slash = true, rotation = "", parentName = parentName)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }
    }
}
