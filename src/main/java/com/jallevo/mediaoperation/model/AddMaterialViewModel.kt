/*
 * Fills in missing folder names for stored materials and feeds MaterialManager's shared observers
 * with video and photo lists. checkParentName writes the derived names back to the box and merges
 * folder paths and labels into MaterialManager's sets. It then saves both whole sets as JSON in
 * the fileParentName preferences and signals completion. The two list methods post either all
 * usable media or one folder's media, and skip photos when isOnlyVideo is set.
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

class AddMaterialViewModel @Inject constructor(application: Application, private val materialBox: Box<MaterialTable>) : AndroidViewModel(application) {


    fun checkParentName(activity: FragmentActivity) {
        val pathSet = mutableSetOf<String>()
        val set = mutableSetOf<String>()
        val all = materialBox.all
        all.forEach {
            if (TextUtils.isEmpty(it.parentName)) {
                val parentPath = File(it.path).parent
                // Takes the last segment of the parent folder: /sdcard/DCIM/Camera/a.mp4 gives
                // Camera, which goes into set as Camera素材.
                val parentName = parentPath.substring(parentPath.lastIndexOf("/") + 1)
                pathSet.add(parentPath)
                set.add(parentName + "素材")
                it.parentName = parentName
                // Only rows with an empty parentName are written back, with one put per row.
                materialBox.put(it)
            }
        }

        // The preference keys are overwritten with everything MaterialManager's sets hold so far.
        MaterialManager.pathSet.addAll(pathSet)
        MaterialManager.set.addAll(set)
        val pathJson = Gson().toJson(MaterialManager.pathSet)
        val nameJson = Gson().toJson(MaterialManager.set)
        val preferences = activity.getSharedPreferences("fileParentName",
                Context.MODE_PRIVATE)
        val editor = preferences.edit()
        editor.putString("parentPath", pathJson)
        editor.putString("parentName", nameJson)
        editor.apply()
        MaterialManager.compliteObserver.postValue(true)
    }

    fun getAllList(isOnlyVideo: Boolean) {
        val videoList = MaterialManager.getUsefulVideo()
        MaterialManager.videoObserver.postValue(videoList)
        if (!isOnlyVideo) {
            val photoList = MaterialManager.getUsefulPhoto()
            MaterialManager.photoObserver.postValue(photoList)
        }
    }

    fun getParentNameList(parentMaterial: String, isOnlyVideo: Boolean) {
        // Strips the suffix that checkParentName adds to get the folder name back, so Camera素材
        // becomes Camera.
        val name = parentMaterial.replace("素材", "")
        val videoList = MaterialManager.getParentNameVideo(name)
        MaterialManager.videoObserver.postValue(videoList)
        if (!isOnlyVideo) {
            val photoList = MaterialManager.getParentNamePhoto(name)
            MaterialManager.photoObserver.postValue(photoList)
        }
    }
}
