package androidapp.jallevo.com.workmodel.adapter

import android.app.Activity
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidapp.jallevo.com.workmodel.R
import com.jallevo.mediaoperation.bean.http.material.MaterialBean

/**
 * The subtitle fonts: each row its name and state (to download, downloading n %, downloaded); a tap
 * hands on the row, its position and its font.
 */
class TTFRecycleListAdapter(
        private val activity: Activity,
        private val context: Context,
        private val onClick: (view: View, position: Int, data: MaterialBean?) -> Unit
) : RecyclerView.Adapter<TTFRecycleListAdapter.Holder>() {

    val data: MutableList<MaterialBean> = ArrayList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.tv_font_name)
        val state: TextView = view.findViewById(R.id.tv_font_state)
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(context).inflate(R.layout.item_subtitle_font, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val font = data[position]
        holder.name.text = font.name
        holder.state.text = when (font.downloadState) {
            2 -> activity.getString(R.string.font_downloaded)
            1 -> activity.getString(R.string.font_downloading, font.downloadProgress)
            else -> activity.getString(R.string.font_download)
        }
        holder.itemView.setOnClickListener { v ->
            holder.adapterPosition.takeIf { it >= 0 }?.let { onClick(v, it, data.getOrNull(it)) }
        }
    }
}
