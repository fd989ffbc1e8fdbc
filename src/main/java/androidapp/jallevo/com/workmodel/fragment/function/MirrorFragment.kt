package androidapp.jallevo.com.workmodel.fragment.function

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidapp.jallevo.com.workmodel.R
import androidapp.jallevo.com.workmodel.adapter.VideoMergeAdapter
import androidapp.jallevo.com.workmodel.modle.MirrorMode
import androidapp.jallevo.com.workmodel.modle.MirrorViewModel

import com.jallevo.mediaoperation.dagger.work.WorkBaseFragment

import kotlinx.android.synthetic.main.fragment_mirror.*

/**
 * The mirror tool: the mode picked (none, 2, 4 or 9 copies) applies to the clip under the
 * playhead, or to every clip while "all clips" is ticked; cancel puts back what the work had.
 */
class MirrorFragment : WorkBaseFragment<MirrorViewModel>() {
    override fun getViewModelClass(): Class<MirrorViewModel> = MirrorViewModel::class.java

    private var materialPosition = -1

    private val mAdapter by lazy {
        VideoMergeAdapter(context!!, onItemClick = {
            materialPosition = it
            viewModel.seekToPosition(it)
            showMode()
        })
    }

    private val modeButtons by lazy { listOf(rb_mirror_recover, rb_mirror_2, rb_mirror_4, rb_mirror_9) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_mirror, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        rv_edit_material.adapter = mAdapter
        modeButtons.forEachIndexed { index, button ->
            button.setOnClickListener {
                val mode = MirrorMode.values()[index]
                if (cb_mirror_all.isChecked) viewModel.selectMirrorToAll(mode) else viewModel.selectFilter(mode)
            }
        }
        tv_mirror_cancel.setOnClickListener {
            viewModel.resetFilter()
            showMode()
        }
        viewModel.materialObserver.observe(this, Observer { list ->
            list ?: return@Observer
            if (materialPosition == -1) {
                materialPosition = 0
                viewModel.saveTempFilter()
            }
            mAdapter.setData(list)
            mAdapter.totalItem = list.size
            mAdapter.updateSelected(materialPosition.coerceAtMost(list.size - 1))
            showMode()
        })
        viewModel.timeChangeObserver.observe(this, Observer { time ->
            val position = viewModel.getCurrentMaterialPosition(time ?: return@Observer) ?: return@Observer
            if (materialPosition != position) {
                materialPosition = position
                mAdapter.updateSelected(position)
                showMode()
            }
        })
    }

    /** Ticks the mode of the clip under the playhead. */
    private fun showMode() {
        (modeButtons[viewModel.getCurrentFilter().ordinal] as RadioButton).isChecked = true
    }
}
