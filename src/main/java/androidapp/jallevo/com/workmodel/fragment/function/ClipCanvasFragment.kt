/*
 * Drives the canvas-ratio screen. A tab strip of aspect-ratio choices sends the chosen label to
 * the view model's resetScale, and a horizontal list shows the materials, marks one as selected
 * and lets it be dragged to a new place. materialPosition is shared state written by item clicks,
 * the end of a drag, material list updates and playback-time changes, and each of these paths
 * keeps the adapter's selection in step. onActivityCreated runs initView before initModel, so the
 * list has its adapter and touch helper before any material data arrives. Adding material opens a
 * picker for a result, and the returned ids and duration go back to the view model.
 */
package androidapp.jallevo.com.workmodel.fragment.function

import android.arch.lifecycle.Observer
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidapp.jallevo.com.workmodel.R
import androidapp.jallevo.com.workmodel.activity.AddMaterialActivity
import androidapp.jallevo.com.workmodel.adapter.VideoMergeAdapter
import androidapp.jallevo.com.workmodel.modle.ClipCanvasViewModel

import com.jallevo.mediaoperation.dagger.work.WorkBaseFragment
import com.jallevo.mediaoperation.db.MaterialNode

import kotlinx.android.synthetic.main.fragment_clip_canvas.*

class ClipCanvasFragment : WorkBaseFragment<ClipCanvasViewModel>() {
    override fun getViewModelClass(): Class<ClipCanvasViewModel> = ClipCanvasViewModel::class.java
    // Each pair holds an icon resource and a label. Tabs are added in array order, so a tab's
    // position indexes this array. The label string, not the index, is what resetScale receives.
    private val canvasTabs = arrayOf<Pair<Int, String>>(
        Pair(R.drawable.icon_canvas_original, "原比例"),
        Pair(R.drawable.icon_canvas_1x1, "1:1"),
        Pair(R.drawable.icon_canvas_4x5, "4:5"),
        Pair(R.drawable.icon_canvas_16x9, "16:9"),
        Pair(R.drawable.icon_canvas_9x16, "9:16"),
        Pair(R.drawable.icon_canvas_5_8, "5.8\""),
        Pair(R.drawable.icon_canvas_3x4, "3:4"),
        Pair(R.drawable.icon_canvas_4x3, "4:3"),
        Pair(R.drawable.icon_canvas_2x3, "2:3"),
        Pair(R.drawable.icon_canvas_3x2, "3:2"),
        Pair(R.drawable.icon_canvas_2x1, "2:1"),
        Pair(R.drawable.icon_canvas_1x2, "1:2")
    )

    // -1 means no selection has been made yet. Otherwise it holds the adapter index of the
    // selected material.
    private var materialPosition = -1
    // Lazy, because context is only read once the view is built. A click pauses playback before
    // the view model switches its work to the clicked index.
    private val mAdapter by lazy {
        VideoMergeAdapter(context!!, onItemClick = {
            viewModel.pause()
            materialPosition = it
            viewModel.refreshVideoWork(it)
        })
    }
    // Makes the first non-null list select item 0 exactly once.
    private var initialSelect = true


    // totalItem counts the rows shown. With 5 or more materials a footer row is added, so 6
    // materials give totalItem 7.
    private fun updateAdapter(list: List<MaterialNode>?) {
        list?.let {
            mAdapter.setData(it)
            mAdapter.totalItem = it.size
            if (it.size >= 5) {
                mAdapter.addFoot = true
                mAdapter.totalItem++
            }
            // Clamps the earlier selection to the new list. For example, a selection of 4 with a
            // new list of 3 items becomes 2, and the view model is refreshed to that index.
            if (materialPosition != -1) {
                val finalPosition = if (materialPosition < mAdapter.data.size) {
                    materialPosition
                } else {
                    mAdapter.data.size - 1
                }
                mAdapter.updateSelected(finalPosition)
                rv_edit_material.scrollToPosition(finalPosition)
                viewModel.refreshVideoWork(finalPosition)
            }
            // On the first delivery materialPosition is still -1, so the block above is skipped.
            // Item 0 is highlighted here without calling refreshVideoWork.
            if (initialSelect) {
                materialPosition = 0
                mAdapter.updateSelected(materialPosition)
                initialSelect = false

            }
        }
    }


    private fun initView() {
        canvasTabs.forEach {
            val tab = tab_canvas.newTab().setIcon(it.first).setText(it.second)
            tab_canvas.addTab(tab)
        }
        tab_canvas.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // A null tab or an out-of-range position returns without calling resetScale.
                viewModel.resetScale(canvasTabs.getOrNull(tab?.position ?: return)?.second ?: return)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })

        btn_add_material.setOnClickListener {
            // Pauses playback before the picker opens. The result comes back through
            // onActivityResult with request code 5.
            viewModel.pause()
            val intent = Intent(activity, AddMaterialActivity::class.java)
            intent.putExtra("edit_activity", "single_canvas")
            intent.putExtra("isAddMaterial", true)
            startActivityForResult(intent, 5)
        }

        rv_edit_material.adapter = mAdapter
        itemTouchHelper.attachToRecyclerView(rv_edit_material)
        rv_edit_material.addOnItemTouchListener(itemTouchListener)
    }

    // On ACTION_DOWN over the row that is already selected, a drag starts at once, with no long
    // press needed. It is skipped while onBind is true, which is the case between
    // onSelectedChanged and clearView. Returning false leaves normal touch handling in place.
    private val itemTouchListener = object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (e.action == MotionEvent.ACTION_DOWN && !mAdapter.onBind) {
                val childView = rv.findChildViewUnder(e.x, e.y)
                if (childView != null && rv.getChildAdapterPosition(childView) == mAdapter.selectedPosition) {
                    childView?.let { child ->
                        val holder = rv.findContainingViewHolder(child)
                        holder?.let {
                            itemTouchHelper.startDrag(it)
                        }
                    }
                }
            }
            return false
        }
    }
    // Allows horizontal dragging only (START/END), and the 0 disables swiping.
    private val dragCallback: ItemTouchHelper.Callback =
        object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.START or ItemTouchHelper.END,
            0
        ) {
            override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
                super.clearView(recyclerView, viewHolder)
                // clearView runs when the drag ends. The drop position becomes the new selection,
                // and the view model gets both the adapter's selectedPosition and that drop
                // position. Resetting onBind lets the touch listener start drags again.
                materialPosition = viewHolder.adapterPosition
                viewModel.updateSwap(mAdapter.selectedPosition, viewHolder.adapterPosition)
                mAdapter.onBind = false
                mAdapter.updateSelected(viewHolder.adapterPosition)
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Called for each target the dragged row passes over. The adapter swaps the two
                // rows, and returning true accepts the move.
                val from = viewHolder.adapterPosition
                val to = target.adapterPosition
                mAdapter.swap(from, to)

                return true
            }

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }

            override fun onSelectedChanged(
                viewHolder: RecyclerView.ViewHolder?,
                actionState: Int
            ) {
                super.onSelectedChanged(viewHolder, actionState)
                // Marks a drag or state change as in progress, so the touch listener stops
                // starting new drags.
                mAdapter.onBind = true
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                    if (viewHolder != null) {
                        // A drag can begin on a row that is not selected. In that case the
                        // highlight moves straight to the dragged row's view and selectedPosition
                        // is updated.
                        if (mAdapter.selectedPosition != viewHolder.adapterPosition) {
                            val preSelected =
                                rv_edit_material
                                    .findViewHolderForAdapterPosition(mAdapter.selectedPosition)
                            preSelected?.itemView?.findViewById<View>(R.id.view_selected_shape)?.visibility =
                                View.GONE
                            mAdapter.selectedPosition = viewHolder.adapterPosition
                            viewHolder.itemView.findViewById<View>(R.id.view_selected_shape).visibility =
                                View.VISIBLE
                        }
                    }
                }
            }

        }
    // Declared after dragCallback, because property initializers run top to bottom and an earlier
    // one would see dragCallback still unset.
    val itemTouchHelper = ItemTouchHelper(dragCallback)

    fun initModel() {
        viewModel.getMaterialsObserver().observe(
            this,
            Observer(::updateAdapter)
        )
        viewModel.getTimeChangeTime().observe(this, Observer(::timeChange))

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initView()
        initModel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any non-null data replaces the materials, whatever the request or result code. The
        // double duration is truncated to Long, so 12.9 becomes 12.
        if (data != null) {
            viewModel.setMaterials(
                data.getLongArrayExtra("materialIdArrays").toList(),
                data.getDoubleExtra("materialDuration", 0.0).toLong()
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_clip_canvas, container, false)
    }

    // Finds the material at the reported time plus 100. The selection only moves once one exists
    // (materialPosition not -1) and only when the index changes, so the list is not scrolled again
    // on every tick.
    private fun timeChange(it: Long?) {
        it?.let {
            val index = viewModel.getCurrentMaterialPosition(it + 100)
            index?.let {
                if (materialPosition != -1 && materialPosition != index) {
                    materialPosition = index
                    rv_edit_material
                        .scrollToPosition(index)
                    mAdapter.updateSelected(materialPosition)
                }
            }


        }
    }
}
