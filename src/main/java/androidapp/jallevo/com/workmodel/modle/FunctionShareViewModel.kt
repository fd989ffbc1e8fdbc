/*
 * Backs a screen that previews, plays and shares one media file given by a path. Files are handed
 * to other apps as FileProvider content URIs whose authority is the app's package name plus
 * ".fileprovider", so each path must lie under a location that provider is configured for. Each
 * shareTo method first checks whether its hard-coded target package is installed through
 * isAppInstalled, shows a notice dialog if not, and otherwise sends an ACTION_SEND intent aimed at
 * a fixed activity in that package. getMimeType supplies the intent type for both playback and
 * sharing.
 */
package androidapp.jallevo.com.workmodel.modle

import android.app.Activity
import android.app.Application
import android.arch.lifecycle.AndroidViewModel
import android.arch.lifecycle.MutableLiveData
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.support.v4.content.FileProvider
import android.text.TextUtils
import android.webkit.MimeTypeMap
import android.widget.ImageView
import app.core.base.util.ToastUtil
import androidapp.jallevo.com.workmodel.R
import com.bumptech.glide.Glide
import com.jallevo.androidapp.utils.weight.PurviewDialog
import com.jallevo.mediaoperation.utils.net.VideoShareUtil
import java.io.File
import javax.inject.Inject

class FunctionShareViewModel @Inject constructor(application: Application) : AndroidViewModel(application) {

    val isDisInstall = MutableLiveData<String>()

    /**
     * Loading is skipped once the activity is destroyed, because Glide cannot start a request for
     * a destroyed activity.
     */
    fun glideVideoThum(context: Context, imageView: ImageView, thumPath: String) {
        val activity = context as Activity
        if (!activity.isDestroyed) {
            Glide.with(activity).load(thumPath).into(imageView)
        }
    }

    fun playVideo(activity: Activity, path: String) {
        val intent = Intent(Intent.ACTION_VIEW)

        // This grants the receiving viewer temporary read access to the content URI, which it
        // could not open otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

        // FileProvider.getUriForFile throws IllegalArgumentException when the file is outside the
        // provider's configured paths; that exception is not caught here.
        val uri = FileProvider.getUriForFile(getApplication<Application>(), getApplication<Application>().getPackageName() + ".fileprovider", File(path))
        intent.setDataAndType(uri, getMimeType(path))
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // The error message is chosen by suffix, and the check is case-sensitive. For example,
            // "a.mp3" gets cant_play_audio, while "a.MP3" or "a.mp4" gets cant_play_video.
            ToastUtil.error(activity, activity.getString(if (path.endsWith(".wav") || path.endsWith(".mp3")) R.string.cant_play_audio else R.string.cant_play_video))
        }
    }

    fun shareToWX(activity: Activity, path: String) {
        val packageName = "com.tencent.mm"
        val isAppInstalled = isAppInstalled(packageName)
        if (!isAppInstalled) {
            // The same not-installed dialog is repeated in shareToSina and shareToQQ. Its only
            // button dismisses it.
            val mPurviewDialog = PurviewDialog.Builder(activity)
                    .setMessage("还未安装该应用!")
                    .setNegativeButton("确定"
                    ) { dialog, view -> dialog.dismiss() }
                    .build()
            mPurviewDialog.show()
        } else {
            val intent = Intent(Intent.ACTION_SEND) //发送
            intent.type = getMimeType(path)
            // Setting an explicit component sends the intent straight to this activity, with no
            // chooser.
            val cop: ComponentName =
                    ComponentName(packageName, "com.tencent.mm.ui.tools.ShareImgUI") // 选中要分享的app包名
            intent.component = cop //进入的包的相对路径
            // FileProvider 转换
            val uri: Uri = FileProvider.getUriForFile(activity, activity.packageName + ".fileprovider", File(path))

            intent.putExtra(Intent.EXTRA_STREAM, uri)
            activity.startActivity(intent)
        }
    }

    fun shareToSina(activity: Activity, path: String) {
        val packageName = "com.sina.weibo"
        val isAppInstalled = isAppInstalled(packageName)
        if (!isAppInstalled) {
            val mPurviewDialog = PurviewDialog.Builder(activity)
                    .setMessage("还未安装该应用!")
                    .setNegativeButton("确定"
                    ) { dialog, view -> dialog.dismiss() }
                    .build()
            mPurviewDialog.show()
        } else {
            val intent = Intent(Intent.ACTION_SEND) //发送
            intent.type = getMimeType(path)
            val cop: ComponentName =
                    ComponentName(packageName, "com.sina.weibo.composerinde.ComposerDispatchActivity") // 选中要分享的app包名
            intent.component = cop //进入的包的相对路径
            val uri: Uri = FileProvider.getUriForFile(activity, (activity.getPackageName() + ".fileprovider"), File(path))

            intent.putExtra(Intent.EXTRA_STREAM, uri)
            activity.startActivity(intent)
        }
    }

    /**
     * Follows the same flow as shareToWX; only the package and the target activity differ.
     */
    fun shareToQQ(activity: Activity, path: String) {
        val packageName = "com.tencent.mobileqq"
        val isAppInstalled = isAppInstalled(packageName)
        if (!isAppInstalled) {
            val mPurviewDialog = PurviewDialog.Builder(activity)
                    .setMessage("还未安装该应用!")
                    .setNegativeButton("确定"
                    ) { dialog, view -> dialog.dismiss() }
                    .build()
            mPurviewDialog.show()
        } else {
            val intent = Intent(Intent.ACTION_SEND) //发送
            intent.type = getMimeType(path)
            intent.component = ComponentName(packageName, "com.tencent.mobileqq.activity.JumpActivity") // 选中要分享的app包名
            val uri: Uri = FileProvider.getUriForFile(activity, (activity.packageName + ".fileprovider"), File(path))
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            activity.startActivity(intent)
        }
    }

    /**
     * Sharing is delegated entirely to VideoShareUtil, which gets no installed-app check or fixed
     * target here.
     */
    fun shareToOther(activity: Activity, path: String) {
        VideoShareUtil.shareVideo(activity, File(path), "分享")
    }

    /**
     * Returns true only if the package manager resolves the name; a NameNotFoundException means
     * false. An empty name returns false without any lookup.
     */
    private fun isAppInstalled(packageName: String): Boolean {
        if (TextUtils.isEmpty(packageName)) {
            return false
        }
        var installed = false
        try {
            getApplication<Application>().packageManager?.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES)
            installed = true
        } catch (e: PackageManager.NameNotFoundException) {
            // 抛出找不到的异常，说明未安装
        }
        return installed
    }

    private fun getMimeType(path: String): String {
        // For example, "/sdcard/clip.mp4" gives extension "mp4", which the singleton maps to
        // "video/mp4".
        val extension: String? = MimeTypeMap.getFileExtensionFromUrl(path)
        if (extension != null) {
            val fileTypeMap = MimeTypeMap.getSingleton()
            val type: String? = fileTypeMap.getMimeTypeFromExtension(extension)
            if (type != null) {
                return type
            }
        }
        // Returned when the path has no extension or the extension has no known type.
        return ""
    }
}
