/*
 * Shows a list of MaterialNode items as rounded thumbnails with a duration label, and highlights
 * at most one selected row. setData copies the nodes into the adapter's own list, clamps the
 * selection and refreshes all rows, then requests missing thumbnails. Each thumbnail callback
 * stores the drawable on its node and refreshes a row only while the RecyclerView is idle. A click
 * reports the adapter position to the optional listener and then moves the selection. The onBind
 * flag keeps updateSelected from triggering a full refresh while a row is being bound.
 */
package androidapp.jallevo.com.workmodel.adapter

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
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

class VideoEditAdapter(private val context: Context,
                       private val data: ArrayList<MaterialNode> = ArrayList(),
                       private val onClickListener: ((Int) -> Unit)? = null
) : RecyclerView.Adapter<VideoEditViewHolder>() {

    /**
     * Assigned in onAttachedToRecyclerView; while it is null, the safe call yields null, which
     * never equals SCROLL_STATE_IDLE, so the callbacks store the drawable without refreshing.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Built once and shared by every bind: centre crop, then corners rounded by 2dp converted to
     * pixels for this context.
     */
    private val requestOptions = RequestOptions().transforms(CenterCrop(), RoundedCorners(DensityUtils.dip2px(2f, context)))

    /**
     * -1 means no highlighted row; bind shows the selection shape only on the row whose position
     * equals this value.
     */
    var selectedPosition = -1

    // Loads thumbnails for nodes that have none yet; type 17 is a video, anything else an image
    private fun loadThumbnails() {
        // Only nodes still lacking a thumbnail are requested, so repeated setData calls do not
        // refetch loaded ones.
        data.filter { it.thumbBitmap == null }.forEach {
            // The as-cast throws if the material target is null or not a MaterialTable.
            val path = (it.material.target as MaterialTable).path
            if (it.type == 17) {
                // The node's startTime is multiplied by 1000 before being passed as the frame
                // time.
                MediaBitmapUtils.getVideoFrame(context, path,
                        it.startTime * 1000,
                        60,
                        60,
                        90,
                        { drawable: Drawable ->
                            it.thumbBitmap = drawable
                            // While a scroll is running, the drawable is kept on the node and
                            // appears when that row is next bound.
                            if (recyclerView?.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                                // The row refreshed is the one at the node's materialIndex.
                                notifyItemChanged(it.materialIndex)
                            }
                        }
                )
            } else {
                MediaBitmapUtils.getBitmap(context, path,
                        60,
                        60,
                        90,
                        { drawable: Drawable ->
                            it.thumbBitmap = drawable
                            if (recyclerView?.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                                notifyItemChanged(it.materialIndex)
                            }
                        }
                )
            }
        }
    }

    override fun getItemCount(): Int = data.size

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    fun setData(data: List<MaterialNode>) {
        this.data.clear()
        this.data.addAll(data)
        // Keeps the selection inside the new range: a selection of 5 with 3 new items becomes 2,
        // and an empty list gives -1.
        if (selectedPosition >= data.size) {
            selectedPosition = data.size - 1
        }
        notifyDataSetChanged()
        // Rows are first bound with a null thumbnail and are refreshed as drawables arrive.
        loadThumbnails()
    }

    fun swap(fromPosition: Int, toPosition: Int){
        // Throws IndexOutOfBoundsException for an out-of-range position; selectedPosition is left
        // unchanged.
        Collections.swap(data, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Returns the live backing list, not a copy, so changes made through it bypass the notify
     * calls.
     */
    fun getData() = data

    fun updateSelected(position: Int) {
        selectedPosition = position
        if (!onBind) {
            notifyDataSetChanged()
        }
    }

    /**
     * True only while onBindViewHolder runs; updateSelected reads it.
     */
    var onBind = false

    override fun onBindViewHolder(holder: VideoEditViewHolder, position: Int) {
        onBind = true
        // The context must be an Activity or this cast throws; image loading is skipped once that
        // Activity is destroyed.
        val context = context as Activity
        if (!context.isDestroyed) {
            Glide.with(holder.itemView)
                .load(data[position].thumbBitmap).apply(
                    requestOptions)
                .into(holder.itemView.findViewById<ImageView>(R.id.iv_video_thumb))
        }
        holder.itemView.findViewById<TextView>(R.id.tv_video_duration)
            .text = DurationFormatter.fromDuration(data[position].showDuration.toInt())
        holder.itemView.findViewById<View>(R.id.view_selected_shape)
            .visibility = if (selectedPosition == position) View.VISIBLE else View.GONE
        // adapterPosition is read at click time, so the reported position follows later moves. The
        // click runs outside bind, so onBind is false and every row is refreshed.
        holder.itemView.setOnClickListener {
            onClickListener?.invoke(holder.adapterPosition)
            updateSelected(holder.adapterPosition)
        }

        onBind = false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoEditViewHolder {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_video_merge, parent, false)
        return VideoEditViewHolder(itemView)
    }

}
