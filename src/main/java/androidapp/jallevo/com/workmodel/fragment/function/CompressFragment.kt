/*
 * Shows a list of MaterialNode items in a recycler view and keeps its scroll position in step with
 * a playback time held by the view model. The view is set up first, then two observers are
 * registered: a new material list fills the adapter, sets the total time and asks the model to
 * refresh the time, and each time update scrolls to the material covering that time. The recycler
 * view calls back into the model to get a position's time offset and to seek by position and time.
 */
package androidapp.jallevo.com.workmodel.fragment.function

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidapp.jallevo.com.workmodel.R
import androidapp.jallevo.com.workmodel.adapter.MaterialAdapter
import androidapp.jallevo.com.workmodel.modle.CompressViewModel
import com.jallevo.mediaoperation.dagger.work.WorkBaseFragment
import com.jallevo.mediaoperation.db.MaterialNode
import kotlinx.android.synthetic.main.fragment_compress.*

class CompressFragment : WorkBaseFragment<CompressViewModel>() {
    // Built lazily on first use in initView, when the fragment is attached; context!! throws if
    // there is no context.
    private val mAdapter: MaterialAdapter by lazy { MaterialAdapter(context!!) }

    override fun getViewModelClass(): Class<CompressViewModel> {
        return CompressViewModel::class.java
    }

    // initView runs before initModel so the adapter and callbacks are in place before the
    // observers are registered.
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_compress, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun initModel() {
        viewModel.getMaterialObserver().observe(this, Observer(this::updateAdapter))
        viewModel.getTimeObserver().observe(this, Observer(this::updateTimeLine))
    }

    private fun initView() {
        material_recycler_view.setAdapter(mAdapter)
        material_recycler_view.setGetTimeOffsetDistance(this::calTimeOffset)
        material_recycler_view.showTransition = false
        material_recycler_view.setSeekTimeOffset(this::seekTime)
    }

    private fun seekTime(p: Int, t: Long) {
        viewModel.seek(p, t)
    }

    private fun updateTimeLine(it: Long?) {
        if (it != null) {
            val currentMaterial = viewModel.getCurrentMaterial(it)
            if (currentMaterial != null) {
                // The scroll offset is relative to the start of the current material: time 5500
                // with timeOffset 4000 scrolls 1500 into that material's item.
                material_recycler_view.scrollByTime(currentMaterial.materialIndex, it - currentMaterial.timeOffset)
                material_recycler_view.updateCurrentTime(it)
            }
            material_recycler_view.invalidateItemDecorations()
        } else {
            // A null time resets the scroll to zero.
            material_recycler_view.scrollByTime(0L)
        }
    }

    private fun calTimeOffset(p: Int): Double {
        return viewModel.calTimeOffsetByPosition(p)
    }

    private fun updateAdapter(list: List<MaterialNode>?) {
        if (list != null) {
            mAdapter.updateData(list)
            material_recycler_view.setTotalTime(viewModel.getTotalTime().toLong())
            // Called only after the adapter and total time are updated, so the time it refreshes
            // applies to the new list.
            viewModel.refreshTime()
        }
    }
}
