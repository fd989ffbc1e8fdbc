/*
 * Shows a row of material nodes as thumbnail items, each with a duration label and a selection
 * stroke, plus an optional footer slot. setData replaces the list, refreshes the view and then
 * starts a thumbnail load for each node that has no bitmap yet. Each load's callback stores the
 * bitmap on its node and refreshes that item only while the attached list is idle. Clicks report
 * the item's current position and move the selection, and swap reorders nodes for moves. The item
 * count comes from totalItem, which callers must keep in step with data and addFoot.
 */
package androidapp.jallevo.com.workmodel.adapter

import android.app.Activity
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidapp.jallevo.com.workmodel.R

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.jallevo.androidapp.utils.utils.DensityUtils
import com.jallevo.androidapp.utils.utils.DurationFormatter
import com.jallevo.androidapp.utils.utils.MediaBitmapUtils
import com.jallevo.mediaoperation.db.MaterialNode
import com.jallevo.mediaoperation.db.MaterialTable

import java.util.Collections

class VideoMergeAdapter(
    private val context: Context,
    val data: ArrayList<MaterialNode> = ArrayList<MaterialNode>(),
    private val onItemClick: ((position: Int) -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    companion object {
        const val ITEM_CONTENT = 0
        const val ITEM_FOOT = 1
    }

    /**
     * True only while a content item is being bound; updateSelected skips its full refresh then,
     * so a call made during binding triggers no nested notify.
     */
    var onBind = false
    var addFoot = false
    /**
     * Returned as the item count unchanged and never derived from data, so with 4 nodes and
     * addFoot set it must be 5 for the footer at position 4 to appear.
     */
    var totalItem = 0
    private var recyclerView: RecyclerView? = null
    /**
     * -1 means nothing is selected.
     */
    var selectedPosition = -1
    /**
     * Crops to fill, then rounds the corners by 2 dp converted to pixels for this context.
     */
    private val requestOptions = RequestOptions()
        .transforms(CenterCrop(), RoundedCorners(DensityUtils.dip2px(2f, context)))

    override fun getItemCount(): Int {
        return totalItem
    }

    // Loads thumbnails for the nodes that have none yet
    private fun loadMissingThumbnails() {
        // Nodes are collected first, so only those lacking a bitmap when loading starts get a
        // request.
        val waitingData = ArrayList<MaterialNode>()
        data.forEach {
            if (it.thumbBitmap == null) {
                waitingData.add(it)
            }
        }
        waitingData.forEach {
            // type 17 is a video material, its frame is used as thumbnail
            if (it.type == 17) {
                MediaBitmapUtils.getVideoFrame(
                    context,
                    (it.material.target as MaterialTable).path,
                    it.startTime * 1000,
                    60,
                    60,
                    90
                ) { res ->
                    it.thumbBitmap = res
                    // While the list scrolls, the bitmap is only stored on the node and shows up
                    // the next time that item is bound.
                    if (recyclerView?.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        notifyItemChanged(it.materialIndex)
                    }
                }
            } else {
                MediaBitmapUtils.getBitmap(
                    context,
                    (it.material.target as MaterialTable).path,
                    60,
                    60,
                    90
                ) { res ->
                    it.thumbBitmap = res
                    if (recyclerView?.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        notifyItemChanged(it.materialIndex)
                    }
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (addFoot) {
            // With 3 nodes and addFoot set, position 3 is the footer and positions 0 to 2 are
            // content.
            if (position == data.size) {
                ITEM_FOOT
            } else {
                ITEM_CONTENT
            }
        } else {
            ITEM_CONTENT
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept so the thumbnail callbacks can check the scroll state.
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoMergeViewHolder) {
            onBind = true
            // The context must be an Activity or this cast throws; the image load is skipped once
            // that activity is destroyed.
            if (!(context as Activity).isDestroyed) {
                Glide.with(holder.itemView)
                    .load(data[position].thumbBitmap)
                    .apply(requestOptions)
                    .into(
                        holder.itemView.findViewById<View>(R.id.iv_video_thumb) as ImageView
                    )
            }
            holder.itemView.findViewById<TextView>(R.id.tv_video_duration)
                .text = DurationFormatter.fromDuration(data[position].showDuration.toInt())
            val selectStrokeView = holder.itemView.findViewById<View>(R.id.view_selected_shape)
            selectStrokeView.visibility = if (selectedPosition == position) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // adapterPosition is read at click time, so after a swap the click reports the item's
            // current place rather than the place it was bound at.
            holder.itemView.setOnClickListener {
                onItemClick?.invoke(holder.adapterPosition)
                updateSelected(holder.adapterPosition)
            }
            onBind = false
        } else {
            // The footer reuses the item layout with its content hidden but still taking up space.
            holder.itemView.findViewById<RelativeLayout>(R.id.rl_video_merge).visibility =
                View.INVISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_CONTENT -> {
                val inflater: LayoutInflater = LayoutInflater.from(context)
                val itemView: View =
                    inflater.inflate(
                        R.layout.item_video_merge,
                        parent,
                        false
                    )
                return VideoMergeViewHolder(itemView)
            }
            else -> {
                val inflater: LayoutInflater = LayoutInflater.from(context)
                val itemView: View =
                    inflater.inflate(
                        R.layout.item_video_merge,
                        parent,
                        false
                    )
                return FootViewHolder(
                    itemView
                )
            }
        }
    }

    fun setData(data: List<MaterialNode>) {
        this.data.clear()
        this.data.addAll(data)
        // A position at or beyond size is clamped. With 5 nodes, 5 or 7 becomes 4; with none, -1.
        if (selectedPosition >= data.size) {
            selectedPosition = data.size - 1
        }
        notifyDataSetChanged()
        // Started after the refresh, so new nodes first show without thumbnails and fill in as
        // their loads finish.
        loadMissingThumbnails()
    }

    fun swap(fromPosition: Int, toPosition: Int) {
        // A move onto the footer slot at data.size is ignored, so the footer stays last.
        if (toPosition == data.size) {
            return
        }
        Collections.swap(data, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    fun updateSelected(position: Int) {
        selectedPosition = position
        if (onBind) {
            return
        }
        // A full refresh hides the stroke on the old item and shows it on the new one.
        notifyDataSetChanged()
    }
}
