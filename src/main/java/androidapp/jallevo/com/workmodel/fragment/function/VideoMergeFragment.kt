/*
 * Shows the merge project's video materials as a RecyclerView strip in which one item is selected
 * and can be rotated, deleted or dragged horizontally to reorder, and lets the user add more
 * materials from another screen. The view model's material list feeds updateAdapter, and its
 * playback time feeds timeChange so the selection follows the video. The item touch listener
 * starts a drag only on the selected item. During the drag the callback swaps rows in the adapter
 * alone, and the view model gets a single updateSwap when the drag ends. initView attaches the
 * adapter and touch handling before initModel starts observing.
 */
package androidapp.jallevo.com.workmodel.fragment.function

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidapp.jallevo.com.workmodel.R
import androidapp.jallevo.com.workmodel.activity.AddMaterialActivity
import androidapp.jallevo.com.workmodel.adapter.VideoMergeAdapter
import androidapp.jallevo.com.workmodel.modle.VideoMergeViewModel

import com.jallevo.androidapp.utils.weight.PurviewDialog
import com.jallevo.androidapp.utils.weight.VideoMergeDialog
import com.jallevo.mediaoperation.dagger.work.WorkBaseFragment
import com.jallevo.mediaoperation.db.MaterialNode

import kotlinx.android.synthetic.main.fragment_video_merge.*

class VideoMergeFragment: WorkBaseFragment<VideoMergeViewModel>() {

    // Handed to WorkBaseFragment through getViewModelClass.
    private val viewModelClass  = VideoMergeViewModel::class.java
    override fun getViewModelClass() = viewModelClass

    // Index of the selected material, or -1 before the first list arrives; timeChange does nothing
    // while it is -1.
    private var materialPosition = -1
    private var firstLoad = true


    // Lazy because it needs an attached context. A tap pauses playback, remembers the index and
    // asks the view model to show that material.
    private val mAdapter by lazy {
        VideoMergeAdapter(context!!,  onItemClick = {
            viewModel.pause()
            materialPosition = it
            viewModel.refreshVideoWork(it)
        })
    }

    // Dragging may only start from the currently selected item
    private val itemTouchListener = object : RecyclerView.SimpleOnItemTouchListener() {

        // Starts a drag by hand only on ACTION_DOWN over the selected item, and only while the
        // adapter's onBind flag is clear. It always returns false, so taps and scrolls still reach
        // the list.
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (e.action == MotionEvent.ACTION_DOWN) {
                if (!mAdapter.onBind) {
                    // A touch between items finds no child and starts nothing.
                    val childView: View = rv.findChildViewUnder(e.x, e.y) ?: return false
                    if (rv.getChildAdapterPosition(childView) == mAdapter.selectedPosition) {
                        itemTouchHelper.startDrag(rv.findContainingViewHolder(childView) ?: return false)
                    }
                }
            }
            return false
        }
    }

    // Horizontal drag to reorder, no swipe
    private val itemTouchCallback = object : ItemTouchHelper.SimpleCallback(
        ItemTouchHelper.START or ItemTouchHelper.END,
        0
    ) {

        // Left empty because swipe directions are 0 and swiping never happens.
        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

        }

        // Runs when the drag ends. updateSwap must read the old selectedPosition before
        // updateSelected replaces it with the drop position. Clearing onBind lets the touch
        // listener start drags again.
        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            super.clearView(recyclerView, viewHolder)
            materialPosition =  viewHolder.adapterPosition
            viewModel.updateSwap(mAdapter.selectedPosition, viewHolder.adapterPosition)
            mAdapter.onBind = false
            mAdapter.updateSelected(viewHolder.adapterPosition)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder
        ): Boolean {

            // Adjacent rows are swapped in the adapter only; the view model learns the result
            // once, in clearView.
            val fromPosition = viewHolder.adapterPosition
            val toPosition = target.adapterPosition
            mAdapter.swap(fromPosition, toPosition)
            return true
        }

        // onBind is set on every state change and cleared only in clearView.
        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            super.onSelectedChanged(viewHolder, actionState)
            mAdapter.onBind = true
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                if (viewHolder != null) {
                    // If a drag starts on an unselected item, the selection marker moves to it.
                    // The old holder may be off screen, so that lookup tolerates null. The clip
                    // tool bar is also shown.
                    if (mAdapter.selectedPosition != viewHolder.adapterPosition) {
                        rv_edit_material.findViewHolderForAdapterPosition(mAdapter.selectedPosition)?.run {
                            itemView?.findViewById<View?>(R.id.view_selected_shape)?.apply {
                                visibility = View.GONE
                            }
                        }
                        mAdapter.selectedPosition = viewHolder.adapterPosition
                        viewHolder.itemView.findViewById<View>(R.id.view_selected_shape).run {
                            visibility = View.VISIBLE
                        }
                        if (rl_clip_tool.visibility == View.INVISIBLE){
                            rl_clip_tool.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    val itemTouchHelper = ItemTouchHelper(itemTouchCallback)

    private fun initModel() {

        // Both observers are tied to the fragment's lifecycle.
        viewModel.timeChangeObserver.observe(this,::timeChange)

        viewModel.materialsObserver.observe(this,::updateAdapter)
    }

    // A null list is ignored. totalItem counts one extra footer row once there are five or more
    // materials, so 6 materials give totalItem 7.
    private fun updateAdapter(materials: List<MaterialNode>?) {
        materials?.run { 
            mAdapter.setData(this)
            mAdapter.totalItem = materials.size
            if (materials.size >= 5) {
                mAdapter.addFoot = true
                mAdapter.totalItem ++
            }
            if (materialPosition != -1) {
                // Clamps the remembered index to the last row. For example, after deleting item 4
                // from five materials, 4 materials remain and index 3 is selected.
                val position = if (materialPosition < mAdapter.data.size) materialPosition else mAdapter.data.size -1
                mAdapter.updateSelected(position)
                rv_edit_material.scrollToPosition(position)
                viewModel.refreshVideoWork(position)
            }
            // On the first load materialPosition is still -1, so the block above is skipped and
            // index 0 is selected here.
            if (firstLoad) {
                materialPosition = 0
                mAdapter.updateSelected(materialPosition)
                firstLoad = false
            }
        }
    }

    private fun timeChange(timeVal: Long? ) {
        if (timeVal == null) return
        // Maps the playback time to a material index. A null time or a null index leaves the
        // selection unchanged.
        val position = viewModel.getCurrentMaterialPosition(timeVal)
        if (position == null) return
        if (materialPosition != -1) {
            // Updates only on an actual change, so steady playback inside one material does not
            // rebind the list.
            if (materialPosition != position) {
                materialPosition = position
                mAdapter.updateSelected(position)
            }
        }
    }

    private fun initView() {

        btn_add_material.setOnClickListener {
            viewModel.pause()
            val intent = Intent(activity,AddMaterialActivity::class.java)
            intent.putExtra("edit_activity","single_merge")
            intent.putExtra("isAddMaterial",true)
            // Request code 5; the reply is read in onActivityResult.
            startActivityForResult(intent,5)
        }

        rv_edit_material.adapter = mAdapter

        iv_rotate.setOnClickListener { viewModel.rotateMaterial() }

        iv_delete.setOnClickListener {
            // At least one material must remain. With one left, only a message dialog appears, and
            // only if the hosting activity is not destroyed.
            if (mAdapter.data.size <= 1) {

                (context as? Activity)?.apply { 
                    if (!this.isDestroyed) {
                        PurviewDialog.Builder(context!!)
                            .setMessage(R.string.remain_one_video)
                            .setNegativeButton("确定"){ dialog,_ ->
                                dialog.dismiss()
                            }.build().show()
                    }
                }

            } else {

                // Deletion needs confirmation and removes the currently selected material.
                VideoMergeDialog.VideoMergeDialogBuilder(context!!)
                    .setNegativeButton("取消") { dialog,_ ->
                        dialog.dismiss()
                    }.setPositiveButton("删除") { dialog,_ ->
                        viewModel.deleteMaterial(mAdapter.selectedPosition)
                        dialog.dismiss()
                        
                    }.build().show()
            }
        }

        // The helper moves the rows, while the listener decides when a drag may begin.
        itemTouchHelper.attachToRecyclerView(rv_edit_material)
        rv_edit_material.addOnItemTouchListener(itemTouchListener)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any returned data is applied, whatever the request or result code. The duration double
        // is truncated toward zero, so 12.9 becomes 12.
        data?.run {
            val idArrays = getLongArrayExtra("materialIdArrays").toList()
            val duration = getDoubleExtra("materialDuration",0.0).toLong()
            viewModel.setMaterials(idArrays,duration)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The fragment attaches the inflated view, so the container is passed only for layout
        // parameters.
        return inflater.inflate(R.layout.fragment_video_merge,container,false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
