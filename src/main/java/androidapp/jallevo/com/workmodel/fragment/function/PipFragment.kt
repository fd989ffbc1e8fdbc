/*
 * Shows a scrolling timeline of material clips, kept in step with playback, from which a
 * picture-in-picture overlay can be added. The view model's observed data feeds the fragment: the
 * material list fills the adapter, and the current time scrolls the recycler view and toggles the
 * add button. The recycler view calls back into the fragment to get time offsets and to seek.
 * Views are wired in onActivityCreated, after onCreateView has inflated the layout.
 */
package androidapp.jallevo.com.workmodel.fragment.function

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidapp.jallevo.com.workmodel.R
import androidapp.jallevo.com.workmodel.adapter.MaterialAdapter
import androidapp.jallevo.com.workmodel.modle.PipViewModel
import androidapp.jallevo.com.workmodel.weight.PipItemDecoration

import com.jallevo.mediaoperation.dagger.work.WorkBaseFragment
import com.jallevo.mediaoperation.db.MaterialNode
import com.jallevo.mediaoperation.utils.NavUtils

import kotlinx.android.synthetic.main.fragment_pip.*

import javax.inject.Inject

class PipFragment : WorkBaseFragment<PipViewModel>() {


    /**
     * Created on first use in initView; context!! throws if the fragment is not attached at that
     * point.
     */
    private val mAdapter by lazy {
        MaterialAdapter(context!!)
    }


    override fun getViewModelClass(): Class<PipViewModel> = PipViewModel::class.java

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_pip, container, false)

    override fun onPause() {
        super.onPause()
        pipItemDecoration.removeObserver()
    }

    override fun onResume() {
        super.onResume()
        pipItemDecoration.initObserver()
    }

    /**
     * Must be injected before onResume runs, or the lateinit access throws; its observer is set up
     * in onResume and removed in onPause.
     */
    @Inject
    lateinit var pipItemDecoration: PipItemDecoration


    private fun initView() {
        material_recycler_view.adapter = mAdapter
        material_recycler_view.setGetTimeOffsetDistance(this::calTimeOffset)
        material_recycler_view.setShowTransition(false)
        material_recycler_view.setSeekTimeOffset(this::seekTime)

        btn_add_pip.setOnClickListener {
            if (it.isEnabled) {
                viewModel.pause()
                viewModel.isShowPlay(false)
                // Navigation runs only in the save callback, so the edit screen opens after the
                // current pip is saved.
                viewModel.saveCurrentPip {
                    NavUtils.navigation(this)
                        .navigate(PipFragmentDirections.actionPipFragmentToEditPipFragment())
                }
            }
        }

        material_recycler_view.let { pipItemDecoration.attachRecyclerView(it) }
    }

    private fun calTimeOffset(index: Int): Double {
        return viewModel.calTimeOffsetByPosition(index)
    }

    private fun initModel() {
        viewModel.materialObserver.observe(this, ::updateAdapter)
        viewModel.timeObserver.observe(this, ::updateTimeLine)

        // Only a true value saves and updates the work; false or null is ignored.
        viewModel.playObserver.observe(this) {
            if (it == true) {
                viewModel.saveCurrentPip()
                viewModel.updateWork()
            }
        }
        // When currentPip is null, no observer is registered; any non-null pip pauses playback.
        viewModel.currentPip?.observe(this) {
            if (it != null) {
                viewModel.pause()
            }
        }
    }

    private fun updateTimeLine(time: Long?) {
//        =======    更新界面展示数据    =======
        if (time != null) {
            viewModel.getCurrentMaterial(time)?.let {
                // Scrolls to the time within the material, e.g. time 5000 with offset 3000 gives
                // 2000 into that material.
                material_recycler_view.scrollByTime(it.materialIndex, time - it.timeOffset)
                material_recycler_view.updateCurrentTime(time)
            }
            material_recycler_view.invalidateItemDecorations()


            //更新按钮

            val canAddPip = viewModel.isCanAddPip()
            // Writes the enabled state only when it differs.
            if (btn_add_pip.isEnabled != canAddPip) {
                btn_add_pip.isEnabled = canAddPip
            }
        } else {
            // A null time resets the timeline to the start.
            material_recycler_view.scrollByTime(0)
        }
    }

    private fun seekTime(index: Int, materialTime: Long) {
        viewModel.seek(index, materialTime)
    }

    private fun updateAdapter(list: List<MaterialNode>?) {
        if (list == null) {
            return
        }
        mAdapter.updateData(list)
        // The total time is converted to Long before it is given to the timeline.
        material_recycler_view.setTotalTime(viewModel.getTotalTime().toLong())

        viewModel.refreshTime()
    }

}
