package com.jallevo.mediaoperation.utils.net

import android.app.Activity
import android.content.Intent
import android.support.v4.content.FileProvider
import android.webkit.MimeTypeMap
import java.io.File

/**
 * Shares a file through the system's share sheet, with the app's FileProvider giving the
 * receiving app read access.
 */
object VideoShareUtil {

    fun shareVideo(activity: Activity, file: File, title: String) {
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", file)
        val type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension.lowercase()) ?: "video/*"
        val intent = Intent(Intent.ACTION_SEND)
                .setType(type)
                .putExtra(Intent.EXTRA_STREAM, uri)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, title))
    }
}
