/*
 * Runs a transition editor: the view model's three LiveData sources fill a thumbnail strip
 * (mAdapter) and a transition-type list (mTransitionAdapter), and taps go back to the view model
 * as pause, seek, rotate, delete and transition calls. The fragment has two modes that swap
 * rl_edit_menu and ll_transition. onItemClick enters thumbnail mode and onTransitionClick enters
 * transition-slot mode. selectedPosition is the shared state between them: -1 means transition
 * mode, otherwise it holds the selected thumbnail index. Materials added in AddMaterialActivity
 * return through onActivityResult.
 */
package androidapp.jallevo.com.workmodel.fragment.function

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidapp.jallevo.com.workmodel.R
import androidapp.jallevo.com.workmodel.activity.AddMaterialActivity
import androidapp.jallevo.com.workmodel.adapter.TransitionAdapter
import androidapp.jallevo.com.workmodel.modle.TransitionViewModel
import app.editor.constants.TransitionType
import com.jallevo.androidapp.utils.weight.PurviewDialog
import com.jallevo.androidapp.utils.weight.VideoMergeDialog
import com.jallevo.mediaoperation.dagger.work.WorkBaseFragment
import com.jallevo.mediaoperation.db.MaterialNode
import kotlinx.android.synthetic.main.fragment_transition.*

class TransitionFragment : WorkBaseFragment<TransitionViewModel>() {

  companion object {
    const val MATERIAL_DURATION = "materialDuration"
    const val IS_ADD_MATERIAL = "isAddMaterial"
    /**
     * Request code passed to startActivityForResult when opening AddMaterialActivity from
     * btn_add_material.
     */
    const val ADD_MATERIAL = 3
  }

  private val mAdapter: MaterialTransitionAdapter by lazy { MaterialTransitionAdapter(context!!) }
  private val mTransitionAdapter: TransitionAdapter by lazy { TransitionAdapter(context!!) }

  // Index of the selected thumbnail, or -1 while a transition slot is being edited; timeChange and
  // updateMaterial only move the selection when it is not -1.
  private var selectedPosition: Int = -1

  override fun getViewModelClass(): Class<TransitionViewModel> =
    TransitionViewModel::class.java

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_transition, container, false)
  }

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)

    initView()
    initModel()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    data?.run {
      // The duration arrives as a double and is truncated by toLong, so 12.9 becomes 12.
      val length = getDoubleExtra(MATERIAL_DURATION, 0.0)
      val materials = getLongArrayExtra("materialIdArrays").toList()
      viewModel.setMaterials(materials, length.toLong())
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Passes -1, the same value onItemClick uses to clear the current transition slot.
    viewModel.clickTransition(-1)
  }

  private fun initView() {
    rv_edit_thumb.apply {
      adapter = mAdapter
      setTransitionClickListener(::onTransitionClick)
      setOnItemClickListener(::onItemClick)
    }

    btn_add_material.setOnClickListener {
      viewModel.pause()
      val intent = Intent(activity, AddMaterialActivity::class.java)
      intent.putExtra("edit_activity", "single_transition")
      intent.putExtra(IS_ADD_MATERIAL, true)
      startActivityForResult(intent, ADD_MATERIAL)
    }

    tv_rotate.setOnClickListener {
      viewModel.rotateMaterial(mAdapter.getSelectPosition())
    }

    tv_delete.setOnClickListener {
      // at least two materials must remain for a transition
      if (mAdapter.data.size <= 2) {
        (context as? Activity)?.run {
          // Shows the dialog only while the hosting activity is alive; the check runs only when
          // the context is an Activity.
          if (!isDestroyed) {
            PurviewDialog.Builder(context!!)
                    .setMessage(R.string.remain_two_video_for_transition)
                    .setNegativeButton("确定") { dialog, _ -> dialog.dismiss() }
                    .build()
                    .show()
          }
        }
      } else {
        VideoMergeDialog.VideoMergeDialogBuilder(context!!)
                .setNegativeButton("取消") { dialog, _ ->
                  dialog.dismiss()
                }
                .setPositiveButton("删除") { dialog, _ ->
                  viewModel.deleteMaterial(mAdapter.getSelectPosition())
                  dialog.dismiss()
                }
                .build()
                .show()
      }
    }

    rv_transition.apply {
      adapter = mTransitionAdapter
      mTransitionAdapter.setOnSelectedListener(::selectTransition)
    }
  }

  private fun selectTransition(it: Int) {
    viewModel.selectTransition(it)
  }

  private fun initModel() {
    // Starts with transition slot 0 chosen while selectedPosition is still -1, which matches the
    // transition mode.
    viewModel.clickTransition(0)
    viewModel.isShowPlayIcon(true)
    viewModel.timeChangeObserver.observe(this, Observer(::timeChange))
    // materialObserver is nullable, and when it is null no material updates reach updateMaterial.
    viewModel.materialObserver?.observe(this, Observer(::updateMaterial))
    viewModel.transitionList.observe(this, Observer(::updateTransition))
  }

  // keeps the selected thumbnail in step with the playback time
  private fun timeChange(it: Long?) {
    it?.let {
      if (rl_edit_menu.visibility == View.VISIBLE) {
        val mPosition = viewModel.getCurrentMaterialPosition(it)
        mPosition?.let {
          // Follows playback only when a thumbnail is already selected and the time falls in a
          // different material. For example, with thumbnail 1 selected and a time that maps to 2,
          // the strip scrolls to 2 and highlights it.
          if (selectedPosition != -1 && selectedPosition != mPosition) {
            selectedPosition = mPosition
            rv_edit_thumb?.scrollToPosition(mPosition)
            mAdapter.updateSelected(mPosition)
          }
        }
      }
    }
  }

  private fun updateMaterial(it: List<MaterialNode>?) {
    it?.run {
      mAdapter.setData(it)
      rv_edit_thumb.setTransition(viewModel.getTransitionIcons())
      if (selectedPosition != -1) {
        // Clamps the old selection to the new list, so a selection of 4 after the list shrinks to
        // 4 items becomes 3; the player is then sought to that material.
        val position = if (selectedPosition < mAdapter.data.size) selectedPosition else mAdapter.data.size - 1
        mAdapter.updateSelected(position)
        rv_edit_thumb.scrollToPosition(position)
        viewModel.seekToPosition((position))
      }
    }

  }

  private fun updateTransition(it: List<TransitionType>?) {
    it?.run { mTransitionAdapter.updateData(it) }
  }

  private fun onItemClick(view: View, position: Int) {
    rl_edit_menu.run {
      if (visibility == View.GONE) {
        visibility = View.VISIBLE
      }
    }

    ll_transition.run {
      if (visibility == View.VISIBLE) {
        visibility = View.GONE
      }
    }

    // If a transition slot is current, it is cleared first and the icons are redrawn so the slot
    // no longer shows as chosen.
    if (viewModel.currentIndex != -1) {
      viewModel.clickTransition(-1)
      rv_edit_thumb.setTransition(viewModel.getTransitionIcons())
    }
    viewModel.pause()
    viewModel.seekToPosition(position)
    selectedPosition = position
    mAdapter.updateSelected(position)
  }

  private fun onTransitionClick(index: Int) {
    rl_edit_menu.run {
      if (visibility == View.VISIBLE) {
        visibility = View.GONE
      }
    }

    ll_transition.run {
      if (visibility == View.GONE) {
        visibility = View.VISIBLE
      }
    }

    // Clears the thumbnail selection so timeChange stops moving it while a transition is edited.
    if (selectedPosition != -1) {
      selectedPosition = -1
      mAdapter.updateSelected(selectedPosition)
    }

    // clickTransition must run before getTransitionIcons so the redrawn icons reflect the new
    // index, and only then is the transition previewed.
    viewModel.clickTransition(index)
    rv_edit_thumb.setTransition(viewModel.getTransitionIcons())
    viewModel.previewTransition(index)
  }
}
