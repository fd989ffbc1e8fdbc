/*
 * Creates an "audio" folder under the app's save root, together with any missing parent folders,
 * when it doesn't exist yet. The boolean result of mkdirs is ignored.
 */
package com.jallevo.mediaoperation.model

import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import com.jallevo.mediaoperation.dagger.AppExecutors
import app.base.helper.file.directory.AppDirectory
import java.io.File
import javax.inject.Inject

class SoundViewModel @Inject
constructor(
        application: Application,
        val appExecutors: AppExecutors
) : AndroidViewModel(application) {


    /**
     * 创建音频目录
     */
    fun makeDir() {
        val saveRootPath = AppDirectory.getSaveRootPath()

        val cacheDirPath = saveRootPath.absolutePath + File.separator + "audio"

        val file = File(cacheDirPath)
        if (!file.exists()) {
            file.mkdirs()
        }
    }
}
