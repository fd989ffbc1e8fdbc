/*
 * Stream predicate that keeps a scanned media item only when MaterialManager.isInDB returns false
 * for its path.
 */
package com.jallevo.mediaoperation.model

import app.material.importer.MaterialManager
import com.jallevo.androidapp.utils.utils.MediaScanner
import io.reactivex.functions.Predicate

/**
 * 过滤 db 中已经存储的媒体文件
 */

object NotInDbFilter : Predicate<MediaScanner.MediaItem2> {
    override fun test(item: MediaScanner.MediaItem2): Boolean {
        return !MaterialManager.isInDB(item.path)
    }

}
