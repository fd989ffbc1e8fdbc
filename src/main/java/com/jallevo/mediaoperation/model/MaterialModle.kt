/*
 * Fills in a missing folder name on stored media records and adds those folders to
 * MaterialManager's shared path and label sets. It then saves both sets as JSON in preferences and
 * signals completion on compliteObserver. The other two methods query MaterialManager and post
 * video and photo results to its observers, either unfiltered or narrowed to one folder label.
 */
package com.jallevo.mediaoperation.model

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.content.Context
import android.support.v4.app.FragmentActivity
import android.text.TextUtils
import app.material.importer.MaterialManager
import com.google.gson.Gson
import com.jallevo.mediaoperation.db.MaterialTable
import io.objectbox.Box
import java.io.File
import javax.inject.Inject

class MaterialModle @Inject
constructor(
        application: Application,
        private val materialBox: Box<MaterialTable>
) : AndroidViewModel(application) {


    /**
     * 检查并补全数据的父目录名
     */

    fun checkParentName(activity: FragmentActivity){
        val set = mutableSetOf<String>()
        val tempSet = mutableSetOf<String>()
        val all = materialBox.all
        all.forEach {
            if (TextUtils.isEmpty(it.parentName)){
                val parent = File(it.path).parent
                // The text after the last slash of the parent directory becomes the name, e.g.
                // /sdcard/DCIM/Camera/a.jpg gives parent /sdcard/DCIM/Camera, name Camera and
                // label "Camera素材".
                val fileName = parent.substring(parent.lastIndexOf("/")+1)
                set.add(parent)
                tempSet.add("${fileName}素材")
                it.parentName = fileName
                // Each patched record is written back on its own inside the loop, so records that
                // already had a name are never rewritten.
                materialBox.put(it)
            }
        }
        MaterialManager.pathSet.addAll(set)
        MaterialManager.set.addAll(tempSet)
        val objectJsonFilePath = Gson().toJson(MaterialManager.pathSet)
        val objectJsonParentName = Gson().toJson(MaterialManager.set)
        // Writes the same preference keys as PhotoListViewModel, with the full folder lists
        // including the folders patched in this call.
        val sp = activity.getSharedPreferences("fileParentName", Context.MODE_PRIVATE)
        val editer = sp.edit()
        editer.apply {
            putString("parentPath",objectJsonFilePath)
            putString("parentName",objectJsonParentName)
        }.apply()
        // Posted only after the sets and the preference edit have been updated.
        MaterialManager.compliteObserver.postValue(true)
    }

    fun getAllList(){
        val usefulVideo = MaterialManager.getUsefulVideo()
        MaterialManager.videoObserver.postValue(usefulVideo)
        val usefulPhoto = MaterialManager.getUsefulPhoto()
        MaterialManager.photoObserver.postValue(usefulPhoto)
    }

    fun getParentNameList(parentMaterial: String){
        // Removes the label suffix added by checkParentName, so "Camera素材" becomes "Camera"; every
        // occurrence of the suffix is removed, not only a trailing one.
        val name = parentMaterial.replace("素材", "")
        val parentNameVideo = MaterialManager.getParentNameVideo(name)
        MaterialManager.videoObserver.postValue(parentNameVideo)
        val parentNamePhoto = MaterialManager.getParentNamePhoto(name)
        MaterialManager.photoObserver.postValue(parentNamePhoto)
    }
}
