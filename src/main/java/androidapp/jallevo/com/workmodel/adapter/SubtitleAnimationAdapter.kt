package androidapp.jallevo.com.workmodel.adapter

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidapp.jallevo.com.workmodel.R
import com.jallevo.mediaoperation.db.SubtitleData

/** The templates of the animation page, each shown by its name in its colour; a tap hands on its position. */
class SubtitleAnimationAdapter(
        private val context: Context,
        private val templates: List<SubtitleData>,
        private val onSelect: (position: Int) -> Unit
) : RecyclerView.Adapter<SubtitleAnimationAdapter.Holder>() {

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    private var recyclerView: RecyclerView? = null

    fun attachTo(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    /** Stops the previews' animations (the page is left). */
    fun clearAniamtion() {
        val rv = recyclerView ?: return
        for (i in 0 until rv.childCount) rv.getChildAt(i).clearAnimation()
    }

    override fun getItemCount(): Int = templates.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(context).inflate(R.layout.item_subtitle_animation, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val template = templates[position]
        holder.text.text = template.name
        holder.text.setTextColor(template.textColor)
        if (template.hasStroke) holder.text.setShadowLayer(4f, 2f, 2f, template.shadowColor) else holder.text.setShadowLayer(0f, 0f, 0f, 0)
        holder.itemView.setOnClickListener { holder.adapterPosition.takeIf { it >= 0 }?.let(onSelect) }
    }
}
