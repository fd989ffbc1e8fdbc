/*
 * Drives the export screen for one work. It reads the work id and export kind from the launching
 * intent, sets which quality controls are shown, and on the save or upload button starts a render,
 * GIF render or compression in ExportViewModel. The view model's LiveData for progress, completion
 * and success flow back into this activity, which updates the progress overlay. On completion it
 * either starts GIF creation or hands the produced file to the share screen or the upload app.
 * Resolution choices go straight into the view model, and 1080p is open only to logged-in VIP
 * accounts.
 */
package androidapp.jallevo.com.workmodel.activity

import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import androidapp.jallevo.com.workmodel.R
import androidapp.jallevo.com.workmodel.modle.ExportViewModel
import androidapp.jallevo.com.workmodel.modle.VideoQuality
import androidapp.jallevo.com.workmodel.utils.AppInstallChecker
import app.core.base.bus.CommandBus
import app.media.business.repository.editor.Resolution as VideoResolution
import com.privetix.paidashicore.application.event.StatisticsEvent
import com.privetix.paidashicore.publish.application.tasks.AccountManager
import com.jallevo.androidapp.utils.weight.NoTitleDialog
import com.jallevo.androidapp.utils.weight.UpgradeProDialog
import com.jallevo.mediaoperation.dagger.work.WorkBaseActivity
import kotlinx.android.synthetic.main.activity_export.*
import kotlin.math.min

/**
 * 要导出工程的activity
 */
class ExportActivity : WorkBaseActivity<ExportViewModel>() {

    /**
     * WORK_ID and EXPORT_TYPE are intent extra names. The three *_EXPORT values choose the export
     * kind, and SAVE and UPLOAD_BILIBILI are the values saveType takes.
     */
    companion object {
        const val WORK_ID = "WorkId"
        const val EXPORT_TYPE = "export_type"
        const val NORMAL_EXPORT = "normal_export"
        const val GIF_EXPORT = "gif_export"
        const val COMPRESS_EXPORT = "compress_export"
        const val SAVE = "save"
        const val UPLOAD_BILIBILI = "upload_bilibili"
        const val UPLOAD_PRIVETIX = "privetix"

    }
    /**
     * Records which button began the current run, so isCompleted knows where to send the file.
     * While it is still empty, a finished video render opens nothing.
     */
    private var saveType = ""

    override fun getViewModelClass() = ExportViewModel::class.java

    /**
     * Read lazily, on first use, from the launching intent. It is null when the extra is absent,
     * which matches no export branch, so the normal render and the normal controls are used.
     */
    private val importType by lazy {
        intent.getStringExtra(EXPORT_TYPE)
    }

    /**
     * Built once and reused, so every refused 1080p choice configures and builds its dialog from
     * the same builder.
     */
    private val dialogBuilder by lazy {
        UpgradeProDialog.UpgradeProDialogBuilder(this@ExportActivity)
    }


    /**
     * Id of the last resolution button that was accepted. It is used to re-check that button when
     * 1080p is refused.
     */
    var currentCheckedId = 0

    var checkFlag = false


    private val accountManager = AccountManager()

    /**
     * The layout must be set before initView, because initView reads the synthetic view
     * properties. initModel runs afterwards, so observers attach only once the views are set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_export)

        initView()
        initModel()
    }


    private fun initView() {
        // -1 means no id was passed, and then setWork is skipped.
        val id = intent.getLongExtra(WORK_ID, -1L)
        if (id != -1L) {
            viewModel.setWork(id)
        }
        //导出的点击事件
        function_save_video.setOnClickListener {

            // Resets the overlay to the saving state with empty progress, since an earlier run may
            // have left it showing failure or partial progress.
            rl_exporting.visibility = View.VISIBLE
            ll_failed.visibility = View.GONE
            ll_saving.visibility = View.VISIBLE
            progress_save.progress = 0
            saveType = SAVE

            //普通导出、gif导出、压缩导出
            when (importType) {
                NORMAL_EXPORT -> {
                    viewModel.startRender()
                }
                GIF_EXPORT -> {
                    viewModel.startRenderGif()
                }
                COMPRESS_EXPORT -> {
                    viewModel.startCompress()
                }
                else -> {
                    // Any other value, including a missing extra, renders normally.
                    viewModel.startRender()
                }
            }

        }

        //gif和压缩的显示设置
        if (importType == GIF_EXPORT || importType == COMPRESS_EXPORT) {
            // GIF and compression share the low/medium/high group and hide the resolution group,
            // the VIP badge and the upload controls. workType tells the view model which mode is
            // active.
            if (importType == GIF_EXPORT) {
                viewModel.workType = "gif"
                function_resolution_text.text = getString(R.string.resolution)
                function_rb_low.text = "低"
                function_rb_medium.text = "中"
                function_rb_high.text = "高"
            } else {
                viewModel.workType = "compress"
                function_resolution_text.text = getString(R.string.export_compress)
                function_rb_low.text = "小"
                function_rb_medium.text = "中"
                function_rb_high.text = "大"
            }
            function_resolution.visibility = View.GONE
            gif_resolution.visibility = View.VISIBLE
            //vip标志和上传到 不显示
            function_vip_logo.visibility = View.GONE
            tv_upload_to.visibility = View.GONE
            iv_upload_bilibili.visibility = View.GONE

        } else {
            // A null or unknown export type also takes this normal layout.
            viewModel.workType = "normal"
            function_resolution.visibility = View.VISIBLE
            gif_resolution.visibility = View.GONE
            function_save_video.text=getString(R.string.save_video)
            function_vip_logo.visibility = View.VISIBLE
        }
        //返回结束导出activity
        function_back.setOnClickListener {
            finish()
        }

        //分辨率的点击改变和界面回显
        function_resolution.setOnCheckedChangeListener { _, checkid ->//当前的分辨率即是点击的id
            //当id为480时
            when (checkid) {
                // Each accepted choice posts a statistics event, records currentCheckedId and
                // stores the resolution in the view model.
                R.id.function_rb_480 -> {
                    CommandBus.postCommandEvent(StatisticsEvent("onStatisticsEvent", "480p"))
                    currentCheckedId = R.id.function_rb_480
                    viewModel.resoultion = VideoResolution.SD480P
                }
                R.id.function_rb_720 -> {
                    CommandBus.postCommandEvent(StatisticsEvent("onStatisticsEvent", "720p"))
                    currentCheckedId = R.id.function_rb_720
                    viewModel.resoultion = VideoResolution.HD720P
                }
                // 1080p is accepted only when vipStatus equals 1 and the account is logged in.
                // Otherwise the previously accepted button is checked again and an upgrade dialog
                // is shown.
                R.id.function_rb_1080 -> {
                    CommandBus.postCommandEvent(StatisticsEvent("onStatisticsEvent", "1080p"))
                    //已登录的vip用户
                    if ((accountManager.account.vipStatus==1) && ( accountManager.account.isLogined())) {

                        currentCheckedId = R.id.function_rb_1080
                        viewModel.resoultion = VideoResolution.FD1080P


                    } else {//非vip
                        //点击1080p时选中状态恢复

                        when (currentCheckedId) {
                            // Checking the earlier button runs this listener again for that id,
                            // which posts its statistics event and sets the same values once more.
                            R.id.function_rb_480 -> {
                                function_rb_480.isChecked = true
                                viewModel.resoultion = VideoResolution.SD480P

                            }
                            R.id.function_rb_720 -> {
                                function_rb_720.isChecked = true
                                viewModel.resoultion = VideoResolution.HD720P

                            }
                        }
                        //弹框提示开通vip
                        if (!isDestroyed) {

                            // The isDestroyed check keeps the dialog from opening on an activity
                            // that is already torn down. The positive button opens an in-app deep
                            // link with an index extra of 2.
                            val dialog = dialogBuilder.setNegativeButton("") { dialog, _ ->
                                dialog.dismiss()
                            }.setPositiveButton("开通VIP会员") { dialog, _ ->

                                CommandBus.postCommandEvent(StatisticsEvent("onStatisticsEvent", "upgrade_to_vip__button_clicks"))
                                val intent = Intent(Intent.ACTION_VIEW,
                                        Uri.parse("export://com.function.export:8080/export")).apply { putExtra("index", 2) };
                                this@ExportActivity.startActivity(intent)
                                dialog.dismiss()
                            }.build()
                            dialog.show()
                        }
                    }
                }
                else -> {
                    // Any other id, including -1 from a cleared group, falls back to 720p.
                    currentCheckedId = R.id.function_rb_720
                    viewModel.resoultion = VideoResolution.HD720P
                }
            }
        }

        //界面回显
        function_resolution.check(when (viewModel.resoultion) {
            // The listener is already attached, so if this call changes the checked button it runs
            // that listener. currentCheckedId then follows the stored resolution. Resolutions
            // other than these three map to the 480 button.
            VideoResolution.SD480P -> R.id.function_rb_480
            VideoResolution.HD720P -> R.id.function_rb_720
            VideoResolution.FD1080P -> R.id.function_rb_1080
            else -> R.id.function_rb_480
        })

        //gif的分辨率点击和回显,显示设置
        gif_resolution.setOnCheckedChangeListener { _, checkid ->
            when (checkid) {
                // Only these three ids change gifResolution. Any other id leaves it as it was.
                R.id.function_rb_low -> {
                    CommandBus.postCommandEvent(StatisticsEvent("onStatisticsEvent", "gif_low"))
                    viewModel.gifResolution = VideoQuality.LOW
                }
                R.id.function_rb_medium -> {
                    CommandBus.postCommandEvent(StatisticsEvent("onStatisticsEvent", "gif_standard"))
                    viewModel.gifResolution = VideoQuality.MEDIUM
                }
                R.id.function_rb_high -> {
                    CommandBus.postCommandEvent(StatisticsEvent("onStatisticsEvent", "gif_high"))
                    viewModel.gifResolution = VideoQuality.HIGH
                }
            }
        }
        // No else is needed here, because these branches cover every VideoQuality value.
        gif_resolution.check(when (viewModel.gifResolution) {
            VideoQuality.LOW -> R.id.function_rb_low
            VideoQuality.MEDIUM -> R.id.function_rb_medium
            VideoQuality.HIGH -> R.id.function_rb_high
        })

        // Cancel stops the render and hides the overlay. saveType keeps its last value.
        tv_cancel.setOnClickListener {
            viewModel.stopRender()
            rl_exporting.visibility = View.GONE
        }
        //分享相关的点击事件
        iv_upload_bilibili.setOnClickListener {
            CommandBus.postCommandEvent(StatisticsEvent("onStatisticsEvent", "upload_to_bilibili"))
            // The upload path always runs the normal render, whatever importType is. It sets
            // saveType so that completion hands the video to the installed app through its URI
            // scheme. If the app is missing, a dialog offers its download page.
            if (AppInstallChecker(this@ExportActivity).isInstall("tv.danmaku.bili")) {
                rl_exporting.visibility = View.VISIBLE
                ll_failed.visibility = View.GONE
                ll_saving.visibility = View.VISIBLE
                progress_save.progress = 0
                saveType = UPLOAD_BILIBILI

                viewModel.startRender()

            } else {
                //去下载
                val dialog: NoTitleDialog = NoTitleDialog.NoTitleDialogBuilder(this@ExportActivity)
                        .setMessage("尚未安装bilibili，是否前往下载")
                        .setNegativeButton("取消") { dialog, _ ->
                            dialog.dismiss()
                        }
                        .setPositiveButton("前往下载") { dialog, _ ->
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://d.bilibili.com/download_app.html"))
                            startActivity(intent)
                            dialog.dismiss()
                        }
                        .build()
                dialog.show()
            }

        }


    }

    //检查vip和水印

    private fun isNeedWater(): Boolean {

        // The watermark is skipped only for a logged-in account whose preference is true. That
        // preference's key is bid followed by vipWaterMarkSetting. Every other case returns true.
        val sharedPreferences = getSharedPreferences("appData", Context.MODE_PRIVATE);
        val isShowVipWaterMark = accountManager.account.isLogined() && sharedPreferences.getBoolean(accountManager.account.bid + "vipWaterMarkSetting", false)

        return !isShowVipWaterMark
    }


    private fun initModel() {
        // All observers are bound to this activity's lifecycle. isNeedWater is evaluated only
        // once, here, so a later login or setting change does not reach the view model from this
        // screen.
        viewModel.isCompleted.observe(this, Observer { isFinish ->
            isCompleted(isFinish)
        })
        viewModel.isSuccessObserver().observe(this, Observer { isSuccess ->
            isSuccess(isSuccess)
        })
        viewModel.progress.observe(this, Observer { progress ->
            showProgress(progress)
        })
        // Carries the stage that fills the last 20 percent of the bar in GIF mode.
        viewModel.progressObserver.observe(this@ExportActivity, Observer { progress ->
            showGifProgress(progress)
        })
        viewModel.isNeedWater(isNeedWater())
    }

    private fun isSuccess(isSuccess: Boolean?) {
        // Null counts as failure. On success the overlay is hidden and the share screen opens with
        // the GIF path in GIF mode, or the video path otherwise. saveType is not consulted here.
        if (isSuccess == true) {
            rl_exporting.visibility = View.GONE
            ll_failed.visibility = View.GONE
            ll_saving.visibility = View.VISIBLE

            var intent = Intent(this, FunctionShareActivity::class.java)
            var path = if (importType == GIF_EXPORT) {
                viewModel.gifPath
            } else {
                viewModel.videoPath
            }
            intent.putExtra("path", path)
            startActivity(intent)

        } else {
            ll_failed.visibility = View.VISIBLE
            ll_saving.visibility = View.GONE
        }
    }


    /**
     * In GIF mode a finished render only starts createGif and leaves the overlay up, and isSuccess
     * handles the result. Otherwise the video is registered through refreshFileToDb, the overlay
     * is hidden, and saveType chooses the share screen or the upload app. False or null shows the
     * failure panel.
     */
    private fun isCompleted(isFinish: Boolean?) {
        //完成后的跳到分享页
        if (isFinish == true) {
            //gif
            if (importType == GIF_EXPORT) {
                viewModel.createGif()
            } else {
                viewModel.refreshFileToDb(viewModel.videoPath)

                rl_exporting.visibility = View.GONE
                ll_failed.visibility = View.GONE
                ll_saving.visibility = View.VISIBLE

                if (saveType == SAVE) {
                    var intent = Intent(this, FunctionShareActivity::class.java)
                    intent.putExtra("path", viewModel.videoPath)
                    startActivity(intent)
                } else if (saveType == UPLOAD_BILIBILI) {
                    val uri = Uri.parse(
                            "bilibili://uper/user_center/open_launch_bili?relation_from=pds&file_path=" + viewModel.videoPath)
                    startActivity(Intent(Intent.ACTION_VIEW, uri))
                }

            }

        } else {
            ll_failed.visibility = View.VISIBLE
            ll_saving.visibility = View.GONE
        }
        Log.d(ExportActivity::class.simpleName, "isFinish : $isFinish")
    }

    /**
     * 当是gif导出的时候80%的权值给视频，20%的权值给gif
     */
    private fun showProgress(progress: Double?) {

        // Progress is a fraction. In GIF mode the render fills only 0 to 80, so 0.5 gives
        // 0.5*100*0.8 = 40; in other modes 0.5 gives 50. min caps the bar at 100.
        progress?.let {
            //gif
            if (importType == GIF_EXPORT) {
                progress_save.progress = min(100, (progress * 100 * 0.8).toInt())
            } else {
                progress_save.progress = min(100, (progress * 100).toInt())
            }
            // The log shows the unscaled percentage, so in GIF mode it differs from the bar.
            Log.d(ExportActivity::class.simpleName, "progress : ${(progress * 100).toInt()}")
        }
    }

    //视频：80%的权值，gif：20%的权值
    private fun showGifProgress(progress: Double?) {
        progress?.let {

            // In GIF mode this stage starts at 80, so 0.5 gives 0.5*100*0.2+80 = 90 and 1.0 gives
            // 100. In other modes the value is shown unscaled.
            progress_save.progress = if (importType == GIF_EXPORT) {
                min(100, (progress * 100 * 0.2 + 80).toInt())
            } else {
                (progress * 100).toInt()
            }

        }
    }


}
