/*
 * Runs the reverse-playback screen by wiring ReverseViewModel's LiveData (progress, timeline
 * position, material list, reduced state) into a material RecyclerView and two toggle buttons.
 * onActivityCreated runs initModel, which sets the view model's BASE_PATH and subscribes, then
 * initView, which sets up the list and buttons. Pressing reverse starts createReverse and, while
 * its output file is absent, opens a progress popup that changeProgress fills in. The callback
 * then swaps the buttons or shows an error dialog. Pressing reduced calls viewModel.reduced(), and
 * the isReduced observer restores forward mode.
 */
package androidapp.jallevo.com.workmodel.fragment.function

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidapp.jallevo.com.workmodel.R
import androidapp.jallevo.com.workmodel.adapter.MaterialAdapter
import androidapp.jallevo.com.workmodel.modle.ReverseViewModel
import com.dinuscxj.progressbar.CircleProgressBar
import com.jallevo.androidapp.utils.utils.BlurPopupWindow as CustomPopupWindow
import com.jallevo.androidapp.utils.weight.PurviewDialog
import com.jallevo.mediaoperation.dagger.work.WorkBaseFragment
import com.jallevo.mediaoperation.db.MaterialNode
import kotlinx.android.synthetic.main.fragment_reverse.*
import java.io.File

class ReverseFragment : WorkBaseFragment<ReverseViewModel>() {

    private var loadingPopup: CustomPopupWindow? = null

    override fun getViewModelClass() = ReverseViewModel::class.java

    private val mAdapter by lazy {
        MaterialAdapter(context!!)
    }

    private val purviewDialog by lazy {
        PurviewDialog.Builder(context!!)
    }

    private fun initModel() {
        // The external cache directory becomes the view model's base path; context!! throws if the
        // fragment is not attached.
        viewModel.BASE_PATH = context!!.externalCacheDir.path
        //进度条
        viewModel.createProgress.observe(this, Observer(this::changeProgress))
        // 时间轴更新
        viewModel.timeLines.observe(this, Observer(this::updateTimeLine))
        //素材列表刷新
        viewModel.materialsObserver?.observe(this, Observer(this::updateAdapter))
    }

    private fun initView() {
        material_recycler_view.adapter = mAdapter
        // The recycler view calls back with an item position and gets that item's time offset from
        // the view model.
        material_recycler_view.setGetTimeOffsetDistance(this::calTimeOffset)
        material_recycler_view.setShowTransition(false)
        material_recycler_view.setSeekTimeOffset(this::seekTime)
        btn_reverse.setOnClickListener(ReverseClickListener())
        // The emitted Boolean is ignored: any emission, true or false, returns the adapter and
        // buttons to forward mode.
        viewModel.isReduced.observe(this, Observer<Boolean> {
                mAdapter.isReverse = false
                btn_reverse.visibility = View.VISIBLE
                btn_reduced.visibility = View.GONE
            })
        btn_reduced.setOnClickListener {
            viewModel.reduced()
        }
    }

    private fun calTimeOffset(position: Int): Double {
        return viewModel.calTimeOffsetByPosition(position)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_reverse, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initModel()
        initView()
    }

    private inner class ReverseClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            clickFlag = true
            // The callback's Boolean reports success. On false the popup closes and an error
            // dialog appears. On true the adapter is flagged reversed and reduced replaces
            // reverse.
            viewModel.createReverse(btn_reverse) {
                if (!it) {
                    loadingPopup?.dismiss()
                    purviewDialog.setMessage(R.string.reverse_error)
                        .setNegativeButton("确认", { dialog, _ ->
                            dialog.dismiss()
                        }).build().show()
                    return@createReverse
                }
                loadingPopup?.dismiss()
                mAdapter.isReverse = true
                btn_reverse.visibility = View.GONE
                btn_reduced.visibility = View.VISIBLE
            }

            // This check runs after createReverse has been started, so it reads whatever outPath
            // the view model holds at that moment.
            if (!File(viewModel.outPath).exists())
                showLoadingPopup(v, getString(R.string.reverse_waiting), true, false) {
                    clickFlag = false
                }
        }
    }
    /**
     * Set true when reverse is pressed and false when the popup's cancel is tapped.
     */
    private var clickFlag = false

    /**
     * Called by the recycler view when the user seeks, and forwards the item position and time to
     * the view model.
     */
    private fun seekTime(position: Int, time: Long){
        viewModel.seek(position, time)
    }

    @SuppressLint("SetTextI18n")
    private fun changeProgress(progress: Float?) {
            // Only values from 1 to 100 reach the bar, so null and 0 are dropped. toInt truncates,
            // so 42.7 shows as 42.
            if (progress != null && progress in 1f..100f) {
                Log.e("EffectFragment", "progress $progress")
                // When no popup is open, because none was shown or it was cancelled, the ?. chain
                // makes this do nothing.
                loadingPopup?.getView<CircleProgressBar>(R.id.progress_reverse)?.setProgress(
                    progress.toInt()
                )
            }

    }

    /**
     * Each call inflates a fresh layout and replaces loadingPopup, so only the latest popup
     * receives progress.
     */
    fun showLoadingPopup(
        v: View,
        content: String,
        ifShowCancel: Boolean = true,
        isBlackTheme: Boolean = false,
        cancelFunc: () -> Unit
    ) {
        val contentView = LayoutInflater.from(context!!)
            .inflate(R.layout.layout_reverse_progress, null)

        loadingPopup = CustomPopupWindow(contentView)
        loadingPopup?.getView<TextView>(R.id.tv_loading)?.text = content
        // With ifShowCancel false, the cancel control is hidden and the popup closes only through
        // the reverse callback.
        loadingPopup?.getView<TextView>(R.id.iv_reverse_cancel)?.visibility =
            if (ifShowCancel) View.VISIBLE else View.GONE

        loadingPopup?.clickView<TextView>(R.id.iv_reverse_cancel) {
            cancelFunc()
            // Cancelling stops the reverse, clears outPath on the view model and drops the popup
            // reference, so later progress updates find no popup to write to.
            viewModel.cancelReverse()
            viewModel.outPath = ""
            loadingPopup?.dismiss()
            loadingPopup = null
        }

        loadingPopup?.show(v)
    }
    private fun updateAdapter(data: List<MaterialNode>?) {
        data?.apply {
            mAdapter.updateData(this)
            // totalTime is scaled by 1000 and truncated, so 12.3456 becomes 12345.
            material_recycler_view.setTotalTime((viewModel.totalTime * 1000).toLong())
        }
    }

    private fun updateTimeLine(data: Long?) {
        // A null time scrolls back to the start without updating the current time or redrawing
        // decorations.
        if (data != null) {
            val time = data
            material_recycler_view.scrollByTime(time)
            material_recycler_view.updateCurrentTime(time)
            material_recycler_view.invalidateItemDecorations()
        } else {
            material_recycler_view.scrollByTime(0L)
        }
    }

}
