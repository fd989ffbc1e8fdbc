/*
 * Scans device photos, drops those already known, maps the rest to MaterialTable records and
 * stores them in batches. When the scan completes, it removes records whose files are gone and
 * adds the folders of the remaining records to MaterialManager's path and label sets. It then
 * saves those sets to preferences and posts the photo list and folder labels. photoDisposable
 * keeps a second scan from starting while one is active, and onCleared disposes it.
 * photoCompliteLoadFlag is false from the start of a call until the completion action sets it back
 * to true.
 */
package com.jallevo.mediaoperation.model

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.content.Context
import android.support.v4.app.FragmentActivity
import app.material.importer.MaterialManager
import com.google.gson.Gson
import com.jallevo.androidapp.utils.utils.MediaScanner
import com.jallevo.mediaoperation.db.MaterialTable
import io.objectbox.Box
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class PhotoListViewModel @Inject
constructor(
    application: Application,
    private val photoBox: Box<MaterialTable>
) : AndroidViewModel(application) {

    val TAG = PhotoListViewModel::class.java.name
    var photoList: List<MaterialTable> = mutableListOf()

    var photoDisposable: Disposable? = null

    override fun onCleared() {
        super.onCleared()
        photoDisposable?.dispose()
    }

    /**
     * 获取图片
     */
    fun getPhotoList(activity: FragmentActivity) {
        MaterialManager.photoCompliteLoadFlag = false
        // When a scan is still running the call returns here, but the flag has already been reset
        // to false and stays false until that scan completes.
        if (photoDisposable?.isDisposed == false) {
            return
        }
        photoDisposable = MediaScanner.scanMedia(
                getApplication<Application>(),
                MediaScanner.MediaType2.TYPE_PHOTO
        )
                ?.filter(NotInDbFilter)
                ?.map(PhotoToMaterialMapper)
                ?.onExceptionResumeNext(NoOpSource)
                ?.buffer(500, TimeUnit.MILLISECONDS)
                ?.subscribe(
                        //Consumer
                        Consumer { list ->
                            photoBox.put(list.filter {
                                // The extension is the text after the last dot and is compared
                                // case-sensitively, so "a.JPG" is dropped; a path with no dot
                                // yields the whole path and is also rejected.
                                val type = it.path.substring(it.path.lastIndexOf(".")+1)
                                it.path.isNotEmpty() && (type == "jpeg" || type == "jpg" || type == "png") && it.width != 0 && it.height != 0
                            })
                        },
                        NoOpErrorConsumer,
                        //onCompleteListener
                        Action {
                            photoBox.all

                            // Besides choosing records to delete, the filter adds the folder and
                            // label of each record whose file exists to the shared sets, so the
                            // sets cover every surviving record and not just the new ones; entries
                            // added earlier are never cleared here.
                            val deleteList = photoBox.all.filter {

                                if (File(it.path).exists()){
                                    val parent = File(it.path).parent
                                    MaterialManager.pathSet.add(parent)
                                    MaterialManager.set.add("${it.parentName}素材")
                                }

                                !File(it.path).exists()
                            }

                            photoBox.remove(deleteList)

                            //将扫描到的数据源存一份sharedPreference
                            val objectJsonFilePath = Gson().toJson(MaterialManager.pathSet)
                            val objectJsonParentName = Gson().toJson(MaterialManager.set)
                            val sp = getApplication<Application>().getSharedPreferences("fileParentName", Context.MODE_PRIVATE)
                            val editer = sp.edit()
                            editer.apply {
                                putString("parentPath",objectJsonFilePath)
                                putString("parentName",objectJsonParentName)
                            }.apply()

                            // Set only after the stale records are removed, so a reader that sees
                            // true also sees the cleaned store.
                            MaterialManager.photoCompliteLoadFlag = true
                            photoList = MaterialManager.getUsefulPhoto()
                            MaterialManager.photoObserver.postValue(photoList)
                            val parentList = mutableListOf<String>()
                            // The two fixed entries always come first, followed by the folder
                            // labels in the set's iteration order.
                            parentList.add("导入素材")
                            parentList.add("所有素材")
                            parentList.addAll(MaterialManager.set)
                            MaterialManager.parentObserver.postValue(parentList)

                        }
                )
    }
}
