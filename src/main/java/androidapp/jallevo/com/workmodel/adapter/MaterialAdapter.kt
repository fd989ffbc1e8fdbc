/*
 * Shows a list of material nodes as MaterialView items, each with a duration and a thumbnail.
 * updateData replaces the list and starts asynchronous thumbnail loads for nodes without a bitmap.
 * It then refreshes every item. Each load stores its bitmap on the node and redraws that item only
 * while the attached RecyclerView is idle. Because binding reads the stored bitmap, a thumbnail
 * that arrives during a scroll shows at the item's next bind.
 */
package androidapp.jallevo.com.workmodel.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import androidapp.jallevo.com.workmodel.ResourceIds
import com.jallevo.androidapp.utils.utils.MediaBitmapUtils
import com.jallevo.androidapp.utils.weight.material.MaterialView
import com.jallevo.mediaoperation.db.MaterialNode
import com.jallevo.mediaoperation.db.MaterialTable

class MaterialAdapter(
    private val context: Context,
    private val data: ArrayList<MaterialNode> = ArrayList(),
    val onItemClickListener: ((Int) -> Unit)? = null
) :
    RecyclerView.Adapter<MaterialViewHolder>() {

    private var thumbWidth = 0
    private var thumbHeight = 0
    var isReverse = false

    /**
     * Set in onAttachedToRecyclerView to check the scroll state. Until then it is null, so load
     * callbacks store the bitmap but never notify.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Takes the thumbnail request size from the ic_preview drawable's intrinsic width and height,
     * so every thumbnail is requested at that size.
     */
    init {
        if (thumbHeight == 0 || thumbWidth == 0) {
            val drawable = context.resources.getDrawable(ResourceIds.DrawableIds.ic_preview)
            thumbWidth = drawable.intrinsicWidth
            thumbHeight = drawable.intrinsicHeight
        }
    }

    /**
     * 加载缺失的缩略图
     */
    private
    fun loadMissingThumbnails() {
        data.filter { it.thumbBitmap == null }.forEach { node ->
            if (node.type == 17) {
                val path = (node.material.target as MaterialTable?)?.path ?: ""
                MediaBitmapUtils.getVideoFrame(
                    context, path, node.startTime * 1000, thumbWidth, thumbHeight, 90
                ) {
                    node.thumbBitmap = it
                    if (recyclerView?.scrollState == RecyclerView.SCROLL_STATE_IDLE)  //只在列表停止的情况下查找索引
                        // Uses the node's materialIndex as the adapter position, not its index in
                        // data.
                        notifyItemChanged(node.materialIndex)
                }
            } else {
                val path = (node.material.target as MaterialTable?)?.path ?: ""
                MediaBitmapUtils.getBitmap(
                    context, path, thumbWidth, thumbHeight, 90
                ) {
                    node.thumbBitmap = it
                    if (recyclerView?.scrollState == RecyclerView.SCROLL_STATE_IDLE) //只在列表停止的情况下查找索引
                        notifyItemChanged(node.materialIndex)
                }
            }
        }

    }

    override fun getItemCount() = data.size

    override
    fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    fun updateData(list: List<MaterialNode>) {
        data.clear()
        data.addAll(list)
        loadMissingThumbnails()
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(holder: MaterialViewHolder, position: Int) {
        (holder.itemView as? MaterialView)?.run {
            isReverse = this@MaterialAdapter.isReverse
            setDuration(data[position].showDuration)
            data[position].thumbBitmap.let {
                setThumb(it)
            }
            // With a single item, it is both header and last.
            isHeader = position == 0
            isLast = position == data.size - 1
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MaterialViewHolder {

        return MaterialViewHolder(MaterialView(context))
    }


}
