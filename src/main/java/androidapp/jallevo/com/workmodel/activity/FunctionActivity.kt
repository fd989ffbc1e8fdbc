/*
 * Hosts a media editing screen whose tool panel comes from the navigation graph id passed in the
 * intent. onCreate sets up a fullscreen window, loads that graph and binds the view model's
 * LiveData to the play, back and upload controls. Each onResume empties the canvas, shows a
 * loading dialog and posts a layout pass. That pass measures fl_canvas and asks the view model to
 * rebuild the canvas around MEditor's surface view. A later canvasChanged value closes the dialog.
 * Upload saves the work and opens an export screen whose extras depend on the graph.
 */
package androidapp.jallevo.com.workmodel.activity

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.support.annotation.NavigationRes
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout

import androidapp.jallevo.com.workmodel.R
import androidapp.jallevo.com.workmodel.modle.FunctionViewModel
import androidapp.jallevo.com.workmodel.view.PipOperation
import androidapp.jallevo.com.workmodel.view.SubtitleViewModel2

import androidx.navigation.Navigation

import com.privetix.meditor.MEditor
import com.jallevo.androidapp.utils.utils.ScreenUtil
import com.jallevo.androidapp.utils.weight.LoadingDialog as LoadDialog
import com.jallevo.androidapp.utils.weight.NoTitleDialog
import com.jallevo.mediaoperation.dagger.work.WorkModelActivity

import kotlinx.android.synthetic.main.activity_function.*

import javax.inject.Inject

class FunctionActivity :
    WorkModelActivity<FunctionViewModel>() {
    override fun getViewModelClass() = FunctionViewModel::class.java
    companion object {
        const val NAVIGATION_ID = "navigationId"
        const val IS_ADD_MATERIAL = "isAddMaterial"
        const val MATERIAL_ID_ARRAYS = "materialIdArrays"
        const val MATERIAL_DURATION = "materialDuration"

        /**
         * Only the graph id is put here. The MATERIAL_ID_ARRAYS and MATERIAL_DURATION extras that
         * createWorkFromIntent reads are left for the caller to add.
         */
        fun createFunctionIntent(
            activity: Activity,
            @NavigationRes navigationId: Int = R.navigation.clip_graph
        ): Intent {
            val intent = Intent(activity, FunctionActivity::class.java)
            intent.putExtra(NAVIGATION_ID, navigationId)
            return intent
        }
    }

    @Inject
    lateinit var pipOperation: PipOperation

    @Inject
    lateinit var subtitleRender: SubtitleViewModel2

    private val loadDialog by lazy {
        LoadDialog(this)
    }

    /**
     * Lazy, so the intent is read on first use. It falls back to clip_graph, the same default the
     * factory uses.
     */
    private val navigationId by lazy {
        intent.getIntExtra(NAVIGATION_ID, R.navigation.clip_graph)
    }

    /**
     * Holds the first non-zero measured height of fl_canvas and is kept for later resumes. While
     * it is still 0, the next layoutCanvas measures again.
     */
    private var canvasHeight = 0

    /**
     * If fl_canvas is shorter than rl_canvas, fl_stage is only centred horizontally; otherwise it
     * is fully centred. For example, heights 800 and 900 give CENTER_HORIZONTAL. The gravity check
     * means layoutParams are reassigned only when the gravity really changes, not on every layout
     * pass.
     */
    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        val parent = fl_stage.layoutParams
        if (parent is FrameLayout.LayoutParams) {
            if (fl_canvas.measuredHeight < rl_canvas.measuredHeight && parent.gravity != Gravity.CENTER_HORIZONTAL) {
                parent.gravity = Gravity.CENTER_HORIZONTAL
                Log.d(FunctionActivity::class.java.simpleName, "rlCanvas's Height ${rl_canvas.measuredHeight}")
                fl_stage.layoutParams = parent
            } else if (fl_canvas.measuredHeight >= rl_canvas.measuredHeight && parent.gravity != Gravity.CENTER) {
                parent.gravity = Gravity.CENTER
                Log.d(FunctionActivity::class.java.simpleName, "rlCanvas's Height ${rl_canvas.measuredHeight}")
                fl_stage.layoutParams = parent
            }
        }
    }

    private fun initFinish(it: Boolean?) {
        if (it == true) {
            if (navigationId == R.navigation.video_merge) {
            }
        }
    }

    /**
     * Shows a confirm dialog first. Only the positive button goes on to the default back handling.
     * iv_back also routes through here.
     */
    override fun onBackPressed() {
        NoTitleDialog.NoTitleDialogBuilder(this)
            .setMessage(R.string.finished_video)
            .setPositiveButton("确定") { dialog, _ ->
                super.onBackPressed()
                dialog.dismiss()
            }
            .setNegativeButton("取消") { dialog, _ ->
                dialog.dismiss()
            }
            .build().apply {
                show()
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window flags and the feature request come before super.onCreate and setContentView,
        // because requesting a window feature after the content is set throws.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setBackgroundDrawable(null)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_function)
        if (navigationId == R.navigation.clip_canvas) {
            // This is set before initModel creates the work from the intent.
            viewModel.isNeedBgNode = true
        }
        // Loads the chosen graph into the fragment_tool host, so the tool panel matches
        // navigationId.
        Navigation.findNavController(this, R.id.fragment_tool)
            .setGraph(navigationId)
        initView()
        initModel()
        app.editor.common.timeline.scale.PxScaleManager.resetScale()
    }

    override fun onDestroy() {
        // Removes the listener that initView added.
        fl_canvas.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        super.onDestroy()
    }

    /**
     * Reached through canvasChanged. It closes the loading dialog shown in onResume.
     */
    private fun resetCanvasSize(width: Int, height: Int) {
        loadDialog.dismiss()
        rl_canvas.resetCanvas(width, height)
    }

    override fun onPause() {
        // Hides the canvas and stops playback. layoutCanvas makes the canvas visible again on the
        // next resume.
        rl_canvas.visibility = View.INVISIBLE
        viewModel.stop()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Collapses the canvas to 0×0 before the posted layout pass sizes it again.
        rl_canvas.resetCanvas(0, 0)
        //创建画布
        layoutCanvas()
        //loading弹窗
        if (!isDestroyed) {
            loadDialog.show()
        }

    }

    private fun layoutCanvas() {
        // Posting waits for a layout pass, so fl_canvas reports a measured height. The width is
        // the screen width.
        fl_canvas.post {
            rl_canvas.removeAllViews()
            rl_canvas.visibility = View.VISIBLE
            if (canvasHeight == 0) {
                canvasHeight = fl_canvas.measuredHeight
            }
            resetCanvasWithEditor(ScreenUtil.getSystemWidth(this), canvasHeight)
        }
    }

    private fun initModel() {
        // canvasChanged carries [width, height], and a null value is ignored.
        viewModel.initObserver.observe(this, Observer(::initFinish))
        createWorkFromIntent()
        viewModel.canvasChanged?.observe(this, Observer {
            it?.let { canvasArray ->
                resetCanvasSize(canvasArray[0], canvasArray[1])
            }
        })

        viewModel.playStateObserver.observe(this, Observer {
            // A null state counts as not playing.
            iv_play.isActivated = it == true
        })

        viewModel.isShowPlay.observe(this, Observer {
            iv_play.visibility = if (it == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        })

        viewModel.isShowEdit.observe(this, Observer {
            // Here only false hides the views, while null shows them. In isShowPlay, null hides
            // the button.
            iv_back.visibility = if (it == false) {
                View.GONE
            } else {
                View.VISIBLE
            }
            iv_upload.visibility = if (it == false) {
                View.GONE
            } else {
                View.VISIBLE
            }
        })
    }

    private fun initView() {
        iv_back.setOnClickListener {
            onBackPressed()
        }
        iv_play.setOnClickListener {
            // The activated flag follows playStateObserver, so a tap pauses while playing and
            // plays otherwise.
            if (it.isActivated) {
                viewModel.pause()
            } else {
                viewModel.play()
            }
        }
        fl_canvas.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        iv_upload.setOnClickListener {
            // A null result from saveWork skips navigation. audio_export_graph opens
            // ExportAudioActivity with no export_type. Otherwise the graph picks the type:
            // gif_graph gives "gif_export", compress_graph gives "compress_export" and any other
            // graph gives "normal_export".
            viewModel.saveWork()?.toLong()?.let { id ->
                val intent = if (navigationId == R.navigation.audio_export_graph) {
                    Intent(this, ExportAudioActivity::class.java).apply {
                        putExtra("WorkId", id)
                    }
                } else {
                    Intent(this, ExportActivity::class.java).apply {
                        putExtra("WorkId", id)
                        putExtra(
                            "export_type",
                            when (navigationId) {
                                R.navigation.gif_graph -> {
                                    "gif_export"
                                }
                                R.navigation.compress_graph -> {
                                    "compress_export"
                                }
                                else -> {
                                    "normal_export"
                                }
                            }
                        )
                    }

                }
                startActivity(intent)
            }
        }
        // Only add_subtitle and pip_graph show and attach an overlay, one each. Every other graph
        // hides both overlays.
        when (navigationId) {
            R.navigation.add_subtitle -> {
                fl_subtitle.visibility = View.VISIBLE
                fl_subtitle.attachToLifecycleOwner(this, subtitleRender)
            }
            R.navigation.pip_graph -> {
                fl_pip.visibility = View.VISIBLE
                fl_pip.attachToLifecycleOwner(this, pipOperation)
            }
            else -> {
                fl_subtitle.visibility = View.GONE
                fl_pip.visibility = View.GONE
            }
        }
        if (navigationId == R.navigation.clip_canvas) {
            view_canvas_edit.visibility = View.VISIBLE
            iv_canvas_fullscreen.visibility = View.VISIBLE
            iv_canvas_fullscreen.isActivated = false
        } else {
            view_canvas_edit.visibility = View.GONE
            iv_canvas_fullscreen.visibility = View.GONE
        }
        // The isShowPlay observer can make the button visible again later.
        if (navigationId == R.navigation.clip_graph || navigationId == R.navigation.gif_graph) {
            iv_play.visibility = View.GONE
        }

        // The X offset is negated but Y is not. A change of (10, 5) becomes setCanvasOffset(-10,
        // 5).
        view_canvas_edit.setChangeListener({ offsetX, offsetY ->
            viewModel.setCanvasOffset(-offsetX.toInt(), offsetY.toInt())
        }, { scale ->
            viewModel.setCanvasScale(scale)
        })

        iv_canvas_fullscreen.setOnClickListener {
            // The state is passed before it is toggled, so the first tap sends false and then
            // marks the button activated.
            viewModel.canvasFullScreen(it.isActivated)
            it.isActivated = !it.isActivated
        }
    }

    private fun createWorkFromIntent() {
        // The double duration is truncated, so 12.9 becomes 12. The work is always created with id
        // 0.
        val materialIdList = intent.getLongArrayExtra(MATERIAL_ID_ARRAYS).toList()
        val duration = intent.getDoubleExtra(MATERIAL_DURATION, 0.0).toLong()
        viewModel.createWorkWithId(0, materialIdList, duration)
    }

    private fun resetCanvasWithEditor(width: Int, height: Int) {
        // The callback swaps the canvas children for the MEditor singleton's surface view.
        viewModel.resetCanvas(width, height) {
            rl_canvas.removeAllViews()
            rl_canvas.addView(MEditor.getInstance().getMEGLSurfaceView())
        }
    }
}
