/*
 * Shows a share screen for one media file whose path arrives as the "path" intent extra, then
 * sends that file to social apps through the view model. onCreate sets up a full-screen window
 * with no title, inflates the layout, then runs initView and initModel, and both need the inflated
 * views. initView sizes and fills the preview by file extension and wires the navigation and share
 * buttons. Every share click first posts a StatisticsEvent on CommandBus and then hands the path
 * to a matching view-model method. BilibiliShareListener opens a deep link when the app is
 * installed and otherwise offers a download dialog.
 */
package androidapp.jallevo.com.workmodel.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidapp.jallevo.com.workmodel.R
import androidapp.jallevo.com.workmodel.modle.FunctionShareViewModel
import androidapp.jallevo.com.workmodel.utils.AppInstallChecker

import app.core.base.bus.CommandBus

import com.privetix.paidashicore.application.event.StatisticsEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.jallevo.androidapp.utils.utils.DensityUtils
import com.jallevo.androidapp.utils.utils.ScreenUtil
import com.jallevo.androidapp.utils.weight.NoTitleDialog
import com.jallevo.mediaoperation.dagger.work.WorkBaseActivity

class FunctionShareActivity : WorkBaseActivity<FunctionShareViewModel>() {


    override fun getViewModelClass(): Class<FunctionShareViewModel> {
        return FunctionShareViewModel::class.java
    }

    /**
     * Read from the intent on first use, so every listener below shares one value for the life of
     * the activity.
     */
    private val path: String by lazy {
        intent.getStringExtra("path")
    }

    /**
     * Used only for GIF previews: hides one share button and resets the margins of the rest. One
     * params object is shared by three views, so a change to it moves all three.
     */
    private fun setupShareButtons() {
        findViewById<TextView>(R.id.tv_share_bilibili).visibility = View.GONE
        val layoutParams: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams.marginStart = DensityUtils.dip2px(15f, this)
        findViewById<TextView>(R.id.tv_share_qq).layoutParams = layoutParams
        val layoutParams2 = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        layoutParams2.marginStart = DensityUtils.dip2px(24f, this)
        findViewById<TextView>(R.id.tv_share_sina).layoutParams = layoutParams2
        findViewById<TextView>(R.id.tv_share_wx).layoutParams = layoutParams2
        findViewById<TextView>(R.id.tv_share).layoutParams = layoutParams2
    }

    /**
     * The preview keeps a 16:9 box 15dp in from each screen edge. For example, a 1080px screen at
     * density 3 gives 1080 - 90 = 990 wide and 990 * 9 / 16 = 556 high with integer division.
     */
    fun initView() {
        val screenWidth = ScreenUtil.getSystemWidth(this) - DensityUtils.dip2px(30f, this);
        val layoutParams = RelativeLayout.LayoutParams(
            screenWidth,
            screenWidth * 9 / 16
        )
        findViewById<ImageView>(R.id.iv_share_video).layoutParams = layoutParams
        val fileName = (intent.getStringExtra("path"))
        if (fileName.isNotEmpty()) {
            // The extension picks the preview: GIFs animate with their decoded frames disk-cached
            // and no play button, audio files get a fixed artwork, and anything else gets a video
            // thumbnail from the view model.
            if (path.endsWith(".gif")) {
                val options: RequestOptions = RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                Glide
                    .with(this)
                    .asGif()
                    .load(path)
                    .apply(options)
                    .into(findViewById<ImageView>(R.id.iv_share_video))
                findViewById<ImageView>(R.id.iv_share_play).visibility = View.GONE
                setupShareButtons()
            } else if (path.endsWith(".wav") || path.endsWith(".mp3")) {
                Glide
                    .with(this)
                    .load(R.drawable.bg_share_audio)
                    .into(findViewById<ImageView>(R.id.iv_share_video))
            } else {
                viewModel.glideVideoThum(this, findViewById(R.id.iv_share_video), path)
            }
        }

        findViewById<ImageView>(R.id.share_back).setOnClickListener {
            finish()
        }
        findViewById<ImageView>(R.id.share_back_home).setOnClickListener {

            // The home deep link is started only if some activity resolves it, so no crash follows
            // when nothing handles it.
            val uri = Uri.parse("function://main:8080/share")
            val home = Intent(Intent.ACTION_VIEW, uri)
            val resolves = packageManager.queryIntentActivities(home, 0)
            if (resolves.isNotEmpty()) {
                startActivity(home)
            }
        }
        findViewById<ImageView>(R.id.iv_share_play).setOnClickListener {
            viewModel.playVideo(this, path)
        }
        // This button uses a named listener class, since it needs an install check and a fallback
        // dialog.
        findViewById<TextView>(R.id.tv_share_bilibili).setOnClickListener(BilibiliShareListener(this))
        findViewById<TextView>(R.id.tv_share_qq).setOnClickListener {
            CommandBus.postCommandEvent(StatisticsEvent("onStatisticsEvent", "share_to_QQ"))
            viewModel.shareToQQ(this, path)
        }
        findViewById<TextView>(R.id.tv_share_sina).setOnClickListener {
            CommandBus.postCommandEvent(StatisticsEvent("onStatisticsEvent", "share_to_weibo"))
            viewModel.shareToSina(this, path)
        }
        findViewById<TextView>(R.id.tv_share_wx).setOnClickListener {
            CommandBus.postCommandEvent(StatisticsEvent("onStatisticsEvent", "share_to_wechat"))
            viewModel.shareToWX(this, path)
        }

    }

    private fun initModel() {
        // The generic share button is wired here, apart from the others, and still needs
        // setContentView to have run first.
        findViewById<TextView>(R.id.tv_share).setOnClickListener {
            CommandBus.postCommandEvent(StatisticsEvent("onStatisticsEvent", "share_to_other_social_media"))
            viewModel.shareToOther(this, path)
        }
    }

    /**
     * Reads the activity's path, so the lazy extra is resolved on the first click.
     */
    class BilibiliShareListener(private val activity: FunctionShareActivity) : View.OnClickListener {
        override fun onClick(view: View?) {
            CommandBus.postCommandEvent(StatisticsEvent("onStatisticsEvent", "share_to_bilibili"))
            val appInstallChecker = AppInstallChecker(activity)
            // The app is opened by URI only when its package is reported installed, with the file
            // path added as a query value.
            if (appInstallChecker.isInstall("tv.danmaku.bili")) {
                val uri = Uri.parse("bilibili://uper/user_center/open_launch_bili?relation_from=pds&file_path=" + activity.path)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                activity.startActivity(intent)
            } else {
                // Otherwise a dialog asks the user to cancel or go to a download page in the
                // browser. Both buttons dismiss the dialog.
                NoTitleDialog.NoTitleDialogBuilder(activity)
                    .setMessage("尚未安装bilibili，是否前往下载")
                    .setNegativeButton("取消") { dialog, which ->
                        dialog.dismiss()
                    }.setPositiveButton("前往下载") { dialog, which ->
                        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://d.bilibili.com/download_app.html")))
                        dialog.dismiss()
                    }
                    .build()
                    .show()
            }

        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window feature and the fullscreen flag are set before super.onCreate and
        // setContentView, since window features must be requested before content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        window.setBackgroundDrawable(null)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_function_share)
        // initView runs before initModel, though each only finds views and sets listeners.
        initView()
        initModel();
    }
}
