/*
 * Imports local photos and videos into an ObjectBox store of MaterialTable rows and queries them
 * back for display. checkMaterial sorts an incoming Uri into a photo or video path,
 * importPhoto/importVideo reject duplicates and unsupported formats, and the save methods write
 * the row and post it to an import LiveData. setBox must run before any other call, because every
 * query and write goes through allBox. The object also holds shared selection state and LiveData
 * fields that screens read and clear.
 */
package app.material.importer

import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.support.v4.app.FragmentActivity
import android.view.Gravity
import android.widget.Toast
import app.core.utils.image.ImageUtils
import com.privetix.jallevo.media.AVConvert
import com.google.gson.Gson
import com.jallevo.androidapp.utils.utils.RotationUtils
import com.jallevo.mediaoperation.db.MaterialTable
import com.jallevo.mediaoperation.db.MaterialTable_
import com.jallevo.mediaoperation.utils.UriPathUtils
import io.objectbox.Box
import io.objectbox.query.QueryBuilder
import java.io.File

object MaterialManager {

    /**
     * Uninitialized until setBox runs; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var allBox: Box<MaterialTable>
    /**
     * Values are sent with postValue, so the methods that feed these observers may run off the
     * main thread.
     */
    val videoObserver = MutableLiveData<List<MaterialTable>>()
    val photoObserver = MutableLiveData<List<MaterialTable>>()
    val parentObserver = MutableLiveData<List<String?>>()
    val compliteObserver = MutableLiveData<Boolean>()
    val importVideoObserver = MutableLiveData<MaterialTable>()
    val importPhotoObserver = MutableLiveData<MaterialTable>()
    @JvmField
    var isDataNull = false
    var videoCompliteLoadFlag = false
    var photoCompliteLoadFlag = false
    @JvmField
    val selectList = arrayListOf<MaterialTable>()
    val selectItem = arrayListOf<String>()
    val videoMap = hashMapOf<String, Long>()
    val photoMap = hashMapOf<String, Long>()
    @JvmField
    val selectMap = hashMapOf<String, Int>()
    @JvmField
    val pathSet = linkedSetOf<String>()
    @JvmField
    val set = linkedSetOf<String>()

    fun setBox(allBox: Box<MaterialTable>) {
        this.allBox = allBox
    }

    @JvmStatic
    fun selectConfirm() {
        selectList.forEach {
            it.isSelected = false
        }
        selectItem.clear()
        videoMap.clear()
        photoMap.clear()
    }

    /**
     * Exact, case-sensitive match on the stored path, so the same file reached through a
     * differently cased path counts as new.
     */
    fun isInDB(path: String): Boolean {
        val query = allBox.query()
                .equal(MaterialTable_.path, path, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .build()
        val findList = query.find()
        return findList.isNotEmpty()
    }

    /**
     * Duration is read before the duplicate and existence checks, so a missing or unreadable file
     * fails inside the outer try and shows no toast.
     */
    private fun importVideo(context: FragmentActivity, path: String) {
        try {
            val file2 = File(path)
            val retriever = MediaMetadataRetriever()
            val time = try {
                retriever.setDataSource(path)
                // METADATA_KEY_DURATION is in milliseconds, which getUsefulVideo later compares
                // against 1000.
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION).toLong()
            } finally {
                retriever.release()
            }
            val date = file2.lastModified()
            if (isInDB(path)) {
                showToast(context, "素材已存在")
            } else {
                val file = File(path)
                if (!file.exists()) {
                    showToast(context, "暂不支持导入该格式的素材哦")
                } else {
                    val videoInfo = AVConvert().getVideoStreamInfo(path)
                    // name of the folder that contains the file
                    val parentPath = File(path).parent
                    // For "/sdcard/DCIM/Camera/a.mp4" the parent is "/sdcard/DCIM/Camera", giving
                    // "Camera"; later folder queries match on this name.
                    val parentName = parentPath.substring(parentPath.lastIndexOf("/") + 1)
                    // AAC audio is accepted only with the LC profile; any other audio codec passes
                    // this check.
                    if (videoInfo?.audioCodec == "aac" && videoInfo.audioType != "LC") {
                        showToast(context, "暂不支持导入该格式的素材哦")
                        return
                    }
                    // Only h264 video streams are saved; the toast appears only when saveVideoToDb
                    // reports that the size could be read.
                    if (videoInfo.codec == "h264") {
                        if (saveVideoToDb(context, path, time, date, parentName)) {
                            showToast(context, "导入成功")
                        }
                    } else {
                        showToast(context, "暂不支持导入该格式的素材哦")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * No try block here, unlike importVideo; BitmapFactory.Options only fills in the bounds, and
     * unreadable files leave width and height at their defaults.
     */
    private fun importPhoto(context: FragmentActivity, path: String) {
        val file2 = File(path)
        val options = BitmapFactory.Options()
        BitmapFactory.decodeFile(path, options)
        val width = options.outWidth
        val height = options.outHeight
        val date = file2.lastModified()
        if (isInDB(path)) {
            showToast(context, "素材已存在")
        } else {
            val file = File(path)
            if (!file.exists()) {
                showToast(context, "暂不支持导入该格式的素材哦")
            } else {
                // The extension test is case-sensitive: "a.jpg" passes, "a.JPG" or "a.webp" falls
                // to the unsupported toast.
                val type = path.substring(path.lastIndexOf(".") + 1)
                if (type == "jpeg" || type == "jpg" || type == "png") {
                    // name of the folder that contains the file
                    val parentPath = File(path).parent
                    val parentName = parentPath.substring(parentPath.lastIndexOf("/") + 1)
                    savePhotoToDb(context, path, width, height, date, parentName)
                    showToast(context, "导入成功")
                } else {
                    showToast(context, "暂不支持导入该格式的素材哦")
                }
            }
        }
    }

    /**
     * Type 18 marks a photo, as queried by getUsefulPhoto; the rotation column holds the picture
     * degree as a string.
     */
    fun savePhotoToDb(context: FragmentActivity, path: String, width: Int, height: Int, date: Long, parentName: String) {
        val materialTable = MaterialTable(0, path, width, height, date, 0, 0,
                18, false, "${ImageUtils.readPictureDegree(path)}", parentName)
        allBox.put(materialTable)
        // pathSet and set are serialized as JSON into the "fileParentName" preferences under
        // "parentPath" and "parentName" on every save; apply writes asynchronously.
        val json1 = Gson().toJson(pathSet)
        val json2 = Gson().toJson(set)
        val sharedPreferences = context.getSharedPreferences("fileParentName", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString("parentPath", json1)
        editor.putString("parentName", json2)
        editor.apply()
        importPhotoObserver.postValue(materialTable)
    }

    /**
     * Returns false without writing anything when scanMedia yields null or a zero dimension, so
     * the caller shows no success toast.
     */
    fun saveVideoToDb(context: FragmentActivity, path: String, time: Long, date: Long, parentName: String): Boolean {
        val videoInfo = scanMedia(path)
        if (videoInfo != null && videoInfo[0] != 0 && videoInfo[1] != 0) {
            val materialTable = MaterialTable(0, path, videoInfo[0], videoInfo[1], date, time, 0,
                    17, false, "${RotationUtils.changeRotationByLocal(videoInfo[2])},0", parentName)
            allBox.put(materialTable)
            val json1 = Gson().toJson(pathSet)
            val json2 = Gson().toJson(set)
            val sharedPreferences = context.getSharedPreferences("fileParentName", Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString("parentPath", json1)
            editor.putString("parentName", json2)
            editor.apply()
            importVideoObserver.postValue(materialTable)
            return true
        } else {
            return false
        }
    }

    // Returns width, height and rotation of the video, or null if they can't be read
    fun scanMedia(path: String): IntArray? {
        var width = 0
        var height = 0
        var degree = 0
        val retriever = MediaMetadataRetriever()
        try {
            retriever.run {
                setDataSource(path)
                width = extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH).toInt()
                height = extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT).toInt()
                degree = extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION).toInt()
                if (width == 0 || height == 0) {
                    return null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        } finally {
            retriever.release()
        }
        return intArrayOf(width, height, degree)
    }

    private fun showToast(context: FragmentActivity, str: String) {
        val toast = Toast.makeText(context, str, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    fun checkMaterial(context: FragmentActivity, getUri: Uri) {  //判断导入的素材的格式，将不支持的给过滤掉
        val uri = getUri.toString()
        if (uri.indexOf("content") != -1) {
            if (uri.indexOf("video") != -1) {
                // A null path from UriPathUtils skips the import silently, with no toast.
                UriPathUtils.getPath(context, getUri)?.let { importVideo(context, it) }
            } else if (uri.indexOf("image") != -1) {
                UriPathUtils.getPath(context, getUri)?.let { importPhoto(context, it) }
            } else if (uri.indexOf("jpeg") != -1) {
                UriPathUtils.getPath(context, getUri)?.let { importPhoto(context, it) }
            } else if (uri.indexOf("jpg") != -1) {
                UriPathUtils.getPath(context, getUri)?.let { importPhoto(context, it) }
            } else if (uri.indexOf("png") != -1) {
                UriPathUtils.getPath(context, getUri)?.let { importPhoto(context, it) }
            } else {
                UriPathUtils.getPath(context, getUri)?.let { importVideo(context, it) }
            }
        } else if (uri.indexOf("file") != -1) {
            // For file Uris any "jpeg", "jpg" or "png" anywhere in the string, including folder
            // names, selects the photo path.
            if (uri.indexOf("jpeg") != -1 || uri.indexOf("jpg") != -1 || uri.indexOf("png") != -1) {
                getUri.path?.let { importPhoto(context, it) }
            } else {
                getUri.path?.let { importVideo(context, it) }
            }
        } else {
            showToast(context, "暂不支持导入该格式的素材哦")
        }
    }

    /**
     * Only the list matching the removed entity's type is re-queried and posted; other types
     * change nothing but the store.
     */
    fun deleteMaterial(entity: MaterialTable) {
        allBox.remove(entity.id)
        if (entity.type == 17) {
            val vList = getUsefulVideo()
            videoObserver.postValue(vList)
        } else if (entity.type == 18) {
            val pList = getUsefulPhoto()
            photoObserver.postValue(pList)
        }
    }

    /**
     * Newest first by the file's last-modified date, captured at import.
     */
    fun getUsefulPhoto(): MutableList<MaterialTable> {
        val query = allBox.query()
                .equal(MaterialTable_.type, 18L)
                .orderDesc(MaterialTable_.date)
                .build()
        return query.find()
    }

    fun getUsefulVideo(): MutableList<MaterialTable> {
        val query = allBox.query()
                .equal(MaterialTable_.type, 17L)
                .greater(MaterialTable_.duration, 1000)
                .orderDesc(MaterialTable_.date)
                .build()
        return query.find()
    }

    /**
     * Same filter as getUsefulVideo, narrowed to one folder name with a case-sensitive match.
     */
    fun getParentNameVideo(parentName: String): MutableList<MaterialTable> {
        val query = allBox.query()
                .equal(MaterialTable_.parentName, parentName, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(MaterialTable_.type, 17L)
                .greater(MaterialTable_.duration, 1000)
                .orderDesc(MaterialTable_.date)
                .build()
        return query.find()
    }

    /**
     * Photo counterpart of getParentNameVideo, without a duration filter.
     */
    fun getParentNamePhoto(parentName: String): MutableList<MaterialTable> {
        val query = allBox.query()
                .equal(MaterialTable_.parentName, parentName, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(MaterialTable_.type, 18L)
                .orderDesc(MaterialTable_.date)
                .build()
        return query.find()
    }
}
