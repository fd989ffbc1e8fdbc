/*
 * Turns a scanned media item into a MaterialTable photo record: it copies path, duration, size and
 * date, sets type to 18, and reads the rotation degree from the file. parentName is the immediate
 * parent folder's name, e.g. /sdcard/DCIM/Camera/a.jpg gives Camera.
 */
package com.jallevo.mediaoperation.model

import com.jallevo.androidapp.utils.utils.MediaScanner
import com.jallevo.mediaoperation.db.MaterialTable
import app.core.utils.image.ImageUtils as PictureUtils
import io.reactivex.functions.Function
import java.io.File

/**
 * 图片转成 MaterialTable
 */
object PhotoToMaterialMapper : Function<MediaScanner.MediaItem2, MaterialTable> {
    override fun apply(media: MediaScanner.MediaItem2): MaterialTable {
        val parent = File(media.path).parent
        val position = parent.lastIndexOf("/") + 1
        val fileName = parent.substring(position)
        return MaterialTable(
                path = media.path,
                duration = media.duration,
                width = media.width,
                height = media.height,
                date = media.date,
                type = 18,
                degree = PictureUtils.readPictureDegree(media.path).toString(),
                parentName = fileName
        )
    }
}
