package androidapp.jallevo.com.workmodel.fragment.function

import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidapp.jallevo.com.workmodel.R
import androidapp.jallevo.com.workmodel.activity.AddMaterialActivity
import androidapp.jallevo.com.workmodel.adapter.VideoMergeAdapter
import androidapp.jallevo.com.workmodel.modle.SpeedViewModel

import com.jallevo.mediaoperation.dagger.work.WorkBaseFragment
import com.jallevo.mediaoperation.db.MaterialNode

import kotlinx.android.synthetic.main.fragment_speed.*

/**
 * The speed tool: the work's clips in a strip; the speed picked applies to the clip under the
 * playhead, or to every clip while "all clips" is ticked.
 */
class SpeedFragment : WorkBaseFragment<SpeedViewModel>() {
    override fun getViewModelClass(): Class<SpeedViewModel> = SpeedViewModel::class.java

    private var materialPosition = -1

    private val mAdapter by lazy {
        VideoMergeAdapter(context!!, onItemClick = {
            viewModel.pause()
            materialPosition = it
            viewModel.seekToPosition(it)
            showSpeed()
        })
    }

    private val speedButtons by lazy { listOf(rb_speed_0, rb_speed_1, rb_speed_2, rb_speed_3, rb_speed_4) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_speed, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        lifecycle.addObserver(viewModel)
        rv_edit_material.adapter = mAdapter
        speedButtons.forEachIndexed { index, button ->
            button.setOnClickListener {
                viewModel.fromUser = true
                if (cb_speed_all.isChecked) viewModel.changeSpeedForAllClips(index) else viewModel.changeSpeed(index)
            }
        }
        btn_add_material.setOnClickListener {
            viewModel.pause()
            val intent = Intent(activity, AddMaterialActivity::class.java)
            intent.putExtra("edit_activity", "single_speed")
            intent.putExtra("only_video", true)
            intent.putExtra("isAddMaterial", true)
            startActivityForResult(intent, 5)
        }
        viewModel.materialObserver.observe(this, Observer { list ->
            list ?: return@Observer
            mAdapter.setData(list)
            mAdapter.totalItem = list.size
            if (materialPosition == -1) materialPosition = 0
            mAdapter.updateSelected(materialPosition.coerceAtMost(list.size - 1))
            showSpeed()
        })
        viewModel.timeChangeTime.observe(this, Observer { time ->
            val position = viewModel.getCurrentMaterialPosition(time ?: return@Observer) ?: return@Observer
            if (!viewModel.fromUser && materialPosition != position) {
                materialPosition = position
                mAdapter.updateSelected(position)
                showSpeed()
            }
        })
    }

    /** Ticks the speed of the clip under the playhead. */
    private fun showSpeed() {
        (speedButtons.getOrNull(viewModel.getCurrentSpeed()) as RadioButton?)?.isChecked = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        data?.getLongArrayExtra("materialIdArrays")?.let {
            viewModel.setMaterials(it.toMutableList(), data.getDoubleExtra("materialDuration", 0.0).toLong())
        }
    }
}
