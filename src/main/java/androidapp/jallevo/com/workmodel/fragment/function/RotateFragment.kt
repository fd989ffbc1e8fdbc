package androidapp.jallevo.com.workmodel.fragment.function

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidapp.jallevo.com.workmodel.R
import androidapp.jallevo.com.workmodel.adapter.MaterialAdapter
import androidapp.jallevo.com.workmodel.modle.RotateViewModel

import com.jallevo.mediaoperation.dagger.work.WorkBaseFragment

import kotlinx.android.synthetic.main.fragment_rotate.*

/** The rotate tool: the work's timeline, and a button that turns every clip a quarter turn. */
class RotateFragment : WorkBaseFragment<RotateViewModel>() {
    override fun getViewModelClass(): Class<RotateViewModel> = RotateViewModel::class.java

    private val mAdapter by lazy { MaterialAdapter(context!!) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_rotate, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        material_recycler_view.adapter = mAdapter
        material_recycler_view.setGetTimeOffsetDistance(viewModel::calTimeOffsetByPosition)
        material_recycler_view.setShowTransition(false)
        material_recycler_view.setSeekTimeOffset(viewModel::seek)
        iv_rotate.setOnClickListener { viewModel.rotateMaterial() }
        viewModel.materialsObserver.observe(this, Observer { list ->
            list ?: return@Observer
            mAdapter.updateData(list)
            material_recycler_view.setTotalTime((viewModel.getTotalTime() * 1000).toLong())
        })
        viewModel.timeChangeObserver.observe(this, Observer { time ->
            material_recycler_view.scrollByTime(time ?: 0L)
            material_recycler_view.updateCurrentTime(time ?: 0L)
        })
    }
}
