/*
 * Shows icon images in SquareImageView items loaded with Glide and reports taps with the position
 * and a URL. setData replaces the list and refreshes all items. The click handler looks the item
 * up again at tap time.
 */
package androidapp.jallevo.com.workmodel.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidapp.jallevo.com.workmodel.ResourceIds
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.jallevo.androidapp.utils.weight.SquareImageView
import com.jallevo.mediaoperation.bean.http.material.Data
import android.support.v7.widget.RecyclerView

class PipIconAdapter(
    private val context: Context,
    val data: ArrayList<Data> = ArrayList(),
    val clickListener: ((position: Int, url: String) -> Unit)? = null
) :
    RecyclerView.Adapter<IconViewHolder>() {


    override fun getItemCount(): Int = data.size

    fun setData(list: List<Data>) {
        data.run {
            clear()
            addAll(list)
        }
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: IconViewHolder, position: Int) {
        val image = holder.itemView.findViewById<SquareImageView>(ResourceIds.ViewIds.iv_icon)
        // The context must be an Activity. Loading is skipped once it is destroyed, which leaves
        // the view as it was.
        if (!(context as Activity).isDestroyed) {
            Glide.with(context)
                .asBitmap().load(data[position].img)
                .apply(
                    RequestOptions()
                        .placeholder(ResourceIds.DrawableIds.icon_little_placeholder)
                        .error(ResourceIds.DrawableIds.icon_placeholder)
                )
                .into(image)
        }

        holder.itemView.setOnClickListener {
            // Read at click time. getOrNull drops a tap whose position is no longer in data, such
            // as NO_POSITION (-1).
            val index = holder.adapterPosition
            data.getOrNull(index)?.let {
                val gifUrl = it.gifUrl
                val pngUrl = it.img

                // Prefers the gif URL and falls back to img when it is null or empty. If the
                // result is null, no callback runs.
                val url = if (gifUrl.isNullOrEmpty()) pngUrl else gifUrl
                url?.apply {
                    clickListener?.invoke(index, this)
                }
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IconViewHolder {

        return IconViewHolder(LayoutInflater.from(context).inflate(ResourceIds.LayoutIds.item_pip_icon,parent,false))
    }


}
