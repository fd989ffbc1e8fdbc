/*
 * Shows the work's materials on a scrollable timeline and keeps it in step with SubtitleViewModel
 * through LiveData observers. Views are wired first, then observers attach: material lists refill
 * the adapter and total time, time updates scroll the timeline and toggle the add button, and a
 * true play signal saves the current subtitle. While resumed, the item decoration observes and a
 * keyboard listener is registered; when the keyboard shows, that listener resizes the parent
 * layout and opens the edit-subtitle screen.
 */
package androidapp.jallevo.com.workmodel.fragment.function

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidapp.jallevo.com.workmodel.R
import androidapp.jallevo.com.workmodel.adapter.MaterialAdapter
import androidapp.jallevo.com.workmodel.modle.SubtitleViewModel
import androidapp.jallevo.com.workmodel.weight.SubtitleItemDecoration

import com.jallevo.androidapp.utils.utils.KeyboardUtils
import com.jallevo.androidapp.utils.weight.material.MaterialRecyclerView
import com.jallevo.mediaoperation.dagger.work.WorkBaseFragment
import com.jallevo.mediaoperation.db.MaterialNode
import com.jallevo.mediaoperation.utils.NavUtils

import javax.inject.Inject

class SubtitleFragment : WorkBaseFragment<SubtitleViewModel>() {


    @Inject
    lateinit var subtitleItemDecoration: SubtitleItemDecoration
    /**
     * Lazy, so the context is read only on first use, after the fragment is attached; context!!
     * throws if that first use happens while detached.
     */
    private val adapter: MaterialAdapter by lazy {
        MaterialAdapter(context!!)
    }
    private val keyboardListener = KeyboardListener()

    /**
     * Turns a list position into a time offset through the view model; the recycler view calls it
     * through the lambda set in initView.
     */
    private fun calTimeOffset(location: Int): Double {
        return viewModel.calTimeOffsetByPosition(location)
    }


    override fun getViewModelClass(): Class<SubtitleViewModel> {
        return SubtitleViewModel::class.java
    }

    /**
     * Each observer is removed before it is added again, so a second call does not register this
     * fragment twice on the same LiveData.
     */
    private fun initModel() {
        viewModel.run {
            showEditIcon()
            materialObserver.removeObservers(this@SubtitleFragment)
            materialObserver.observe(this@SubtitleFragment, Observer(this@SubtitleFragment::updateAdapter))
            timeObserver.removeObservers(this@SubtitleFragment)
            timeObserver.observe(this@SubtitleFragment, Observer(this@SubtitleFragment::updateTimeLine))
            playObserver.removeObservers(this@SubtitleFragment)
            // Only true saves the subtitle and updates the work; false or null does nothing.
            playObserver.observe(this@SubtitleFragment, Observer {
                if (it == true) {
                    saveCurrentSubtitle()
                    updateWork()
                }
            })
            // currentSubtitle may be null, and then nothing is observed; any non-null value pauses
            // playback.
            currentSubtitle?.removeObservers(this@SubtitleFragment)
            currentSubtitle?.observe(this@SubtitleFragment, Observer {
                it?.let {
                    pause()
                }
            })
        }
    }

    private fun initView() {
        requireView().findViewById<MaterialRecyclerView>(R.id.material_recycler_view).also {
            it.adapter = adapter
            it.setGetTimeOffsetDistance { location ->
                calTimeOffset(location)
            }
            it.setShowTransition(false)
            // A user scroll reports a material index and a time, and these are passed on to the
            // view model as a seek.
            it.setSeekTimeOffset(this::seekTime)
        }


        requireView().findViewById<RelativeLayout>(R.id.btn_add_subtitle).setOnClickListener {
            // The enabled state is kept by updateTimeLine from viewModel.isCanAddSubtitle().
            if (it.isEnabled) {
                // Saving first means the current subtitle is stored before the edit screen opens.
                viewModel.saveCurrentSubtitle()
                NavUtils.navigation(this).navigate(SubtitleFragmentDirections.actionSubtitleFragmentToEditSubtitleFragment())
            }
        }
        requireView().findViewById<MaterialRecyclerView>(R.id.material_recycler_view).also {
            subtitleItemDecoration.attachRecyclerView(it)
        }

    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_subtitle, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initView runs before initModel because observe can deliver a current value at once, and
        // the update methods need the adapter and views already wired.
        initView()
        initModel()
    }

    /**
     * Pairs with onResume, so the decoration observer and keyboard listener are active only while
     * the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        subtitleItemDecoration.removeObserver()
        KeyboardUtils.removeKeyboardStateListener(activity, keyboardListener)

    }

    override fun onResume() {
        super.onResume()
        subtitleItemDecoration.initObserver()
        KeyboardUtils.addKeyboardStateListener(activity, keyboardListener)
    }


    /**
     * A null time scrolls back to the start. Otherwise the timeline scrolls to the material that
     * holds the time, offset within it; for example, time 5000 in a material whose offset is 3000
     * scrolls 2000 into that item.
     */
    private fun updateTimeLine(currentTime: Long?) {
        if (currentTime != null) {
            val currentMaterial = viewModel.getCurrentMaterial(currentTime)
            currentMaterial?.run {
                requireView().findViewById<MaterialRecyclerView>(R.id.material_recycler_view).scrollByTime(
                    currentMaterial.materialIndex, (currentTime - currentMaterial.timeOffset))
                requireView().findViewById<MaterialRecyclerView>(R.id.material_recycler_view).updateCurrentTime(currentTime)
            }
            // Decorations are redrawn even when no material matches the time.
            requireView().findViewById<MaterialRecyclerView>(R.id.material_recycler_view).invalidateItemDecorations()

            val timeCanAdd = viewModel.isCanAddSubtitle()
            // The flag is written only when it changes.
            if (requireView().findViewById<RelativeLayout>(R.id.btn_add_subtitle).isEnabled != timeCanAdd) {
                requireView().findViewById<RelativeLayout>(R.id.btn_add_subtitle).isEnabled = timeCanAdd
            }
        } else {
            requireView().findViewById<MaterialRecyclerView>(R.id.material_recycler_view).scrollByTime(0L)
        }
    }


    private fun seekTime(materialIndex: Int, currentTime: Long) {
        viewModel.seek(materialIndex, currentTime)
    }

    /**
     * A null list is ignored; after new data the total time is set and the view model is asked to
     * refresh the time, so the timeline is placed again.
     */
    private fun updateAdapter(list: List<MaterialNode>?) {
        list?.let {
            adapter.updateData(it)
            requireView().findViewById<MaterialRecyclerView>(R.id.material_recycler_view).setTotalTime(viewModel.getTotalTime().toLong())
            viewModel.refreshTime()
        }
    }

    /**
     * Inner, so it can reach requireView and this fragment's navigation.
     */
    private inner class KeyboardListener : KeyboardUtils.KeyboardHeightListener() {

        override val keyBoardHeightListener: ((keyboardHeight: Int, shown: Boolean) -> Unit)
            get() = keyboardHeightListener


        /**
         * Only the shown event acts; a hidden keyboard changes nothing. The parent height is set
         * to the keyboard height, and the edit screen opens with isAdd false unless it is already
         * the current destination, which avoids navigating there twice.
         */
        private val keyboardHeightListener: (Int, Boolean) -> Unit = { keyboardHeight: Int, keyboardShowing: Boolean ->
            if (keyboardShowing) {
                val param = requireView().findViewById<LinearLayout>(R.id.linear_parent).layoutParams
                param?.run {
                    height = keyboardHeight
                    requireView().findViewById<LinearLayout>(R.id.linear_parent).layoutParams = this
                }
                if (NavUtils.navigation(this@SubtitleFragment).currentDestination?.id !=
                    R.id.editSubtitleFragment) {
                    val action = SubtitleFragmentDirections.actionSubtitleFragmentToEditSubtitleFragment()
                    action.setIsAdd(false)
                    NavUtils.navigation(this@SubtitleFragment).navigate(action)
                }
            }
        }

    }


}
