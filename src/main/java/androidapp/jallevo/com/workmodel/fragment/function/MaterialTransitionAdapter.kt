/*
 * Lists materials as rounded thumbnails, each with a duration label and a highlight on the
 * selected row. setData replaces the list, clamps the selection and requests any missing
 * thumbnails. Each loaded bitmap is stored on its node, and its row is refreshed only while the
 * attached RecyclerView is idle. The onBind flag is true only during a bind, so updateSelected
 * never starts a full refresh from inside one.
 */
package androidapp.jallevo.com.workmodel.fragment.function

import android.app.Activity
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.jallevo.androidapp.utils.utils.DensityUtils
import com.jallevo.androidapp.utils.utils.DurationFormatter
import com.jallevo.androidapp.utils.utils.MediaBitmapUtils
import com.jallevo.mediaoperation.db.MaterialNode

import androidapp.jallevo.com.workmodel.R

import java.util.Collections

class MaterialTransitionAdapter(private val context: Context,
                                val data: ArrayList<MaterialNode> = ArrayList()) : RecyclerView.Adapter<MaterialTransitionViewHolder>() {
    /**
     * Thumbnails are center-cropped first, then given 2dp corners converted to pixels.
     */
    private val requestOptions: RequestOptions = RequestOptions().transforms(CenterCrop(), RoundedCorners(DensityUtils.dip2px(2f, context)))
    /**
     * A value of -1 means no row shows the highlight.
     */
    private var selectPosition = -1
    /**
     * This is null until attach, so a thumbnail that arrives earlier is stored without any
     * refresh.
     */
    private var recyclerView: RecyclerView? = null
    private var onBind = false


    /**
     * Only nodes with a null thumbBitmap are requested. Each callback refreshes the position equal
     * to the node's materialIndex. During scrolling it skips the refresh, and the bitmap appears
     * at the next bind.
     */
    private fun loadMissingThumbnails() {
        data.filter {
            it.thumbBitmap == null
        }.forEach {
            // Type 17 is a video: its thumbnail comes from a frame at the start time
            if (it.type == 17) {
                // The frame time is startTime times 1000, so a startTime of 2 requests the frame
                // at 2000.
                MediaBitmapUtils.getVideoFrame(context, it.materialTarget.path, 1000 * it.startTime, 60, 60, 90) { drawable ->
                    it.thumbBitmap = drawable
                    recyclerView?.let { recycler ->
                        if (recycler.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            notifyItemChanged(it.materialIndex)
                        }
                    }
                }
            } else {
                MediaBitmapUtils.getBitmap(context, it.materialTarget.path, 60, 60, 90) { drawable ->
                    it.thumbBitmap = drawable
                    recyclerView?.let { recycler ->
                        if (recycler.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            notifyItemChanged(it.materialIndex)
                        }
                    }
                }
            }
        }
    }

    fun setData(list: List<MaterialNode>) {
        data.clear()
        data.addAll(list)
        // The selection is clamped to the new last index. A selection of 5 with three items
        // becomes 2, and an empty list gives -1.
        if (selectPosition >= list.size) {
            selectPosition = list.size - 1;
        }
        notifyDataSetChanged()
        loadMissingThumbnails()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: MaterialTransitionViewHolder, position: Int) {
        // While this is set, an updateSelected call only records the position.
        onBind = true

        // The context must be an Activity or this cast throws. Once the activity is destroyed, the
        // load is skipped and the view keeps its old image.
        val activity = context as Activity
        if (!activity.isDestroyed) {
            Glide.with(holder.itemView)
                    .load(data.get(position).thumbBitmap)
                    .apply(requestOptions)
                    .into(holder.itemView.findViewById<ImageView>(R.id.iv_video_thumb))
        }
        // showDuration is truncated to Int before it is formatted.
        holder.itemView.findViewById<TextView>(R.id.tv_video_duration).text =
                DurationFormatter.fromDuration(data.get(position).showDuration.toInt())
        holder.itemView.findViewById<View>(R.id.view_selected_shape).visibility = if (
                selectPosition == position) View.VISIBLE else View.GONE
        onBind = false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaterialTransitionViewHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.item_material_transition, parent, false);
        return MaterialTransitionViewHolder(inflate);
    }

    fun getOnBind(): Boolean {
        return onBind
    }

    fun setOnBind(onBind: Boolean) {
        this.onBind = onBind
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    /**
     * selectPosition is left unchanged, so moving the selected row needs a separate
     * setSelectPosition call.
     */
    fun swap(fromPosition: Int, toPosition: Int) {
        Collections.swap(data, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }

    /**
     * Refreshes all rows so the old and the new highlight both redraw, except during a bind.
     */
    fun updateSelected(position: Int) {
        selectPosition = position
        if (!onBind) {
            notifyDataSetChanged()
        }
    }

    fun getSelectPosition() = selectPosition

    /**
     * Unlike updateSelected, this stores the position without refreshing any row.
     */
    fun setSelectPosition(selectPosition: Int) {
        this.selectPosition = selectPosition
    }
}
