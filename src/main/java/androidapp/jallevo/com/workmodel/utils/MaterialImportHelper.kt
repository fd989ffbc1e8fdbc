/*
 * Turns the material selection held by MaterialManager into the launch of an editing screen, and
 * deletes selected material. select enforces a two-item minimum for merge and transition, then
 * either asks for a photo duration through SetPhotoSecDialog or goes straight to
 * launchWithReverseCheck. launchWithReverseCheck blocks long reverse input and otherwise calls
 * launchEdit. launchEdit builds the intent for the chosen key, starts it or hands it back as the
 * activity result, then clears the selection and posts selectObserve. delete removes the selected
 * records and files off the main thread and posts deleteObserve; since this is a singleton,
 * editDialog and importValid keep their values between calls.
 */
package androidapp.jallevo.com.workmodel.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.widget.Toast

import androidapp.jallevo.com.workmodel.ResourceIds
import androidapp.jallevo.com.workmodel.ResourceIds.StringIds
import androidapp.jallevo.com.workmodel.activity.FunctionActivity

import com.privetix.paidashicore.story.domain.mediaclip.MediaItem
import com.privetix.paidashicore.story.domain.mediaclip.PhotoClipVO
import com.privetix.paidashicore.story.domain.mediaclip.VideoClipVO
import com.jallevo.androidapp.utils.weight.ImportProgressDialog
import com.jallevo.androidapp.utils.weight.NoTitleDialog
import com.jallevo.androidapp.utils.weight.PurviewDialog
import com.jallevo.androidapp.utils.weight.SetPhotoSecDialog
import com.jallevo.mediaoperation.db.MaterialTable

import app.material.importer.MaterialManager

import java.io.File

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The lint suppression covers the singleton holding editDialog, which is built from an Activity
 * and so keeps that Activity reachable after the screen closes.
 */
@SuppressLint("StaticFieldLeak")
object MaterialImportHelper {
    /**
     * Posted true after a launch, or after a rejected reverse, has cleared the selection, so
     * observers can refresh their selected state.
     */
    val selectObserve = MutableLiveData<Boolean>()
    /**
     * Posted true only from delete's success callback, once records and files are gone and the
     * media scan has been requested.
     */
    val deleteObserve = MutableLiveData<Boolean>()
    private var isCanEdit = true
    private var importValid = true
    /**
     * Assigned only in select when photoMap is non-empty; every read of getEditTextContent depends
     * on that assignment having happened earlier.
     */
    private lateinit var editDialog: SetPhotoSecDialog
    /**
     * Returns true for any duration strictly under 30000, so 29999 passes and 30000 fails; only
     * the single_reverse path calls it.
     */
    private fun isDurationValid(it: MaterialTable): Boolean {
        if (it.duration < 1000 * 30) {
            return true
        }
        return false
    }

    fun select(activity: Activity, editActivity: String) {
        // Created up front so that every dialog callback and launchEdit can dismiss the same
        // progress dialog, whichever path ends the flow.
        val importDialog = ImportProgressDialog(activity)
        if (!activity.isDestroyed) {
            // The result is a nullable Boolean; when the activity has no intent it is null, so
            // each later `== false` test is false for that case.
            val isAddMaterial = activity.intent?.getBooleanExtra("isAddMaterial", false)
            // Merge and transition need at least two selected items unless the screen was opened
            // to add material, e.g. one item with isAddMaterial false shows the notice and stops
            // here.
            if (editActivity == "single_merge" && isAddMaterial == false && MaterialManager.selectList.size < 2) {
                PurviewDialog.Builder(activity).setMessage(StringIds.need_two_video_for_merge)
                        .setNegativeButton("确定") { dialog, _ ->
                            importDialog.dismiss()
                            dialog.dismiss()
                        }.build().show()
                return
            }
            if (editActivity == "single_transition" && isAddMaterial == false && MaterialManager.selectList.size < 2) {
                PurviewDialog.Builder(activity).setMessage(StringIds.need_two_video_for_transition)
                        .setNegativeButton("确定") { dialog, _ ->
                            importDialog.dismiss()
                            dialog.dismiss()
                        }.build().show()
                return
            }
            // Any photo in the selection routes through the duration dialog first, so that
            // editDialog holds the seconds that launchEdit reads for photo clips and
            // materialDuration.
            if (MaterialManager.photoMap.size > 0) {
                editDialog = SetPhotoSecDialog.SetPhotoSecDialogBuilder(activity)
                        .setNegativeButton { dialog, _ ->
                            importDialog.dismiss()
                            dialog.dismiss()
                        }
                        .setPositiveButton { dialog, _ ->
                            launchWithReverseCheck(activity, true, editActivity, importDialog)
                            dialog.dismiss()
                        }
                        .build()
                editDialog.show() }
                        else {
                // No photos selected, so launchEdit never adds materialDuration; editDialog keeps
                // its value from any earlier call.
                launchWithReverseCheck(activity, false, editActivity, importDialog)
            }
        }
    }
    private fun launchWithReverseCheck(
            activity: Activity,
            isReplace: Boolean,
            editKey: String,
            importDialog: ImportProgressDialog
    ) {
        // Only the reverse feature has the duration limit; every other key goes directly to the
        // progress dialog and launchEdit below.
        if (
                editKey == "single_reverse"
        ) {
            // Only the first selected item is checked; an empty selection throws here before any
            // dialog is shown.
            val table = MaterialManager.selectList.firstOrNull() ?: throw NullPointerException()
            if (
                !isDurationValid(table)
            ) {
                // On confirm, the rejected item is committed and the selection is cleared, just as
                // after a successful launch, but no screen is opened.
                PurviewDialog.Builder(activity).setMessage(StringIds.cant_new_reverse)
                        .setNegativeButton("确定") { dialog, _ ->
                            isCanEdit = false
                            MaterialManager.selectConfirm()
                            MaterialManager.selectList.clear()
                            MaterialManager.selectMap.clear()
                            selectObserve.postValue(true)
                            importDialog.dismiss()
                            dialog.dismiss()
                        }.build().show()
            } else {
                // The progress dialog is shown before launchEdit, which dismisses it on every exit
                // it takes.
                importDialog.show()
                launchEdit(activity, isReplace, editKey, importDialog)
            }
            return
        }
        importDialog.show()
        launchEdit(activity, isReplace, editKey, importDialog)
    }
    private fun launchEdit(
            activity: Activity, isReplace: Boolean, editKey: String, importDialog: ImportProgressDialog
    ) {
        // Sized to the whole selection and filled by index; for video_edit it stays all zeros
        // because that path collects MediaItems instead.
        val materialIdArray = LongArray(MaterialManager.selectList.size)
        val mediaItems = ArrayList<MediaItem>()
        MaterialManager.selectList.forEachIndexed { index, materialTable ->
            if (materialTable.slash) {
                val toast = Toast.makeText(activity, "暂不支持导入该格式的素材哦", Toast.LENGTH_SHORT)
                toast.setGravity(Gravity.CENTER, 0, 0)
                toast.show()
                if (!activity.isDestroyed) {
                    importDialog.dismiss()
                }
                importValid = false
                return@launchEdit

            }
            // Reset for each accepted item; because the field is shared, an empty selection leaves
            // the value from the previous call for the check after the loop.
            importValid = true

            // Only the external editor takes full clip objects; all other keys pass material ids
            // and let the target screen load them.
            if (editKey == "video_edit") {
                val mediaItem = MediaItem()
                // Type 17 becomes a video clip with MediaItem type 1 and type 18 a photo clip with
                // type 2; any other type adds an empty MediaItem.
                if (materialTable.type == 17) {
                    val videoClipVO = VideoClipVO()
                    videoClipVO.thumb = materialTable.path
                    videoClipVO.path = materialTable.path
                    videoClipVO.duration = materialTable.duration.toInt()
                    videoClipVO.width = materialTable.width
                    videoClipVO.height = materialTable.height
                    videoClipVO.date =System.currentTimeMillis()
                    videoClipVO.setOrientationData(materialTable.orientationData)
                    // Source codes map as 273 to 0, 275 to 3, and every other source to 2.
                    videoClipVO.sourceFrom =
                            when (materialTable.source) {
                                273 -> 0
                                275 -> 3
                                else -> 2
                            }
                    mediaItem.clipVO = videoClipVO
                    mediaItem.type = 1
                } else if (materialTable.type == 18) {
                    val photoClipVO = PhotoClipVO()
                    photoClipVO.path = materialTable.path
                    photoClipVO.date = System.currentTimeMillis()
                    photoClipVO.duration = ((editDialog.getEditTextContent().toDouble() + 0.1) * 1000).toInt()
                    val options = BitmapFactory.Options()
                    // With inJustDecodeBounds set, BitmapFactory reads only the image size into
                    // the options and decodes no pixels; on a decode error outWidth and outHeight
                    // are -1.
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(materialTable.path, options)
                    photoClipVO.width = options.outWidth
                    photoClipVO.height = options.outHeight
                    photoClipVO.sourceFrom = 2
                    photoClipVO.rotation = 0
                    mediaItem.clipVO = photoClipVO
                    mediaItem.type = 2
                }
                mediaItems.add(mediaItem)
            } else {
                materialIdArray[index] = materialTable.id
            }
        }
        // A rejected item has already returned from inside the loop, so this only stops a launch
        // when the stored flag is false.
        if (!importValid) {
            return
        }
        // An editKey that matches no branch below leaves this empty Intent as the one that is
        // started or returned.
        var intent = Intent()
        when (editKey) {
            "single_record" -> {
                intent = FunctionActivity.createFunctionIntent(
                        activity,
                        ResourceIds.NavGraphIds.record_graph
                )
                // Most branches share one pattern: ids under materialIdArrays, plus
                // materialDuration in milliseconds as a Double when isReplace is set, e.g. "2.5"
                // gives 2600.0.
                intent.putExtra("materialIdArrays", materialIdArray)
                if (isReplace) {
                    intent.putExtra(
                            "materialDuration",
                            (editDialog.getEditTextContent().toDouble() + 0.1) * 1000
                    )
                }
            }
            "single_compress" -> {
                intent = FunctionActivity.createFunctionIntent(
                        activity,
                        ResourceIds.NavGraphIds.compress_graph
                )
                intent.putExtra("materialIdArrays", materialIdArray)
                if (isReplace) {
                    intent.putExtra(
                            "materialDuration",
                            (editDialog.getEditTextContent().toDouble() + 0.1) * 1000
                    )
                }
            }
            "single_transition" -> {
                intent = FunctionActivity.createFunctionIntent(
                        activity,
                        ResourceIds.NavGraphIds.transition
                )
                intent.putExtra("materialIdArrays", materialIdArray)
                if (isReplace) {
                    intent.putExtra(
                            "materialDuration",
                            (editDialog.getEditTextContent().toDouble() + 0.1) * 1000
                    )
                }
            }
            "single_trim" -> {
                intent = FunctionActivity.createFunctionIntent(
                        activity,
                        ResourceIds.NavGraphIds.clip_graph
                )
                // Trim, speed and reverse never receive materialDuration, even when photos were
                // selected and the dialog was confirmed.
                intent.putExtra("materialIdArrays", materialIdArray)
            }
            "single_speed" -> {
                intent = FunctionActivity.createFunctionIntent(
                        activity,
                        ResourceIds.NavGraphIds.speed_graph
                )
                intent.putExtra("materialIdArrays", materialIdArray)
            }
            "single_pip" -> {
                intent = FunctionActivity.createFunctionIntent(
                        activity,
                        ResourceIds.NavGraphIds.pip_graph
                )
                intent.putExtra("materialIdArrays", materialIdArray)
                if (isReplace) {
                    intent.putExtra(
                            "materialDuration",
                            (editDialog.getEditTextContent().toDouble() + 0.1) * 1000
                    )
                }
            }
            "single_mosaic" -> {
                intent = FunctionActivity.createFunctionIntent(
                        activity,
                        ResourceIds.NavGraphIds.mosaic_graph
                )
                intent.putExtra("materialIdArrays", materialIdArray)
                if (isReplace) {
                    intent.putExtra(
                            "materialDuration",
                            (editDialog.getEditTextContent().toDouble() + 0.1) * 1000
                    )
                }
            }
            "single_rotate" -> {
                intent = FunctionActivity.createFunctionIntent(
                        activity,
                        ResourceIds.NavGraphIds.rotate_graph
                )
                intent.putExtra("materialIdArrays", materialIdArray)
                if (isReplace) {
                    intent.putExtra(
                            "materialDuration",
                            (editDialog.getEditTextContent().toDouble() + 0.1) * 1000
                    )
                }
            }
            "single_audio_export" -> {
                intent = FunctionActivity.createFunctionIntent(
                        activity,
                        ResourceIds.NavGraphIds.audio_export_graph
                )
                intent.putExtra("materialIdArrays", materialIdArray)
                if (isReplace) {
                    intent.putExtra(
                            "materialDuration",
                            (editDialog.getEditTextContent().toDouble() + 0.1) * 1000
                    )
                }
            }
            "single_music" -> {
                intent = FunctionActivity.createFunctionIntent(
                        activity,
                        ResourceIds.NavGraphIds.edit_bgm
                )
                intent.putExtra("materialIdArrays", materialIdArray)
                if (isReplace) {
                    intent.putExtra(
                            "materialDuration",
                            (editDialog.getEditTextContent().toDouble() + 0.1) * 1000
                    )
                }
            }
            "single_reverse" -> {
                intent = FunctionActivity.createFunctionIntent(
                        activity,
                        ResourceIds.NavGraphIds.revert_graph
                )
                intent.putExtra("materialIdArrays", materialIdArray)
            }
            "single_merge" -> {
                intent = FunctionActivity.createFunctionIntent(
                        activity,
                        ResourceIds.NavGraphIds.video_merge
                )
                intent.putExtra("materialIdArrays", materialIdArray)
                if (isReplace) { intent.putExtra(
                        "materialDuration",
                        (editDialog.getEditTextContent().toDouble() + 0.1) * 1000
                )
                }
            }
            "single_gif" -> {
                intent = FunctionActivity.createFunctionIntent(
                        activity,
                        ResourceIds.NavGraphIds.gif_graph
                )
                intent.putExtra("materialIdArrays", materialIdArray)
                if (isReplace) { intent.putExtra(
                        "materialDuration",
                        (editDialog.getEditTextContent().toDouble() + 0.1) * 1000
                )
                }
            }
            "single_mirror" -> {
                intent = FunctionActivity.createFunctionIntent(
                        activity,
                        ResourceIds.NavGraphIds.mirror_graph
                )
                intent.putExtra("materialIdArrays", materialIdArray)
                if (isReplace) { intent.putExtra(
                        "materialDuration",
                        (editDialog.getEditTextContent().toDouble() + 0.1) * 1000
                )
                }
            }
            "video_edit" -> {
                // video_edit is sent as an implicit VIEW intent on a custom URI, carrying the
                // MediaItem list as a parcelable array in a Bundle.
                intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("edit://com.edit.story:8080/edit")
                )
                val bundle = Bundle()
                bundle.putParcelableArrayList("mediaItems", mediaItems)
                intent.putExtras(bundle)
                // Asks the package manager for activities that resolve this intent, so a missing
                // handler is caught before startActivity can fail.
                val resInfo = activity.packageManager.queryIntentActivities(
                        intent, 0
                )
                if (resInfo.isEmpty()) {
                    // Returns when nothing can handle the edit URI, after the progress dialog is
                    // dismissed and before the selection is cleared.
                    if (!activity.isDestroyed) {
                        importDialog.dismiss()
                    }
                    return
                }
            }
            "single_canvas" -> {
                intent = FunctionActivity.createFunctionIntent(
                        activity,
                        ResourceIds.NavGraphIds.clip_canvas
                )
                intent.putExtra("materialIdArrays", materialIdArray)
                if (isReplace) {
                    intent.putExtra(
                            "materialDuration",
                            (editDialog.getEditTextContent().toDouble() + 0.1) * 1000
                    )
                }
            }
            "single_subtitle" -> {
                intent = FunctionActivity.createFunctionIntent(
                        activity,
                        ResourceIds.NavGraphIds.add_subtitle
                )
                intent.putExtra("materialIdArrays", materialIdArray)
                if (isReplace) {
                    intent.putExtra(
                            "materialDuration",
                            (editDialog.getEditTextContent().toDouble() + 0.1) * 1000
                    )
                }
            }
            "single_audio_effect" -> {
                intent = FunctionActivity.createFunctionIntent(
                        activity,
                        ResourceIds.NavGraphIds.audio_effect_graph
                )
                intent.putExtra("materialIdArrays", materialIdArray)
                if (isReplace) {
                    intent.putExtra(
                            "materialDuration",
                            (editDialog.getEditTextContent().toDouble() + 0.1) * 1000
                    )
                }
            }
        }
        val isAddMaterial = activity.intent?.getBooleanExtra("isAddMaterial", false)
        // Only an explicit false starts the screen; true or a null intent takes the other branch,
        // which returns the intent to the caller as RESULT_OK and finishes.
        if (isAddMaterial == false) {
            activity.startActivity(intent)
            if (!activity.isDestroyed) {
                importDialog.dismiss()
            }
        } else {
            activity.setResult(Activity.RESULT_OK, intent)
            if (!activity.isDestroyed) {
                importDialog.dismiss()
            }
            activity.finish()
        }
        // Runs after the launch or the result because the loop above and the intent both need the
        // selection; clearing it first would send an empty id array.
        MaterialManager.selectConfirm()
        MaterialManager.selectList.clear()
        MaterialManager.selectMap.clear()
        selectObserve.postValue(true)
    }
    fun delete(context: Context, callback: (() -> Unit)? = null) {
        // Dialogs need an Activity context, so any other context or a destroyed Activity makes
        // this a silent no-op.
        val activity = context as? Activity
        if (activity == null || activity.isDestroyed) {
            return
        }
        val deleteConfirmDialog = NoTitleDialog.NoTitleDialogBuilder(context)
            .setMessage(StringIds.delete_videos_or_pictures)
            .setPositiveButton("确定") { dialog, _ ->
                Observable.just(
                    MaterialManager.selectList
                ).subscribeOn(Schedulers.io())
                    .map {
                        // Records are removed from MaterialManager before the files; a failure in
                        // deleteMaterial skips file deletion and reaches the error toast.
                        it.forEach {
                            MaterialManager.deleteMaterial(it)
                        }
                        // Paths are collected first so the same list both drives file deletion and
                        // is handed on to the media scan.
                        val paths = ArrayList<String>(it.size)
                        for (i in it) {
                            paths.add(i.path)
                        }
                        for (i in paths) {
                            val file = File(i)
                            // Missing files are skipped and the boolean result of delete is
                            // ignored, so a file that cannot be removed still counts as success.
                            if (file.exists()) {
                                file.delete()
                            }
                        }
                        paths
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            val ss: Array<String> = it.toTypedArray()
                            // Scanning the deleted paths lets the system media index notice the
                            // files are gone; no mime types or completion listener are passed.
                            MediaScannerConnection.scanFile(
                                context,
                                ss, null, null
                            )
                            deleteObserve.postValue(true)
                        }, {
                            // The error callback shows the toast only; deleteObserve is not posted
                            // and the selection is not cleared.
                            Toast.makeText(context, "删除文件失败", Toast.LENGTH_LONG).show()
                        }
                    )
                // Dismissal and the callback run as soon as the chain is subscribed, before the
                // background deletion has finished.
                dialog.dismiss()
                callback?.invoke()
            }
            .setNegativeButton("取消") { dialog, _ ->
                dialog.dismiss()
            }
            .build()
        deleteConfirmDialog.show()
    }

}
