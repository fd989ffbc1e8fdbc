/*
 * Shows a grid of MaterialTable items and toggles their selection in MaterialManager's shared
 * collections: a list of items, a list of paths, and maps keyed by the id string. Binding marks
 * items whose id is in selectMap as selected, numbers the badge by the item's place in selectItem,
 * and loads a thumbnail with Glide. Each click adds the item to or removes it from all of those
 * collections, calls onSelectListener, and rebinds every row so the numbers stay current. When
 * showCount is false, selection is single and the badge carries no number.
 */
package androidapp.jallevo.com.workmodel.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidapp.jallevo.com.workmodel.R
import app.material.importer.MaterialManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jallevo.androidapp.utils.utils.DurationFormatter
import com.jallevo.androidapp.utils.utils.ToastHelper
import com.jallevo.androidapp.utils.utils.VideoOrientationTransform
import com.jallevo.androidapp.utils.weight.SquareImageView
import com.jallevo.mediaoperation.db.MaterialTable

class VideoListAdapter(val context: Context, private var items: MutableList<MaterialTable>
                       = ArrayList<MaterialTable>(),
                       val onSelectListener:()->Unit,
                       val onVideoPlayerListener:(MaterialTable)->Unit) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When false, a new pick clears the previous one and the badge shows bg_album_selected with no
     * number.
     */
    var showCount = true

    /**
     * If isAddAll is true the list is cleared before adding, otherwise the new items are appended.
     * An empty list that is appended adds nothing and sends no notify.
     */
    fun notifyData(list: List<MaterialTable> = items, isAddAll: Boolean) {
        // The copy is needed because the default list is items itself: clearing items would
        // otherwise empty it, so notifyData(isAddAll = true) with the default re-adds the same
        // content.
        val tables = list.toList()
        if (isAddAll) items.clear()
        // With isAddAll true and an empty list, items end up empty and a refresh still fires.
        if (list.isEmpty() && !isAddAll) return
        items.addAll(tables)
        notifyDataSetChanged()
    }

    inner class VideoViewHolder(item: View) : RecyclerView.ViewHolder(item)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val itemAnimator = recyclerView.itemAnimator
        if (itemAnimator is SimpleItemAnimator) {
            // Turning off change animations means the full rebind after each click runs without
            // change animations.
            itemAnimator.supportsChangeAnimations = false
        }
        // Requires a GridLayoutManager, otherwise the cast throws; every position spans one
        // column.
        val layoutManager = recyclerView.layoutManager as GridLayoutManager
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return 1
            }
        }

    }
    @SuppressLint("RecyclerView")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val localMedia = items[position]

        if (holder is VideoViewHolder) {
            // 已在选择表中的素材，标记为选中
            if (MaterialManager.selectMap.size > 0) {
                // This only ever sets the flag; an item whose id is absent keeps whatever
                // isSelected value it already had.
                if (MaterialManager.selectMap.containsKey(localMedia.id.toString())) {
                    localMedia.isSelected = true
                }
            }

            val isChecked = localMedia.isSelected
            val tvCheckView = holder.itemView.findViewById<TextView>(R.id.tv_check_num)
            if (isChecked) {
                tvCheckView.visibility = View.VISIBLE
                tvCheckView.isSelected = true
                // The badge shows the 1-based place in selectItem, e.g. a path at index 2 shows
                // "3"; if the path is missing, the badge is blank.
                val indexOf = MaterialManager.selectItem.indexOf(localMedia.path)
                tvCheckView.text = if (indexOf != -1) (indexOf + 1).toString() + "" else ""
                if(!showCount){
                    tvCheckView.setBackgroundResource(R.drawable.bg_album_selected)
                    tvCheckView.text = ""
                }
            } else {
                tvCheckView.visibility = View.GONE
                tvCheckView.isSelected = false
                tvCheckView.text = ""
            }

            // The handler captures localMedia from this bind, so it acts on the item bound here.
            holder.itemView.setOnClickListener {
                if (localMedia.isSelected) {// 当前状态：已选择
                    // The index in selectItem is also used to remove from selectList, so the two
                    // lists must hold entries in the same order; if the path is absent, the click
                    // does nothing, not even calling the listener.
                    val index = MaterialManager.selectItem.indexOf(localMedia.path)
                    if (index == -1) {
                        return@setOnClickListener
                    }
                    MaterialManager.selectList.removeAt(index)
                    MaterialManager.selectItem.remove(localMedia.path)
                    MaterialManager.selectMap.remove(localMedia.id.toString())
                    if (localMedia.type == 17) {
                        MaterialManager.videoMap.remove(localMedia.id.toString())
                    } else if (localMedia.type == 18) {
                        MaterialManager.photoMap.remove(localMedia.id.toString())
                    }
                    localMedia.isSelected = false
                } else {
                    // With 9 or more entries in videoMap, another type 17 item is refused with a
                    // toast; no cap is checked for other types.
                    if (MaterialManager.videoMap.size >= 9  && localMedia.type == 17) {
                        ToastHelper.errorToast(it, context.getString(R.string.could_not_more_album))
                        return@setOnClickListener
                    }
                    // Single-selection mode: empties every collection and unmarks only the first
                    // item in selectList before the new item is added.
                    if(!showCount && MaterialManager.selectList.size >0){
                        MaterialManager.selectList.firstOrNull()?.isSelected = false
                        MaterialManager.selectList.clear()
                        MaterialManager.selectItem.clear()
                        MaterialManager.videoMap.clear()
                        MaterialManager.photoMap.clear()
                        MaterialManager.selectMap.clear()
                    }
                    MaterialManager.selectList.add(localMedia)
                    MaterialManager.selectItem.add(localMedia.path)
                    // Bind reads only the key; the stored value is -1.
                    MaterialManager.selectMap[localMedia.id.toString()] =  -1
                    localMedia.isSelected = true

                    // The id goes into videoMap or photoMap by type, and videoMap's size feeds the
                    // cap above.
                    if (localMedia.type == 17) {
                        MaterialManager.videoMap[localMedia.id.toString()] = localMedia.id
                    } else if (localMedia.type == 18) {
                        MaterialManager.photoMap[localMedia.id.toString()] = localMedia.id
                    }
                }
                onSelectListener.invoke()
                // Every row is rebound because removing one item can renumber all the other
                // selected badges.
                notifyDataSetChanged()

            }

            holder.itemView.findViewById<ImageView>(R.id.iv_type).setOnClickListener {
                onVideoPlayerListener.invoke(localMedia)
            }

            // Type 17 rows show the duration and the iv_type icon, whose click passes the item to
            // onVideoPlayerListener.
            if (localMedia.type == 17) {
                holder.itemView.findViewById<TextView>(R.id.tv_time).visibility = View.VISIBLE
                holder.itemView.findViewById<ImageView>(R.id.iv_type).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.tv_time).text = DurationFormatter.fromDuration(localMedia.duration.toInt())
                val context = context as Activity
                if (!context.isDestroyed) {
                    var position = 0L
                    var requestBuilder = Glide.with(holder.itemView).load(localMedia.path)
                    // The frame option and orientation transform are applied only for source 273
                    // or 275, both at position 0; other sources load the path without them.
                    if(localMedia.source == 273){
                        requestBuilder = requestBuilder.apply(RequestOptions().frame(position).transform(VideoOrientationTransform(localMedia.getOrientation(position))))
                    }else if(localMedia.source == 275){
                        requestBuilder = requestBuilder.apply(RequestOptions().frame(position).transform(VideoOrientationTransform(localMedia.getOrientation(position))))
                    }
                    requestBuilder.into(holder.itemView.findViewById<SquareImageView>(R.id.iv_video))
                }
            } else if (localMedia.type == 18) {
                holder.itemView.findViewById<TextView>(R.id.tv_time).visibility = View.GONE
                holder.itemView.findViewById<ImageView>(R.id.iv_type).visibility = View.GONE
                // The context must be an Activity; the image load is skipped once that Activity is
                // destroyed.
                val context = context as Activity
                if (!context.isDestroyed) {
                    Glide.with(holder.itemView).load(localMedia.path).into(holder.itemView.findViewById<SquareImageView>(R.id.iv_video))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated with a null parent, so the root's layout params are not resolved against the
        // grid.
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_video_view, null)
        return VideoViewHolder(itemView)
    }

    /**
     * Inserts the item at the top and rebinds every row, shifting all positions by one.
     */
    fun notifyData(image: MaterialTable) {
        items.add(0, image)
        notifyDataSetChanged()
    }
}
